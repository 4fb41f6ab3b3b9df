/*
 * Shows a search screen with a saved keyword history and two ranked goods lists, and sends the
 * user on to SearchListActivity or a goods detail screen. onCreate opens the database and sets up
 * both RecyclerViews before initView loads the history and wires the search button. Two initData
 * calls then fetch the lists for type "0" and "1" without waiting for each other. The history
 * lives in both the SQLite search table and the history tag adapter, and every action that changes
 * it updates both. Searching and tapping a history tag both record the keyword before opening
 * SearchListActivity.
 */
package com.belledex.zstg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.adapter.SearchHistoryAdapter;
import com.belledex.zstg.database.DataBaseManager;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.belledex.zstg.view.JDFoldLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.OnItemClickListener {

    private EditText editSearch;
    /**
     * Last keyword searched, set by the search button or a history tap just before it is stored
     * and passed on.
     */
    private String content;
    private RelativeLayout linearLayout;
    private JDFoldLayout flowListView;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Backing list for adapter, holding type "0" results; only initData's onNext adds to it and
     * nothing here clears it.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    /**
     * Backing list for adapter2, holding type "1" results, filled the same way as list.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list2 = new ArrayList<>();
    private RecyclerView recyclerView, recyclerView2;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter, adapter2;
    /**
     * Sort state changed by the linear_price case; it holds "0", "1" or "2".
     */
    private String byPrice = "0";
    /**
     * Shared handle from DataBaseManager, opened in onCreate before initView reads the search
     * table through it.
     */
    private SQLiteDatabase database;
    /**
     * Keywords read from the search table at start-up; btn_del clears it together with the table.
     */
    private List<String> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        // Must run before initView, which queries the history through this handle.
        database = DataBaseManager.getInstance().openDatabase();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        linearLayout = findViewById(R.id.linear);
        editSearch = findViewById(R.id.search);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);
        findViewById(R.id.tttm_all).setOnClickListener(this);
        findViewById(R.id.wrp_all).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView2 = findViewById(R.id.recyclerView2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        // Rows for type "0" results; the num field shows a rank of position + 1, so the first row
        // reads 1.
        adapter = new RecyclerAdapter<>(R.layout.item_list_goods, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.price, obj.getPrice());
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setText(R.id.num, String.valueOf(position + 1));
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Integer.valueOf(0).equals avoids unboxing, so only a flag equal to 0
                        // opens TttmDetailActivity and any other value, null included, opens
                        // BestSellerActivity. Both screens get the item id as a string plus a
                        // fixed cid.
                        if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                            Intent intent = new Intent(SearchGoodsActivity.this, TttmDetailActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", "28");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchGoodsActivity.this, BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", "29");
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        // Same binding and click routing as adapter, but over list2 for type "1" results.
        adapter2 = new RecyclerAdapter<>(R.layout.item_list_goods, list2, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.price, obj.getPrice());
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setText(R.id.num, String.valueOf(position + 1));
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                            Intent intent = new Intent(SearchGoodsActivity.this, TttmDetailActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", "28");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SearchGoodsActivity.this, BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("cid", "29");
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        recyclerView2.setAdapter(adapter2);
        // Both adapters are attached before the fetches start, so whichever reply arrives first
        // can notify its adapter.
        initView();
        initData("0");
        initData("1");
    }

    /**
     * Loads the stored keywords into the history tags, then wires the search button to store the
     * typed keyword and open the results screen.
     */
    private void initView() {
        //历史记录
        Cursor query = database.rawQuery("select * from search", null);
        // Reads the words column of every row; the lint check is suppressed because getColumnIndex
        // can return -1 when a column is absent.
        while (query.moveToNext()) {
            @SuppressLint("Range") String keyName = query.getString(query.getColumnIndex("words"));
            historyList.add(keyName);
        }
        // The cursor is closed only after every row has been copied into historyList.
        query.close();
        flowListView = findViewById(R.id.flow_list);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setNewData(historyList);
        searchHistoryAdapter.setOnItemClickListener(this);
        flowListView.setAdapter(searchHistoryAdapter);
        //搜索
        findViewById(R.id.btn_search).setOnClickListener(view -> {
            content = editSearch.getText().toString();
            // An empty box only shows a toast; nothing is stored and no screen opens.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
            } else {
                // The keyword goes in as a bound argument rather than SQL text. Every search
                // inserts a new row, so repeating a keyword stores it again.
                database.execSQL("insert into search(words) values(?)", new String[]{content});
                searchHistoryAdapter.addData(content);
                // No type extra is set here, so SearchListActivity reads null for type.
                Intent intent = new Intent(this, SearchListActivity.class);
                intent.putExtra("content", content);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches page 1 with an empty keyword for one type and appends the results to the matching
     * list. The type captured by the observer chooses the list and adapter, so the two calls from
     * onCreate never mix their results.
     */
    private void initData(String type) {
        MyRetrofit.getApi(this)
                .getGoodsListByType(1, type, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel goodsListModel) {
                        // A null reply, a code other than 1 or an empty data list leaves both
                        // lists unchanged; errors are ignored too, so a failed fetch just leaves
                        // its list empty.
                        if (goodsListModel == null) {
                            return;
                        }
                        if (goodsListModel.getCode() == 1) {
                            List<GoodsListModel.DataDTO.DataDTO2> listTemp = goodsListModel.getData().getData();
                            if (listTemp == null || listTemp.size() == 0) return;
                            // Results for any type other than "0" or "1" are dropped.
                            if (type.equals("0")) {
                                list.addAll(listTemp);
                                adapter.notifyDataSetChanged();
                            } else if (type.equals("1")) {
                                list2.addAll(listTemp);
                                adapter2.notifyDataSetChanged();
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

    @Override
    public void onClick(View view) {
        // Clicks are acted on only when ClickUtil.canClick() returns true; otherwise they are
        // ignored.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_del:
                    // The table rows and the in-memory list are cleared together so the tags and
                    // the stored history stay in step.
                    database.execSQL("delete from search");
                    historyList.clear();
                    searchHistoryAdapter.notifyDataChanged();
                    break;
                case R.id.btn_zh:
                    byPrice = "0";
                    getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                    getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.btn_xl:
                    byPrice = "0";
                    getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                    getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                    break;
                case R.id.linear_price:
                    getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_red), PorterDuff.Mode.SRC_IN);
                    getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate().setColorFilter(ContextCompat.getColor(this, R.color.selected_red), PorterDuff.Mode.SRC_IN);
                    // From "0" or "2" the state moves to "1", and from "1" it moves to "2"; three
                    // taps starting at "0" give 1, 2, 1.
                    if (byPrice.equals("0")) {
                        byPrice = "1";
                    } else if (byPrice.equals("2")) {
                        byPrice = "1";
                    } else if (byPrice.equals("1")) {
                        byPrice = "2";
                    }
                    break;
                // Both "all" buttons send a type but no content, so SearchListActivity starts with
                // an empty box and searches with an empty keyword.
                case R.id.tttm_all:
                    Intent intent = new Intent(SearchGoodsActivity.this, SearchListActivity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    break;
                case R.id.wrp_all:
                    Intent intent2 = new Intent(SearchGoodsActivity.this, SearchListActivity.class);
                    intent2.putExtra("type", "1");
                    startActivity(intent2);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onItemClick(String item) {
        content = item;
        database.execSQL("insert into search(words) values(?)", new String[]{content});
        searchHistoryAdapter.addData(content);
        Intent intent = new Intent(this, SearchListActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", "");
        startActivity(intent);
    }
}
