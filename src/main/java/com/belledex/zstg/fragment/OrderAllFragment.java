/*
 * Shows the signed-in user's orders of every status as a paged list that grows on load-more.
 * initView builds the adapter over the list field, resets pager to 1 and requests the first page.
 * Each load-more raises pager and requests again, and initData's reply either replaces the list
 * for page 1 or appends to it, stepping pager back when a page brings nothing. Tapping an order
 * opens UnPayActivity for a result, and a matching result reloads from page 1.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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

public class OrderAllFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerAdapter<OrderListModel.DataDTO.DataDTO2> adapter;
    /**
     * The same list object is given to the adapter and filled in place by initData, which then
     * calls notifyDataSetChanged.
     */
    private List<OrderListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RushBuyCountDownTimerView countDownTimerView;
    private ImageView img_empty;
    /**
     * 1-based page of the last request; it is raised before a load-more and lowered again when
     * that page fails or comes back empty, so the next load-more asks for the same page.
     */
    private int pager = 1;
    /**
     * Tells finishRefresh which indicator to close: 101 once a load-more has started, and 0 before
     * that, which matches neither case.
     */
    private int flag = 0;
    private SmartRefreshLayout refreshLayout;


    public static OrderAllFragment newInstance() {
        return new OrderAllFragment();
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
        // Each row reads getItem().get(0) unconditionally, so every order must carry at least one
        // item.
        adapter = new RecyclerAdapter<>(R.layout.item_order, list, new RecyclerAdapter.BindView<OrderListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, OrderListModel.DataDTO.DataDTO2 obj, int position) {

                // The status comes from the first item when its status_name is non-empty;
                // otherwise it comes from the order's own status_name, which must then be non-null
                // because equals is called on it.
                if (!TextUtils.isEmpty(obj.getItem().get(0).getStatus_name())) {

                    if (!obj.getItem().get(0).getStatus_name().equals("已评价"))
                    {

                        // "待付款" gets the cancel and pay buttons without the detail button; any
                        // other status except "已评价" gets only the detail button.
                        if (obj.getItem().get(0).getStatus_name().equals("待付款"))
                        {
                            holder.setVisibility(R.id.btn_cancel,true);
                            holder.setVisibility(R.id.btn_pay,true);
                            holder.setVisibility(R.id.btn_detail,false);


                        }
                        else {
                            holder.setVisibility(R.id.btn_cancel,false);
                            holder.setVisibility(R.id.btn_pay,false);
                            holder.setVisibility(R.id.btn_detail,true);

                        }
                        holder.setText(R.id.status, obj.getItem().get(0).getStatus_name());
                    } else {

                        // "已评价" is displayed as "已完成" instead of the raw status name.
                        holder.setText(R.id.status, "已完成");
                    }

                }
                else {
                    if (!obj.getStatus_name().equals("已评价"))
                    {
                        if (obj.getStatus_name().equals("待付款"))
                        {
                            holder.setVisibility(R.id.btn_cancel,true);
                            holder.setVisibility(R.id.btn_pay,true);
                            holder.setVisibility(R.id.btn_detail,false);

                        }
                        else {
                            holder.setVisibility(R.id.btn_cancel,false);
                            holder.setVisibility(R.id.btn_pay,false);
                            holder.setVisibility(R.id.btn_detail,true);

                        }
                        holder.setText(R.id.status, obj.getStatus_name());
                    } else {

                        holder.setText(R.id.status, "已完成");
                    }

                }

                // createtime is in seconds, and multiplying by 1000L keeps the product a long: 90
                // seconds becomes 90000 ms.
                long timestamp = obj.getCreatetime()*1000L;
                Log.d("timestamp",""+timestamp);

                // 创建时间为秒级时间戳，转为毫秒后格式化
                Date date = new Date(timestamp);
                // SimpleDateFormat uses the device's default time zone and locale, so the same
                // order time can read differently on different devices.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = format.format(date);

                holder.setText(R.id.date_time, formattedDate);
                holder.setText(R.id.title, obj.getItem().get(0).getGoods_title());
                holder.setImageResources(R.id.img_head, obj.getItem().get(0).getGoods_image());
                holder.setText(R.id.normal_price, obj.getItem().get(0).getPay_price() + "元");

                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id", String.valueOf(obj.getId()));
                        intent.putExtra("order_sn", obj.getOrder_sn());
                        // Request code 100 is the one onActivityResult checks before reloading.
                        startActivityForResult(intent, 100);
                    }
                });

            }
        });

        recyclerView.setAdapter(adapter);
        // A view built again after load-mores starts over from page 1.
        pager = 1;
        initData();

        refreshLayout.isEnableRefresh();
        // For example, after page 1 a load-more sets flag to 101 and asks for page 2.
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

        // Asks for one page with filter "all", using the stored token and the current pager. The
        // call runs on an IO thread, and its reply arrives on the main thread, where onNext
        // touches views and the list.
        MyRetrofit
                .getApi(getContext())
                .getOrderList(SPUtils.getInstance().getString("token"), pager, "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListModel model) {

                        // A null reply steps pager back so the same page is asked for again.
                        if (model == null) {
                            pager--;
                        } else {

                            if (model.getCode() == 1) {

                                List<OrderListModel.DataDTO.DataDTO2> data = model.getData().getData();

                                // The empty image appears only when page 1 comes back with no
                                // orders.
                                if (pager == 1 && (data == null || data.size() == 0)) {

                                    img_empty.setVisibility(View.VISIBLE);

                                } else {
                                    img_empty.setVisibility(View.GONE);

                                }

                                // Trace: if page 3 returns an empty list, pager drops to 2 and the
                                // list stays as it is. If page 1 returns an empty list, control
                                // falls to the else branch, which clears the list, so a reload
                                // that finds nothing shows nothing.
                                if (data == null || (data.size() == 0 && pager != 1)) {
                                    pager--;

                                } else {

                                    // Page 1 replaces the rows and later pages append to them:
                                    // after pages 1 and 2 the list holds both.
                                    if (flag == 100 || pager == 1) {

                                        list.clear();
                                    }

                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();

                                }
                            }

                        }

                        // Runs after every reply; a code other than 1 changes neither the list nor
                        // pager.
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
     * flag 100 ends a pull refresh and 101 ends a load-more; any other value calls neither.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1, only for request 100 with result 101.
        if (requestCode == 100 && resultCode == 101) {
            pager = 1;
            initData();
        }
    }
}
