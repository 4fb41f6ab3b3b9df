/*
 * Shows the user's orders fetched with the "nosend" status filter as a paged list. It loads page 1
 * when the view is built and one more page on each pull-up. initView binds the adapter to the
 * shared list and sets the load-more listener. initData sends the saved token and pager, and its
 * observer merges the reply into list on the main thread. pager and flag carry state between these
 * steps: pager falls back when a page fails, comes back empty or has a code other than 1, and flag
 * tells finishRefresh which indicator to stop.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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

public class OrderTwoFragment extends BaseFragment{

    private RushBuyCountDownTimerView countDownTimerView;
    /**
     * The page of the latest request. It is raised before a load-more and lowered when that page
     * brings nothing, so that the page is asked for again.
     */
    private int pager = 1;
    private ImageView img_empty;
    private RecyclerAdapter<OrderListModel.DataDTO.DataDTO2> adapter;
    /**
     * Shared with the adapter, which displays this very list after notifyDataSetChanged.
     */
    private List<OrderListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * 101 makes finishRefresh stop the load-more indicator and 100 the refresh indicator. The
     * starting 0 stops neither, and only 101 is set in this class.
     */
    private int flag = 0;

    public static OrderTwoFragment newInstance(){
        return new OrderTwoFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_bt_money;
    }

    @Override
    protected void initView(View root){

        countDownTimerView = root.findViewById(R.id.timer);
        img_empty = root.findViewById(R.id.img_empty);

        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        refreshLayout = root.findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<OrderListModel.DataDTO.DataDTO2>(R.layout.item_order, list, new RecyclerAdapter.BindView<OrderListModel.DataDTO.DataDTO2>() {


            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, OrderListModel.DataDTO.DataDTO2 obj, int position) {
                // Each row shows just the first item of its order, so an order with no items makes
                // get(0) throw.
                holder.setText(R.id.status, obj.getItem().get(0).getStatus_name());
                // Seconds times 1000L give milliseconds as a long; for example, 45 becomes 45000.
                long timestamp = obj.getItem().get(0).getCreatetime()*1000L;
                Date date = new Date(timestamp);
                // The pattern formats in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String tsStr = sdf.format(date);
                holder.setText(R.id.date_time,tsStr);
                holder.setText(R.id.title,obj.getItem().get(0).getGoods_title());
                holder.setText(R.id.normal_price,obj.getItem().get(0).getPay_price());
                holder.setImageResources(R.id.img_head,obj.getItem().get(0).getGoods_image());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        // The order id travels as a String next to its order_sn.
                        intent.putExtra("id",String.valueOf(obj.getId()));
                        intent.putExtra("order_sn",obj.getOrder_sn());
                        startActivity(intent);
                    }
                });
            }
        });

        adapter.setEmptyView(true);
        recyclerView.setAdapter(adapter);
        // A view built again after load-mores starts over from page 1.
        pager = 1;
        // A new fragment runs this load with flag at 0, so its reply stops no indicator.
        initData();

        refreshLayout.isEnableRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Set before the request so that the reply closes the load-more indicator.
                flag = 101;
                pager++;
                initData();



            }
        });
    }

    private void initData(){
        // The "nosend" argument picks the order status. The call runs on the IO scheduler, and the
        // results arrive on the main thread where the views are updated.
        MyRetrofit.getApi(getContext()).getOrderList(SPUtils.getInstance().getString("token"),pager,"nosend").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListModel t) {
                        if(t == null){
                            pager--;
                        }else {
                            if (t.getCode() == 1) {
                                List<OrderListModel.DataDTO.DataDTO2> data = t.getData().getData();

                                // The empty image follows page 1 alone; an empty later page hides
                                // it while earlier rows stay listed.
                                if (pager == 1 && (data == null || data.size() == 0)) {
                                    img_empty.setVisibility(View.VISIBLE);
                                } else {
                                    img_empty.setVisibility(View.GONE);
                                }
                                // For example, if page 4 returns no rows, pager goes back to 3. An
                                // empty page 1 falls to the else branch and clears the list.
                                if (data == null || (data.size() == 0 && pager != 1)) {
                                    pager--;
                                } else {
                                    // Rows from page 1 or a refresh replace the list; other pages
                                    // are appended.
                                    if (flag == 100 || pager == 1)
                                        list.clear();
                                    list.addAll(data);

                                    adapter.notifyDataSetChanged();

                                }
                            } else if (pager > 1) {
                                // A code other than 1 undoes a load-more's increment, while page 1
                                // keeps pager at 1.
                                pager--;
                            }
                        }
                        // Called after every reply, whatever its content.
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
