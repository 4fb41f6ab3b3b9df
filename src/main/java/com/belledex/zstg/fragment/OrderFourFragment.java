/*
 * Lists the signed-in user's orders under the "finish" filter, paged as a list that grows on
 * load-more. initView resets pager to 1 and loads the first page; each load-more raises pager and
 * loads again. initData replaces the rows for page 1 or appends later pages, and steps pager back
 * when a page fails or brings nothing. Tapping an order opens UnPayActivity without asking for a
 * result, so nothing here reloads the list after it returns.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.OrderListModel;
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

public class OrderFourFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerAdapter<OrderListModel.DataDTO.DataDTO2> adapter;
    /**
     * The same list object backs the adapter and is filled in place by initData before
     * notifyDataSetChanged.
     */
    private List<OrderListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RushBuyCountDownTimerView countDownTimerView;

    private SmartRefreshLayout refreshLayout;
    private ImageView img_empty;

    private int pager = 1;
    /**
     * 101 once a load-more has started, which tells finishRefresh to close the load-more
     * indicator; 0 before that.
     */
    private int flag = 0;

    public static OrderFourFragment newInstance() {
        return new OrderFourFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }

    @Override
    protected void initView(View view) {

        countDownTimerView = view.findViewById(R.id.timer);
        img_empty = view.findViewById(R.id.img_empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(manager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<>(R.layout.item_order, list, new RecyclerAdapter.BindView<OrderListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, OrderListModel.DataDTO.DataDTO2 obj, int position) {

                // Status, time, title, price and image all come from the first item, so every
                // order must carry at least one item; there is no fallback to the order's own
                // fields.
                holder.setText(R.id.status,obj.getItem().get(0).getStatus_name());

                // Seconds are turned into milliseconds as a long: 90 becomes 90000.
                long timestamp = obj.getItem().get(0).getCreatetime()*1000L;

                // 创建时间为秒级时间戳，转为毫秒后格式化
                Date date = new Date(timestamp);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = format.format(date);

                holder.setText(R.id.date_time, formattedDate);
                holder.setText(R.id.title, obj.getItem().get(0).getGoods_title());
                // The price is shown as the raw pay_price with no suffix.
                holder.setText(R.id.normal_price, obj.getItem().get(0).getPay_price());

                holder.setImageResources(R.id.img_head,obj.getItem().get(0).getGoods_image());

                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id",String.valueOf (obj.getId()));
                        intent.putExtra("order_sn",obj.getOrder_sn());
                        // The order is opened with startActivity, so no result comes back to this
                        // fragment.
                        startActivity(intent);
                    }
                });


            }
        });

        recyclerView.setAdapter(adapter);
        // A view built again after load-mores starts over from page 1.
        pager = 1;
        initData();

        refreshLayout.isEnableRefresh();
        // For example, from page 1 a load-more sets flag to 101 and requests page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                flag = 101;
                pager++;
                initData();
            }
        });
    }


    private void initData() {

        // Requests one page with filter "finish" on an IO thread and handles the reply on the main
        // thread, where views and the list may be touched.
        MyRetrofit
                .getApi(getContext())
                .getOrderList(SPUtils.getInstance().getString("token"), pager, "finish")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListModel model) {

                        // A null reply lowers pager so the same page is requested again.
                        if (model == null) {
                            pager--;
                        } else {

                            if (model.getCode() == 1) {

                                List<OrderListModel.DataDTO.DataDTO2> data = model.getData().getData();
                                // Only an empty first page shows the empty image; any later page
                                // hides it.
                                if (pager == 1 && (data == null || data.size() == 0)) {

                                    img_empty.setVisibility(View.VISIBLE);

                                } else {

                                    img_empty.setVisibility(View.GONE);
                                }

                                // Trace: an empty page 3 sets pager back to 2 and leaves the rows
                                // unchanged. An empty page 1 takes the else branch and clears the
                                // rows.
                                if (data == null || (data.size() == 0 && pager != 1)) {
                                    pager--;

                                } else {
                                    // Page 1 replaces the rows and later pages append to them.
                                    if (flag == 100 || pager == 1) {

                                        list.clear();
                                    }

                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (pager > 1) {
                                // A reply whose code is not 1 on page 2 or later lowers pager, so
                                // the next load-more retries that page.
                                pager--;
                            }
                        }

                        finishRefresh();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more is asked for again next time.
                        if (pager > 1) {
                            pager--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Closes the pull-refresh indicator for flag 100 or the load-more indicator for 101; flag 0
     * closes neither.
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
}
