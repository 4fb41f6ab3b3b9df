/*
 * Shows one category's discounted goods in a two-column grid and loads further pages from the
 * goods-list API on scroll. onCreateView reads the category id and position from the arguments,
 * builds the grid and adapter, requests the first page at once and registers only a load-more
 * listener, with no pull-to-refresh. pager and flag work as a pair: load-more sets flag 101 and
 * raises pager before initData, and the reply either merges the page into the shared list or
 * lowers pager again. A tap either passes the goods and category ids to the host activity's skip
 * method or opens BestSellerActivity.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.TttmActivity;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 当日特价
 */
public class DaysSpecialFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;

    /**
     * Backing list given to the adapter; replies change it in place and then notify, so it must
     * stay the same instance.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private int position;
    /**
     * Page to request, counted from 1; reset to 1 each time the view is built.
     */
    private int pager = 1;
    /**
     * 0 until the first load-more, 101 after it; finishRefresh uses it to close the load-more
     * footer.
     */
    private int flag = 0;
    private int cid;
    private ImageView img_empty;

    /**
     * The Integer is unboxed for putInt, so a null category throws NullPointerException.
     */
    public static DaysSpecialFragment newInstance(Integer cate, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("cid", cate);
        bundle.putInt("position", position);
        DaysSpecialFragment fragment = new DaysSpecialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);

        // Both values must have been set by newInstance; without arguments these casts fail.
        cid = (int) getArguments().get("cid");
        position = (int) getArguments().get("position");
        img_empty = view.findViewById(R.id.img_empty);
        //3.RecyclerView.设置布局管理器
        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2>(R.layout.item_tttm, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            //5.编写重要方法：得到绑定的视图和实体类
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.old_price, "原价:" + "￥" + obj.getOriginal_price());

                holder.setText(R.id.price, "￥" + obj.getPrice());
                // Discount is original price minus current price, both passed through
                // Double.valueOf and shown with two decimals, e.g. 99.9 and 59.9 give 40.00.
                holder.setText(R.id.discount, decimalFormat.format(Double.valueOf(obj.getOriginal_price()) - Double.valueOf(obj.getPrice())));

                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // An is_wr of exactly 0 goes through the host activity: TttmActivity or
                        // MainActivity gets skip with the goods and category ids, and any other
                        // host ignores the tap. A null or non-zero is_wr opens BestSellerActivity
                        // with the goods id only.
                        if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                            if (getContext() instanceof TttmActivity) {
                                ((TttmActivity) getContext()).skip(String.valueOf(obj.getId()), String.valueOf(cid));
                            } else if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).skip(String.valueOf(obj.getId()), String.valueOf(cid));
                            }
                        }else{
                            Intent intent = new Intent(getActivity(), BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            startActivity(intent);
                        }
                    }
                });

            }
        });
        //4.为RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the view is built, with flag 0, so finishRefresh closes
        // nothing for it. A view built again after load-mores starts over from page 1.
        pager = 1;
        initData();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so initData fetches the next page; an unusable reply
                // lowers it again.
                flag = 101;
                pager++;
                initData();
            }
        });

        return view;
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
                        // A null reply counts as a failed page.
                        if (model == null) {
                            pager--;
                        } else {
                            if (model.getCode() == 1) {
                                List<GoodsListModel.DataDTO.DataDTO2> list = model.getData().getData();
                                // The empty image changes only on an empty first page: it shows
                                // when the shown list is also empty and hides when earlier items
                                // remain; non-empty replies leave it as it is.
                                if (pager == 1) {
                                    if (list == null || list.size() == 0) {
                                        if (DaysSpecialFragment.this.list.size() == 0) {
                                            img_empty.setVisibility(View.VISIBLE);
                                        } else {
                                            img_empty.setVisibility(View.GONE);
                                        }

                                    }
                                }

                                // Any empty page, the first included, lowers pager and keeps the
                                // items already shown.
                                if (list == null || list.size() == 0) {
                                    pager--;
                                } else {
                                    // A page-1 reply replaces the items; later pages append.
                                    if (flag == 100 || pager == 1) {
                                        DaysSpecialFragment.this.list.clear();
                                    }
                                    DaysSpecialFragment.this.list.addAll(list);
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
                        // Errors roll the page back the same way.
                        pager--;

                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Closes the load-more footer after a load-more reply; with flag at 0, as on the first load,
     * nothing is closed.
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
