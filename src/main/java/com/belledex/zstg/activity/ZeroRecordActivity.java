/*
 * Shows the user's participation record: two totals at the top and a list of items below. onCreate
 * builds the RecyclerView with a divider and a RecyclerAdapter bound to the list field, then
 * initData requests the record with the stored token. A reply with code 1 and data sets the
 * totals, appends the items to that list and notifies the adapter. Tapping an item opens
 * BestSellerActivity for its gid, and the rule button opens ZeroRuleActivity with a fixed id and
 * title.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.ZeroRecordModel;
import com.belledex.zstg.net.MyRetrofit;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZeroRecordActivity extends BaseActivity implements View.OnClickListener {

    private TextView times;
    private TextView money;
    private TextView rule;
    /**
     * Backing list shared with the adapter. initData only appends to it, and it is called once
     * from onCreate, so the list is filled from a single reply.
     */
    private List<ZeroRecordModel.DataDTO.ListsDTO> list=new ArrayList<>();
    private RecyclerAdapter<ZeroRecordModel.DataDTO.ListsDTO> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_record);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        times=findViewById(R.id.times);
        money=findViewById(R.id.money);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.rule).setOnClickListener(this);
        RecyclerView recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(0xffe4e4e4));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The bindView callback fills each item_record row from one record object and gives it a
        // click handler bound to that object.
        adapter=new RecyclerAdapter<ZeroRecordModel.DataDTO.ListsDTO>(R.layout.item_record,list,new RecyclerAdapter.BindView<ZeroRecordModel.DataDTO.ListsDTO>(){
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, ZeroRecordModel.DataDTO.ListsDTO obj, int position) {
                holder.setText(R.id.normal,"官方价 ￥"+obj.getPrice());
                // min_price is set as returned, with no currency sign, unlike the prices on the
                // lines beside it.
                holder.setText(R.id.price,obj.getMin_price());
                holder.setText(R.id.dis_money,"￥"+obj.getPerk_total());
                holder.setImageResources(R.id.img_head,obj.getImage());
                // This setText overload takes two values, the num_adv and perk_adv fields, for the
                // one content view.
                holder.setText(R.id.content,obj.getNum_adv(),obj.getPerk_adv());
                // add_time is in seconds and Date expects milliseconds. Multiplying by the long
                // 1000L keeps the product in long arithmetic, so for example 1,600,000,000 becomes
                // 1,600,000,000,000 without int overflow.
                Date date=new Date(obj.getAdd_time()*1000L);
                // A new SimpleDateFormat is made on each bind, and it uses the device's default
                // locale and time zone.
                holder.setText(R.id.start_time, "首次参与时间:"+new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date));
                holder.setText(R.id.man_num,""+obj.getGet_num()+"人参与中");
                holder.setText(R.id.stock,"仅剩"+obj.getStock()+"件");
                // The progress bar is set directly to the participant count, not to a computed
                // percentage.
                holder.setprogress(R.id.progress,obj.getGet_num());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(ZeroRecordActivity.this,BestSellerActivity.class);
                        // The gid is sent as a String because the detail screen reads the "id"
                        // extra as a string.
                        intent.putExtra("id",String.valueOf(obj.getGid()));
                        startActivity(intent);
                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // The token saved in SPUtils under "token" is sent with the request.
        MyRetrofit.getApi(this).getRecord(SPUtils.getInstance().getString("token")).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZeroRecordModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZeroRecordModel recordModel) {
                        // Only code 1 with non-null data updates the screen. Any other reply, and
                        // any error (whose handler is empty), leaves the totals and list as they
                        // were.
                        if (recordModel.getCode()==1){
                            if (recordModel.getData()!=null){
                                times.setText(String.valueOf(recordModel.getData().getTotal_num()));
                                money.setText(String.valueOf(recordModel.getData().getTotal()));
                                list.addAll(recordModel.getData().getLists());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.btn_back:
                finish();
                break;
            // This default sits among the cases but still runs only for ids that match no case.
            default:break;
            case R.id.rule:
                Intent intent=new Intent(this, ZeroRuleActivity.class);
                // The id and title go to ZeroRuleActivity as string extras.
                intent.putExtra("id","67");
                intent.putExtra("title","活动规则");
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}
