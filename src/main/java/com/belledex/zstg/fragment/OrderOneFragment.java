/*
 * Lists the signed-in user's orders under the "nopay" filter as a paged list that grows on
 * load-more, with cancel and pay buttons on rows whose btns contain "pay". Pressing cancel posts a
 * cancel request for that order. On success it sets result 1003 on the host activity and reloads
 * from page 1. Tapping a row opens UnPayActivity with request 1000, and a result of 1001 likewise
 * reports 1003 and reloads. The host activity therefore sees 1003 after either path. Paging
 * follows the same rules as initData below: page 1 replaces the rows, later pages append, and
 * empty or failed pages step pager back.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.CancelModel;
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

public class OrderOneFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and filled in place by initData, which then calls
     * notifyDataSetChanged.
     */
    private RecyclerAdapter<OrderListModel.DataDTO.DataDTO2> adapter;
    private List<OrderListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RushBuyCountDownTimerView countDownTimerView;

    private SmartRefreshLayout refreshLayout;
    private ImageView img_empty;

    private int pager = 1;
    /**
     * Set to 101 by the first load-more so that finishRefresh closes that indicator; it is 0
     * before then.
     */
    private int flag = 0;

    public static OrderOneFragment newInstance() {
        return new OrderOneFragment();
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
        // Rows use item_order_one; each row reads getBtns() and getItem().get(0) unconditionally,
        // so btns must be non-null and every order must carry at least one item.
        adapter = new RecyclerAdapter<>(R.layout.item_order_one, list, new RecyclerAdapter.BindView<OrderListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, OrderListModel.DataDTO.DataDTO2 obj, int position) {

                Log.d("getBtns", String.valueOf(obj.getBtns().size()));
                // Both cancel and pay appear only when btns contains "pay". The status text is set
                // the same way in both branches, from the first item.
                if (obj.getBtns().contains("pay")) {
                    holder.setText(R.id.status, obj.getItem().get(0).getStatus_name());
                    holder.setVisibility(R.id.btn_cancel, true);
                    holder.setVisibility(R.id.btn_pay, true);
                } else {

                    holder.setText(R.id.status, obj.getItem().get(0).getStatus_name());
                    holder.setVisibility(R.id.btn_cancel, false);
                    holder.setVisibility(R.id.btn_pay, false);
                }


                // createtime is in seconds; the long multiply turns 90 into 90000 ms.
                long timestamp = obj.getCreatetime() * 1000L;

                // 创建时间为秒级时间戳，转为毫秒后格式化
                Date date = new Date(timestamp);
                // Formatting uses the device's default time zone and locale.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = format.format(date);

                holder.setText(R.id.date_time, formattedDate);

                holder.setText(R.id.normal_price, obj.getItem().get(0).getPay_price());
                holder.setText(R.id.title, obj.getItem().get(0).getGoods_title());
                holder.setImageResources(R.id.img_head, obj.getItem().get(0).getGoods_image());

                // The listener captures this row's obj, so each cancel button acts on the order
                // bound with it.
                holder.setChildViewOnClick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Sends the stored token and the order id as a String. The reply is
                        // handled on the main thread because it touches the activity and reloads
                        // the list.
                        MyRetrofit.getApi(getContext())
                                .cancel(SPUtils.getInstance().getString("token"), String.valueOf(obj.getId()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<CancelModel>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CancelModel model) {

                                        // A null reply, a code other than 1 or an error leaves
                                        // both the list and the activity result untouched.
                                        if (model!=null)
                                        {
                                            if (model.getCode()==1){
                                                // A screen left before the reply has nothing to
                                                // tell or reload.
                                                if (!isAdded()) {
                                                    return;
                                                }
                                                // Tells the host activity that an order was
                                                // cancelled.
                                                getActivity().setResult(1003);
                                               // Reloads from page 1.
                                               pager = 1;
                                               initData();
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
                });

                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id", String.valueOf(obj.getId()));
                        intent.putExtra("order_sn", obj.getOrder_sn());
                        // Request code 1000 is matched in onActivityResult.
                        startActivityForResult(intent, 1000);
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);
        // A view built again after load-mores starts over from page 1.
        pager = 1;
        initData();

        refreshLayout.isEnableRefresh();
        // For example, from page 1 a load-more sets flag to 101 and asks for page 2.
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

        // Requests one page with filter "nopay" on an IO thread and handles the reply on the main
        // thread.
        MyRetrofit
                .getApi(getContext())
                .getOrderList(SPUtils.getInstance().getString("token"), pager, "nopay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListModel model) {

                        // A null reply lowers pager so the same page is asked for again.
                        if (model == null) {
                            pager--;
                        } else {

                            if (model.getCode() == 1) {

                                List<OrderListModel.DataDTO.DataDTO2> data = model.getData().getData();
                                // The empty image appears only for an empty first page.
                                if (pager == 1 && (data == null || data.size() == 0)) {

                                    img_empty.setVisibility(View.VISIBLE);

                                } else {
                                    img_empty.setVisibility(View.GONE);

                                }
                                // Trace: an empty page 3 sets pager back to 2 and leaves the rows.
                                // An empty page 1 falls to the else branch and clears them, so a
                                // reload after the last unpaid order is cancelled shows no rows.
                                if (data == null || (data.size() == 0 && pager != 1)) {
                                    pager--;

                                } else {

                                    // Page 1, including the reloads after a cancel or a 1001
                                    // result, replaces the rows; later pages append to them.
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
     * flag 100 ends a pull refresh and 101 ends a load-more; flag 0 ends neither.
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
        // Only request 1000 with result 1001 reports 1003 to the host activity and reloads the
        // list from page 1.
        if (requestCode == 1000 && resultCode == 1001) {
            // Passes the same 1003 result up that a successful cancel sets, so the host activity
            // sees one code for both ways an order can leave this list.
            getActivity().setResult(1003);
            pager = 1;

            initData();
        }
    }

}
