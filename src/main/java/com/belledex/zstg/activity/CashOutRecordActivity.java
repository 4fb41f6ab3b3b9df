/*
 * Shows the signed-in user's cash-out records as a scrolling list. onCreate sets up the list with
 * a divider and an adapter over the shared list field, then calls initData. initData requests the
 * records with the stored token and, on a code-1 reply, appends them to that same list and
 * notifies the adapter so the rows appear. Row binding formats each record's second-based creation
 * time as a local date string.
 */
package com.belledex.zstg.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.CashRecordModel;
import com.belledex.zstg.net.MyRetrofit;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CashOutRecordActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerAdapter<CashRecordModel.DataDTO.DataDTO2> adapter;
    /**
     * The adapter holds this same list instance, so initData adds to it in place; reassigning the
     * field would leave the adapter showing the old list.
     */
    private List<CashRecordModel.DataDTO.DataDTO2> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_record);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider is drawn as an opaque light grey ARGB color between rows.
        decoration.setDrawable(new ColorDrawable(0xffe7e7e7));
        recyclerView.addItemDecoration(decoration);
        // Rows reuse the item_coins layout; bindView runs for each position as it is shown and
        // reads the record at that position from the list.
        adapter = new RecyclerAdapter<>(R.layout.item_coins, list, new RecyclerAdapter.BindView<CashRecordModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, CashRecordModel.DataDTO.DataDTO2 obj, int position) {
                holder.setText(R.id.name, "提现金额");
                holder.setText(R.id.coins, "+" + obj.getMoney());
                // The status view is hidden on every row of this list.
                holder.setVisibility(R.id.status, false);
                // createtime is in seconds; compute milliseconds as long to avoid int overflow
                long timestamp = obj.getCreatetime() * 1000L;
                Log.d("timestamp", timestamp + "");
                Date date = new Date(timestamp);
                // The pattern uses the device's default locale and time zone, so the same
                // createtime can show different clock times on different devices.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.date_time, sdf.format(date));
            }
        });
        recyclerView.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // The token is the one LoginActivity stores under the key "token" after a successful
        // login.
        String token = SPUtils.getInstance().getString("token");
        // The request runs on an io thread, and results are delivered on the main thread, so the
        // list and adapter are changed only on the UI thread.
        MyRetrofit.getApi(this)
                .cashRecord(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CashRecordModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CashRecordModel model) {
                        // Only code 1 counts as success; any other reply leaves the list as it is.
                        if (model != null && model.getCode() == 1) {
                            List<CashRecordModel.DataDTO.DataDTO2> data = model.getData().getData();
                            // Records are appended rather than replacing the list; initData runs
                            // once per onCreate, so each new screen starts from an empty list.
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made for this activity in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
