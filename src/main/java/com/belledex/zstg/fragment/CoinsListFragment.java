/*
 * Lists the user's coin records in pages of ten, each row showing the type name, the coin amount
 * and the creation time formatted as a date-time. It reuses the subsidy page layout. initView sets
 * up a list with grey dividers, loads the first page and registers load-more, which moves the
 * offset num on by ten before fetching again. Successful responses append to list and refresh the
 * adapter, while a refused or failed load-more moves num back so the same page is requested next
 * time. flag tells finishRefresh which indicator to stop.
 */
package com.belledex.zstg.fragment;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;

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

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Details 金币明细
 */
public class CoinsListFragment extends BaseFragment {


    private RushBuyCountDownTimerView countDownTimerView;
    private List<CoinRecordModel.DataDTO> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerAdapter<CoinRecordModel.DataDTO> adapter;
    /**
     * Item offset sent with the next request, stepping 0, 10, 20 and so on; it is moved back when
     * a load-more does not add rows.
     */
    private int num = 0;
    /**
     * 0 for the first load, which appends and stops no indicator. It becomes 101 on the first
     * load-more and stays there, so every later load counts as load-more. 100 would clear the list
     * and finish a pull-to-refresh.
     */
    private int flag = 0;

    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }


    public static CoinsListFragment newInstance() {
        return new CoinsListFragment();
    }

    @Override
    protected void initView(View view) {
        countDownTimerView = view.findViewById(R.id.timer);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        // An opaque light grey is drawn as the line between rows.
        ColorDrawable colorDrawable = new ColorDrawable(0xFFE4E4E4);
        itemDecoration.setDrawable(colorDrawable);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new RecyclerAdapter<>(R.layout.item_coins, list, new RecyclerAdapter.BindView<CoinRecordModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, CoinRecordModel.DataDTO data, int position) {
                holder.setText(R.id.name, data.getType_name());
                holder.setText(R.id.coins, String.valueOf( data.getCoin()));
                // seconds to milliseconds, computed in long to avoid int overflow
                Long timestamp = data.getCreatetime() * 1000L;
                Log.d("timestamp",""+timestamp);
                Date date = new Date(timestamp);
                // Formatting uses the device's default time zone, so the same record can show
                // different times on devices set to different zones; a createtime of 60 becomes
                // 60000 ms, one minute after the epoch.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.setText(R.id.date_time,sdf.format(date));


            }
        });
        recyclerView.setAdapter(adapter);

        initData();
        refreshLayout.isEnableRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // Setting flag before the request makes the response append rows and stop the
                // load-more indicator.
                flag = 101;
                num = num + 10;
                initData();
            }
        });
    }

    private void initData() {
        // The values after the token are sent as strings: a fixed "0", the offset num and a page
        // size of 10.
        MyRetrofit.getApi(getContext()).coinRecord(SPUtils.getInstance().getString("token"),"0", num + "", 10 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CoinRecordModel>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull CoinRecordModel model) {
                        if (model != null) {
                            if (model.getCode() == 1) {
                                List<CoinRecordModel.DataDTO> data = model.getData();
                                Log.d("DataDTO", data.size() + "-" + num);
                                // Only flag 100 replaces the list. The first load (flag 0) and
                                // every load-more (101) append to what is already shown.
                                if (flag == 100) {
                                    list.clear();
                                }
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            } else if (flag == 101) {
                                // A refused load-more is asked for again next time.
                                num = num - 10;
                            }

                        }
                        // Runs for every response, including a null model or a code other than 1,
                        // so the indicator never stays spinning after a reply.
                        finishRefresh();
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failed load-more is asked for again next time.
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

    private void finishRefresh() {
        // Any flag other than 100 or 101, such as the initial 0, stops no indicator.
        switch (flag) {
            case 100:
                refreshLayout.finishRefresh();
                break;
            case 101:
                refreshLayout.finishLoadMore();
                break;
        }
    }


}
