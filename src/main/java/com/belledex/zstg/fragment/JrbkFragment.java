/*
 * Shows a paged, pull-to-refresh list of goods for one category id passed in through newInstance's
 * arguments. onCreateView binds the list to an adapter over the list field and loads page 1. It
 * also wires refresh (flag 100, page 1) and load-more (flag 101, next page) to initData. initData
 * requests the current pager for cid. On data it clears the list for a refresh or page 1 and
 * appends the results. On a null, empty, non-1 or failed response it steps pager back, so the next
 * load-more asks for that page again. finishRefresh then stops whichever indicator flag names.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class JrbkFragment extends Fragment {
    /**
     * The adapter holds this list. initData changes it in place and calls notifyDataSetChanged, so
     * the reference must not be replaced.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;

    private int pager = 1;//分页页码
    /**
     * flag stays 0 until the first gesture, and finishRefresh stops nothing while it is 0. After a
     * gesture it keeps that value until the next one.
     */
    private int flag = 0;//100下拉刷新 101上拉加载

    private ImageView img_empty;

    /**
     * Read from the arguments in onCreateView. It is sent as a string with each page request and
     * passed on to the detail screens.
     */
    private int cid;
    public JrbkFragment() {
        // Required empty public constructor
    }
    public static JrbkFragment newInstance(Integer cid) {
        Bundle bundle = new Bundle();
        // putInt unboxes cid, so a null cid throws a NullPointerException here.
        bundle.putInt("cid",cid);
        JrbkFragment fragment = new JrbkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // Requires creation through newInstance. Without arguments getArguments() returns null,
        // and the cast unboxes the stored Integer.
        cid = (int)getArguments().get("cid");
        img_empty = view.findViewById(R.id.img_empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        refreshLayout = view.findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2>(R.layout.item_wares, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                //找到对应控件,设置属性
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.normal, "官方价：￥" + obj.getOriginal_price());
                holder.setText(R.id.price, obj.getMin_price());
                // dis_money is set only when is_wr is non-null. With is_wr 0 it shows original
                // price minus price, e.g. "99.00" − "79.5" gives "￥19.50". Otherwise it shows
                // perk1 + perk2 + perk3, e.g. 5 + 3 + 0 gives "￥8.00". Double.valueOf throws on a
                // null or non-numeric string.
                if (obj.getIs_wr() != null){
                    DecimalFormat df = new DecimalFormat("0.00");
                    if(obj.getIs_wr() == 0){
                        holder.setText(R.id.dis_money,"￥" + df.format(Double.valueOf(obj.getOriginal_price()) - Double.valueOf(obj.getPrice())));
                    }else{
                        holder.setText(R.id.dis_money,"￥" + df.format(Double.valueOf(obj.getPerk1()) + Double.valueOf(obj.getPerk2()) + Double.valueOf(obj.getPerk3())));
                    }
                }
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a stored token, a tap on any item opens LoginActivity instead of
                        // the item.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Comparing from Integer.valueOf(0) copes with a null is_wr, which
                            // goes to BestSellerActivity like any non-zero value.
                            if(Integer.valueOf(0).equals(obj.getIs_wr())){
                                Intent intent = new Intent(getActivity(), TttmDetailActivity.class);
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

        // The first load runs with flag 0 and pager 1; a view built again after load-mores starts
        // over from page 1.
        pager = 1;
        initData();

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                flag = 100;
                pager = 1;
                initData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                flag = 101;
                pager++;
                //请求后台，追加数据，在list.addAll方法
                initData();
            }
        });
        return view;
    }

    private void initData() {
        // Requests page pager for this category on an io thread, and the callbacks run on the main
        // thread.
        MyRetrofit.getApi(getContext()).getGoodsList(pager,String.valueOf(cid), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(GoodsListModel goodsListModel) {
                        if(goodsListModel == null){
                            pager--;
                        } else if(goodsListModel.getCode() == 1){
                            List<GoodsListModel.DataDTO.DataDTO2> list2 = goodsListModel.getData().getData();
                            // The empty image shows only when page 1 is empty. An empty later page
                            // leaves the items already loaded on screen.
                            if(pager == 1 && (list2 == null || list2.size() == 0)){
                                img_empty.setVisibility(View.VISIBLE);
                            }else{
                                img_empty.setVisibility(View.GONE);
                            }
                            // An empty page steps pager back, so no page number is skipped. For
                            // example, if page 3 comes back empty, pager returns to 2 and the next
                            // load-more asks for 3 again.
                            if(list2 == null || list2.size() == 0){
                                pager--;
                            }else{
                                // pager == 1 also covers the first load, when flag is still 0, so
                                // page 1 always replaces the list rather than appending to it.
                                if(flag == 100 || pager == 1){
                                    list.clear();
                                }
                                list.addAll(list2);
                                adapter.notifyDataSetChanged();
                            }
                        }else{
                            pager--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request steps pager back like an empty page. If the first load
                        // fails, pager drops to 0, so a later load-more asks for page 1.
                        pager--;
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void finishRefresh() {
        // Stops only the indicator of the gesture that started the request. For flag 0, the first
        // load, no case matches and nothing is stopped.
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
