/*
 * Shows paged search results for a keyword and type in a two-column grid, with pull-to-refresh and
 * load-more. The keyword and type come from the launching intent, and the box stays editable and
 * is read again on every request. Each load goes through initData, which uses pager as the page to
 * request and flag to tell whether the last gesture was a refresh (100) or a load-more (101).
 * finishRefresh uses flag to stop the matching indicator. A failed load, or an empty page after
 * the first, steps pager back so the next load-more asks for that page again.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchListActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText search;
    private ImageView img_empty;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    /**
     * Page sent with the next request; starts at 1, goes up before a load-more and down again when
     * that load fails.
     */
    private int pager = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * 0 until the first gesture, then 100 after a refresh or 101 after a load-more; it keeps that
     * value for any later load.
     */
    private int flag = 0;
    /**
     * Fixed cid passed to both detail screens.
     */
    private int cid = 28;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        img_empty = findViewById(R.id.img_empty);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        search = findViewById(R.id.search);
        // The box is prefilled only when a non-empty content extra was sent.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("content"))) {
            search.setText(getIntent().getStringExtra("content"));
        }
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<>(R.layout.item_home, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                holder.setImgText(R.id.title, obj.getTitle(), obj.getIs_wr());
                holder.setText(R.id.old_price, "原价:￥" + obj.getOriginal_price());
                holder.setText(R.id.price, "￥" + obj.getMin_price());
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a flag equal to 0 opens TttmDetailActivity; any other value, null
                        // included, opens BestSellerActivity.
                        if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                            Intent intent = new Intent(SearchListActivity.this, TttmDetailActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", String.valueOf(cid));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchListActivity.this, BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", String.valueOf(cid));
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // The first load runs with pager 1 and flag 0, so it replaces the list and ends no
        // indicator.
        initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                flag = 100;
                pager = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pager at 2, a load-more requests page 3; if that load fails, pager
                // drops back to 2.
                flag = 101;
                pager++;
                initData();
            }
        });
    }

    /**
     * Requests page pager for the intent's type extra, which is null when none was sent, and the
     * current text of the box. The reply is merged into list on the main thread.
     */
    private void initData() {
        MyRetrofit.getApi(this)
                .getGoodsListByType(pager, getIntent().getStringExtra("type"), search.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel goodsListModel) {
                        if (goodsListModel == null) {
                            // A null reply steps pager back and still ends the indicator.
                            pager--;
                        } else if (goodsListModel.getCode() == 1) {
                            List<GoodsListModel.DataDTO.DataDTO2> listTemp = goodsListModel.getData().getData();
                            // The empty image shows only when page 1 comes back empty; an empty
                            // later page hides it and keeps the rows already shown.
                            if (pager == 1 && (listTemp == null || listTemp.size() == 0)) {
                                img_empty.setVisibility(View.VISIBLE);
                            } else {
                                img_empty.setVisibility(View.GONE);
                            }
                            // A refresh or a first page replaces the list, even an empty one; a
                            // load-more appends to it.
                            if (flag == 100 || pager == 1)
                                list.clear();
                            if (listTemp == null || listTemp.size() == 0) {
                                // Example: a load-more from page 2 asks for page 3; if that page
                                // is empty, pager returns to 2 and list keeps its rows.
                                if (pager > 1)
                                    pager--;
                            } else {
                                list.addAll(listTemp);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 1 counts as a failure: pager steps back and the
                            // list is left untouched.
                            pager--;
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors roll pager back the same way and end the indicator.
                        pager--;
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void finishRefresh() {
        // Flag 0 matches neither case, so the first load ends no indicator. Later loads, including
        // those from the search button, end whichever indicator the last gesture used.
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
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                // A new search starts from page 1, which replaces the list.
                pager = 1;
                initData();
                break;
        }
    }


}
