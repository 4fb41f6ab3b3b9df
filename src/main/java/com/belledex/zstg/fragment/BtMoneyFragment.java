/*
 * Lists subsidy orders in pages of ten, fetched with the stored token and shown through
 * RecyclerAdapter. initView binds the views, loads the first page and registers load-more, which
 * moves the offset num on by ten and fetches again. Each successful response appends to list and
 * refreshes the adapter. flag records what kind of load is running so that finishRefresh can stop
 * the matching indicator, and onError takes back the offset step of a failed load-more.
 */
package com.belledex.zstg.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.SubOrderModel;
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

import java.util.ArrayList;
import java.util.List;

public class BtMoneyFragment extends BaseFragment {


    private RushBuyCountDownTimerView countDownTimerView;
    private List<SubOrderModel.DataDTO> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerAdapter<SubOrderModel.DataDTO> adapter;
    /**
     * Item offset of the page requested next: 0 at first, then 10, 20 and so on as load-more
     * advances it.
     */
    private int num = 0;
    /**
     * 0 on the first load, so that response is appended without clearing and finishRefresh stops
     * no indicator. 100 clears the list and finishes a pull-to-refresh, and 101 finishes a
     * load-more.
     */
    private int flag = 0;

    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }


    public static BtMoneyFragment newInstance() {
        return new BtMoneyFragment();
    }

    @Override
    protected void initView(View view) {
        countDownTimerView = view.findViewById(R.id.timer);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<>(R.layout.item_subsidy, list, new RecyclerAdapter.BindView<SubOrderModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, SubOrderModel.DataDTO data, int position) {
                // End time is in seconds, so the current millis are divided by 1000 before
                // comparing. A row with time left gets the active background, a use button and a
                // countdown of the remaining seconds; for example, end 1000 and now 940 gives 60.
                // Expired rows get the limit images and no timer.
                if (data.getEnd_time() - System.currentTimeMillis() / 1000 > 0) {
                    holder.setBackground(R.id.main, R.mipmap.item_bt);
                    holder.setText(R.id.title, data.getTitle());
                    holder.setImg(R.id.btn_next, R.mipmap.btn_use);
                    holder.setTextTimer(R.id.timer, (int) (data.getEnd_time() - System.currentTimeMillis() / 1000));
                } else {
                    holder.setBackground(R.id.main, R.mipmap.item_bt_limit);
                    holder.setText(R.id.title, data.getTitle());
                    holder.setImg(R.id.btn_next, R.mipmap.btn_limit);
                }
                // Tapping the row button closes the hosting activity, whether the item is active
                // or expired.
                holder.setChildViewOnClick(R.id.btn_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getActivity().finish();
                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);

        initData();
        refreshLayout.isEnableRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                flag = 101;
                // The offset moves on before the request is sent, and onError moves it back if the
                // request fails.
                num = num + 10;
                initData();
            }
        });
    }

    private void initData() {
        MyRetrofit.getApi(getContext()).getSubOrderList(SPUtils.getInstance().getString("token"), num + "", 10 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubOrderModel>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NotNull SubOrderModel model) {
                        // Only a code of 1 changes the list, and the loading indicator is stopped
                        // whatever the outcome.
                        if (model != null) {
                            if (model.getCode() == 1) {
                                List<SubOrderModel.DataDTO> data = model.getData();
                                Log.d("DataDTO", data.size() + "-" + num);
                                if (flag == 100) {
                                    list.clear();
                                }
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
                            }

                        }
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
