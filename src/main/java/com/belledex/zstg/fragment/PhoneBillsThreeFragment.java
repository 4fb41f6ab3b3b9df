/*
 * Lists the user's phone-bill coupons of type "2" and shows an empty image when there are none.
 * initView builds the adapter over the shared list and calls initData. initData requests the
 * coupons with the saved token and, on success, replaces the list contents on the main thread. A
 * result of 101 for request 100 reloads the list.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.PhoneBillModel;
import com.belledex.zstg.net.MyRetrofit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhoneBillsThreeFragment extends BaseFragment {

    private RecyclerAdapter<PhoneBillModel.DataDTO> adapter;
    /**
     * The adapter displays this same list, so it is redrawn only after it changes and
     * notifyDataSetChanged is called.
     */
    private List<PhoneBillModel.DataDTO> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView img_empty;
    public static PhoneBillsThreeFragment newInstance(){
        return new PhoneBillsThreeFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }

    @Override
    protected void initView(View root) {
        img_empty = root.findViewById(R.id.img_empty);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));

        adapter = new RecyclerAdapter<PhoneBillModel.DataDTO>(R.layout.item_phone_bill, list, new RecyclerAdapter.BindView<PhoneBillModel.DataDTO>() {

            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, PhoneBillModel.DataDTO dto, int position) {

                // Validity start and end arrive in seconds; times 1000L gives long milliseconds;
                // for example, 12 becomes 12000.
                long timestamp1 = dto.getUsetime().getStart()*1000L;
                long timestamp2 = dto.getUsetime().getEnd()*1000L;
                Date date1 = new Date(timestamp1);
                Date date2 = new Date(timestamp2);
                // Only the date is shown, in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String tsStr1 = sdf.format(date1);
                String tsStr2 = sdf.format(date2);

                // The row reads as " 有效期：start 至 end", a validity range from start to end.
                holder.setText(R.id.date_time," 有效期："+tsStr1 + " 至 "+tsStr2);
                holder.setText(R.id.coupon,dto.getAmount());
                // The threshold text is "满", the enough amount, then "可用".
                holder.setText(R.id.condition,"满"+dto.getEnough()+"可用");
                holder.setText(R.id.content,dto.getName());
            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData(){
        // The "2" argument picks the coupon type. The call runs on the IO scheduler, and the
        // results are handled on the main thread.
        MyRetrofit.getApi(getContext()).phoneBills(SPUtils.getInstance().getString("token"),"2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhoneBillModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PhoneBillModel t) {
                        if(t!= null) {
                            if (t.getCode() == 1) {
                                List<PhoneBillModel.DataDTO> data = t.getData();
                                // With a code of 1 the data list must not be null, or size()
                                // throws.
                                if (data.size() == 0) {
                                    img_empty.setVisibility(View.VISIBLE);
                                } else {
                                    img_empty.setVisibility(View.GONE);
                                }
                                // A reload replaces the coupons listed before.
                                list.clear();
                                // The clear above runs only after a successful reply, so a failed
                                // reload keeps the coupons already shown.
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    // Errors are dropped; the previous rows stay on screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request and result pair reloads the coupons; other results are ignored.
        if(requestCode == 100 && resultCode == 101){
            initData();
        }
    }
}
