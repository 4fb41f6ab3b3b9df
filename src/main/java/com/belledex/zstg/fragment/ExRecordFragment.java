/*
 * Lists the user's coin records in a single-column list with dividers, ten at a time, with
 * load-more paging by offset. initView builds the list and adapter, loads the first ten at once
 * and registers the load-more listener. num holds the record offset sent to coinRecord with the
 * stored login token, and flag marks a load-more, so failures can lower num again and
 * finishRefresh can close the footer. Each row shows the record's type name, coin amount and
 * creation time formatted as a date-time string.
 */
package com.belledex.zstg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.CoinRecordModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.view.RushBuyCountDownTimerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 转换记录
 */
public class ExRecordFragment extends BaseFragment {

    private RushBuyCountDownTimerView countDownTimerView;
    private RecyclerView recyclerView;
    private RecyclerAdapter<CoinRecordModel.DataDTO> adapter;

    /**
     * Backing list shared with the adapter; replies append to it in place and notify.
     */
    private List<CoinRecordModel.DataDTO> list = new ArrayList<>();


    private SmartRefreshLayout refreshLayout;

    /**
     * Offset of the first record to fetch, in steps of the page size 10.
     */
    private int num = 0;
    private int flag = 0;

    /**
     * Takes no arguments; what is listed depends only on the stored token.
     */
    public static ExRecordFragment newInstance() {

        return new ExRecordFragment();
    }

    @Override
    protected void initView(View view) {

        countDownTimerView = view.findViewById(R.id.timer);
        //3.RecyclerView.设置布局管理器
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext())); //设置布局管理器
        // Vertical dividers drawn between rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), LinearLayoutManager.VERTICAL);
        // Opaque ARGB colour used as the divider drawable.
        ColorDrawable drawable = new ColorDrawable(0xFFE7E7E7);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        refreshLayout = view.findViewById(R.id.refreshLayout);


        adapter = new RecyclerAdapter<CoinRecordModel.DataDTO>(R.layout.item_coins, list, new RecyclerAdapter.BindView<CoinRecordModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, CoinRecordModel.DataDTO obj, int position) {
                holder.setText(R.id.name, obj.getType_name());
                holder.setText(R.id.coins, String.valueOf(obj.getCoin()));
                // createtime is in seconds and Date wants milliseconds; multiplying by the long
                // 1000L keeps the product in long range, e.g. 60 becomes 60000.
                long timestamp = obj.getCreatetime() * 1000L;
                Log.d("timestamp", "" + timestamp);
                Date date = new Date(timestamp);
                // Formats in the device's default time zone with a 24-hour clock.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = format.format(date);
                holder.setText(R.id.date_time, formattedDate);
            }
        });
        recyclerView.setAdapter(adapter);
        // First load runs with num 0 and flag 0, so no rollback and no spinner closing apply to
        // it.
        initData();
        refreshLayout.isEnableRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                flag = 101;
                // The offset moves by one page of 10 before the request; a failed or refused load
                // steps it back. After an empty load, the next load-more asks for the following ten.
                num = num + 10;
                initData();
            }
        });
    }

    private void initData() {
        // Sends the stored token, the constant "7", the current offset and a page size of "10".
        MyRetrofit.getApi(getContext()).coinRecord(SPUtils.getInstance().getString("token"), "7", String.valueOf(num), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinRecordModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CoinRecordModel model) {
                        // A null reply changes nothing, not even num, and only closes the footer.
                        if (model != null) {
                            if (model.getCode() == 1) {
                                List<CoinRecordModel.DataDTO> list = model.getData();
                                Log.d("DataDTO", list.size()+"-"+String.valueOf(num));
                                // Only flag 100 clears first; otherwise each reply is appended
                                // after the rows already shown.
                                if (flag == 100) {
                                    ExRecordFragment.this.list.clear();
                                }
                                ExRecordFragment.this.list.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else if (flag == 101) {
                                num = num - 10;
                            }
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error on a load-more moves the offset back by one page, so the next
                        // load-more asks for the same ten.
                        if (flag == 101) {
                            num = num - 10;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Closes the footer after a load-more; with flag 0 nothing is closed.
     */
    private void finishRefresh() {
        switch (flag) {
            case 100:
                refreshLayout.finishRefresh();

                break;
            case 101:
                refreshLayout.finishLoadMore();
                break;
        }
    }


    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }
}
