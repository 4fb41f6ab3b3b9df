/*
 * Shows one category's goods as a two-column grid that pages in from the goods-list API, with
 * pull-to-refresh and load-more. The category id comes from the fragment arguments and is sent
 * with every request and with the extras for the detail screens. pager holds the page to ask for,
 * and flag records which gesture started the request: refresh sets 100 and resets to page 1,
 * load-more sets 101 and steps the page up, and both then call initData. The reply handler merges
 * the page into the shared list or rolls pager back, and finishRefresh closes whichever spinner
 * the flag names.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DaydayFragment extends LazyLoadFragment {


    private RecyclerView recyclerView;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;

    /**
     * Backing list handed to the adapter at construction; replies clear and fill it in place and
     * then notify, so it must stay the same instance.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();


    private SmartRefreshLayout refreshLayout;

    /**
     * Page to request, counted from 1; load-more raises it before the request and unusable replies
     * lower it again.
     */
    private int pager = 1;
    /**
     * 0 before any gesture, 100 after a pull-to-refresh, 101 after a load-more; it picks both the
     * clear-before-add rule and the spinner to close.
     */
    private int flag = 0;
    private ImageView img_empty;
    private int cid;

    /**
     * The Integer is unboxed for putInt, so a null category throws NullPointerException here.
     */
    public static DaydayFragment newInstance(Integer cate) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cate);
        DaydayFragment fragment = new DaydayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Reads back the id stored by newInstance; a fragment built without those arguments fails
        // here.
        cid = (int) getArguments().get("cid");
        img_empty = view.findViewById(R.id.img_empty);
        //3.RecyclerView.设置布局管理器
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = view.findViewById(R.id.refreshLayout);


        adapter = new RecyclerAdapter<>(R.layout.item_home, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                holder.setImgText(R.id.title, obj.getTitle(),obj.getIs_wr());
                holder.setText(R.id.old_price, "原价:" + "￥" + obj.getOriginal_price());

                holder.setText(R.id.price, "￥" + obj.getMin_price());
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A stored login token gates the detail screens; with none, the tap opens
                        // the login screen instead.
                        String token = SPUtils.getInstance().getString("token");
                        if (TextUtils.isEmpty(token)) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Comparing from Integer.valueOf(0) keeps a null is_wr from throwing;
                            // null and every non-zero value go to BestSellerActivity.
                            if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                                Intent intent = new Intent(getActivity(), TttmDetailActivity.class);
                                // Both targets receive the goods id and category id as strings.
                                intent.putExtra("id", String.valueOf(obj.getId()));
                                intent.putExtra("cid", String.valueOf(cid));
                                startActivity(intent);
                            }else{
                                Intent intent = new Intent(getActivity(), BestSellerActivity.class);
                                intent.putExtra("id", String.valueOf(obj.getId()));
                                intent.putExtra("cid", String.valueOf(cid));
                                startActivity(intent);
                            }



                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1; flag 100 makes the reply replace the list
                // and close the refresh spinner.
                flag = 100;
                pager = 1;
                initData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so initData asks for the next page; if that page is
                // unusable, the reply handlers lower it again.
                flag = 101;
                pager++;
                initData();
            }
        });

    }

    private void initData() {
        MyRetrofit.getApi(getContext()).getGoodsList(pager, String.valueOf(cid), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel model) {
                        // A null reply counts as a failed page, so the counter goes back.
                        if (model == null) {
                            pager--;
                        } else {
                            if (model.getCode() == 1) {
                                List<GoodsListModel.DataDTO.DataDTO2> list = model.getData().getData();
                                // The empty image shows only when the first page is empty; any
                                // page with items hides it, and so does an empty later page.
                                if (pager == 1 && (list == null || list.size() == 0)) {
                                    img_empty.setVisibility(View.VISIBLE);
                                } else {
                                    img_empty.setVisibility(View.GONE);
                                }

                                // An empty later page means the end was passed: load-more moved
                                // pager from 3 to 4, page 4 came back empty, so pager returns to 3
                                // and the next load-more asks for 4 again. An empty first page
                                // takes the else branch instead and clears the list.
                                if (list == null || (list.size() == 0 && pager != 1)) {
                                    pager--;
                                } else {
                                    // A refresh or any page-1 reply replaces the items; other
                                    // pages append.
                                    if (flag == 100 || pager == 1) {
                                        DaydayFragment.this.list.clear();
                                    }
                                    DaydayFragment.this.list.addAll(list);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any code other than 1 counts as a failed page.
                                pager--;
                            }
                        }

                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error rolls the page back the same way.
                        pager--;

                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flag 0 matches neither case, so a load started before any gesture closes no spinner.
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
        return R.layout.fragment_orders;
    }

    /**
     * Starts the first page; if no gesture has run yet, flag is 0 and no spinner is closed
     * afterwards. When this runs is set by LazyLoadFragment.
     */
    @Override
    public void fetchData() {
        initData();
    }
}
