/*
 * Runs a product search screen. The query, kept in content, is sent page by page to the list API
 * through initData, and the results fill a one-column RecyclerView whose rows open
 * TbDetailActivity. Each submitted query is appended to the SQLite table search, whose rows are
 * loaded at start and shown as tappable history. Clearing the box brings that history back and
 * hides the results. The fields pager, sort, is_asc and flag are shared by the search button, the
 * history list, the sort tabs and the load-more listener, and every new query or tab tap resets
 * pager to 1 before calling initData.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.adapter.SearchHistoryAdapter;
import com.belledex.zstg.database.DataBaseManager;
import com.belledex.zstg.model.TbGoodsModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.belledex.zstg.view.JDFoldLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back button, the first two sort tabs and the price area,
 * and as the history list's item listener.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryAdapter.OnItemClickListener {
    private EditText text_search;
    private LinearLayout linearLayout;
    private LinearLayout linear_tab;
    private TextView btn_zh, btn_xl, btn_price;
    private ImageView icon_up, icon_down;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter directly; initData clears it for a first page and appends to it for later
     * pages, notifying the adapter each time.
     */
    private List<TbGoodsModel.DataDTO> list = new ArrayList<>();
    private RecyclerAdapter adapter;
    /**
     * 1-based page sent to the API; load-more raises it, and a failed or empty later page lowers
     * it again.
     */
    private int pager = 1;
    private String content;
    /**
     * Set only by load-more, to 101, and never cleared, so after the first load-more finishRefresh
     * stops the load-more indicator after every response, first pages included.
     */
    private int flag = 0;
    private JDFoldLayout flowListView;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Filled from the words column at start and passed to the history adapter.
     */
    private List<String> historyList = new ArrayList<>();
    private SQLiteDatabase database;
    /**
     * Price sort state: "0" means price has not been sorted since another tab was chosen, "1"
     * means the last price request was "des", and "2" means it was "asc".
     */
    private String byPrice = "0";
    /**
     * The sort and order of the last request, saved by initData so a load-more repeats them; the
     * unsorted search sends empty strings.
     */
    private String sort = "", is_asc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView reads the history table and every search writes to it, so the database must be
        // open before initView runs at the end of onCreate.
        database = DataBaseManager.getInstance().openDatabase();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        linearLayout = findViewById(R.id.linear);
        text_search = findViewById(R.id.search);
        btn_zh = findViewById(R.id.btn_zh);
        btn_xl = findViewById(R.id.btn_xl);
        btn_price = findViewById(R.id.btn_price);
        icon_up = findViewById(R.id.icon_up);
        icon_down = findViewById(R.id.icon_down);
        linear_tab = findViewById(R.id.linear_tab);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.linear_price).setOnClickListener(this);
        btn_zh.setOnClickListener(this);
        btn_xl.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // A grid with span 1 in vertical orientation lays the results out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Each row shows the price after coupon, a store-type icon and label, the shop, monthly
        // sales and an image, and opens the detail screen on tap.
        adapter = new RecyclerAdapter<TbGoodsModel.DataDTO>(R.layout.item_search, list, new RecyclerAdapter.BindView<TbGoodsModel.DataDTO>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, TbGoodsModel.DataDTO obj, int position) {
                holder.setText(R.id.title, obj.getTitle());
                Float newPrice;
                // Without a coupon the shown price is zk_final_price; with one it is that minus
                // coupon_amount, e.g. "30" and "5" give 25.0. Both are parsed with Float.valueOf,
                // which throws NumberFormatException on text that is not a number.
                if (TextUtils.isEmpty(obj.getCoupon_amount())) {
                    newPrice = Float.valueOf(obj.getZk_final_price());
                    holder.setVisibility(R.id.img_coupon, false);
                } else {
                    newPrice = Float.valueOf(obj.getZk_final_price()) - Float.valueOf(obj.getCoupon_amount());
                    holder.setVisibility(R.id.img_coupon, true);
                }
                // user_type "1" picks the img_tm icon and the first label; any other value picks
                // the img_tb icon and the second label, each followed by zk_final_price.
                if (obj.getUser_type().equals("1")) {
                    holder.setImg(R.id.img_type, R.mipmap.img_tm);
                    holder.setText(R.id.normal_price, "天猫价￥" + obj.getZk_final_price());
                } else {
                    holder.setImg(R.id.img_type, R.mipmap.img_tb);
                    holder.setText(R.id.normal_price, "淘宝价￥" + obj.getZk_final_price());
                }

                holder.setText(R.id.price, String.valueOf(newPrice));
                holder.setText(R.id.shop_name, obj.getShop_title());
                holder.setText(R.id.sale_num, "月销" + obj.getVolume());
                holder.setImageResources(R.id.img_head, obj.getPict_url());
                // newPrice is captured here, so the detail screen receives the same discounted
                // price the row showed.
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SearchActivity.this, TbDetailActivity.class);
                        // When a coupon share link exists it is opened with "https:" put in front
                        // of it; otherwise item_url is passed as is.
                        if (!TextUtils.isEmpty(obj.getCoupon_share_url())) {
                            intent.putExtra("url", "https:" + obj.getCoupon_share_url());
                        } else {
                            intent.putExtra("url", obj.getItem_url());
                        }
                        intent.putExtra("type", obj.getUser_type());
                        intent.putExtra("coupon", obj.getCoupon_amount());
                        intent.putExtra("price", obj.getZk_final_price());
                        intent.putExtra("newPrice", String.valueOf(newPrice));
                        intent.putExtra("pic", obj.getPict_url());
                        intent.putExtra("saleNum", obj.getVolume());
                        // This is the activity's current query at tap time, which may differ from
                        // the query that produced this row.
                        intent.putExtra("content", content);
                        intent.putExtra("end_date", obj.getCoupon_end_time());
                        intent.putExtra("title", obj.getTitle());
                        startActivity(intent);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the response as a load-more so that finishRefresh ends the load-more
                // indicator.
                flag = 101;
                pager++;
                // The query is re-read from the input at load time, so the next page follows
                // whatever text is in the box now; the sort stays the one last chosen.
                content = text_search.getText().toString();
                initData(content, sort, is_asc);
            }
        });
        initView();
    }

    /**
     * Loads saved history into the flow layout and wires up the text box and the search button.
     */
    private void initView() {
        Cursor cursor = database.rawQuery("select * from search", null);
        //读取搜索历史
        while (cursor.moveToNext()) {
            // Every row is kept, so a word searched several times appears once per search.
            String word = cursor.getString(cursor.getColumnIndex("words"));
            historyList.add(word);
        }
        cursor.close();

        flowListView = findViewById(R.id.flow_list);
        searchHistoryAdapter = new SearchHistoryAdapter();
        searchHistoryAdapter.setNewData(historyList);
        searchHistoryAdapter.setOnItemClickListener(this);
        flowListView.setAdapter(searchHistoryAdapter);

        EditText editText = findViewById(R.id.search);
        TextView tv_search = findViewById(R.id.btn_search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty box changes the views: history comes back, and the results and
                // sort tabs are hidden. Typing new text leaves the old results showing until the
                // search button is pressed.
                if (TextUtils.isEmpty(editable)) {
                    linearLayout.setVisibility(View.VISIBLE);
                    flowListView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    linear_tab.setVisibility(View.GONE);
                }
            }
        });
        tv_search.setOnClickListener(view -> {
            content = editText.getText().toString();
            // An empty query only shows a toast; nothing is fetched or stored.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_LONG).show();
                return;
            }
            linearLayout.setVisibility(View.GONE);
            flowListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            linear_tab.setVisibility(View.VISIBLE);
            // Starting at page 1 with an empty sort makes onNext replace the old results instead
            // of appending to them.
            pager = 1;
            initData(content, "", "");
            // The query is bound as a parameter and stored even if it is already in the table;
            // addData then shows it in the history list without rereading the database.
            database.execSQL("insert into search(words) values(?)", new String[]{content});
            searchHistoryAdapter.addData(content);
        });
    }

    /**
     * Saves the sort and order for later pages, then requests page pager with 10 items on the io
     * scheduler and handles the result on the main thread.
     */
    private void initData(String content, String sort, String is_asc) {
        this.sort = sort;
        this.is_asc = is_asc;
        MyRetrofit.getApi(this).getTbList(String.valueOf(pager), "10", content, sort, is_asc).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TbGoodsModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TbGoodsModel tbGoodsModel) {
                // A first page replaces the list, even when it comes back empty or rejected. Any
                // code other than 1 leaves pager as it was, and the refresh indicator is still
                // stopped below.
                if (flag == 100 || pager == 1) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                // A null model or a code other than 1 adds nothing, so a first page stays empty.
                if (tbGoodsModel != null && tbGoodsModel.getCode() == 1) {
                    List<TbGoodsModel.DataDTO> data = tbGoodsModel.getData();
                    if (data != null && data.size() != 0) {
                        list.addAll(data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty later page steps pager back, e.g. pager 3 with no items returns
                        // to 2, so the next load-more asks for page 3 again.
                        if (pager > 1) {
                            pager--;
                        }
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
     * Stops whichever indicator flag names; with flag 0, before any load-more, nothing is stopped.
     */
    private void finishRefresh() {
        switch (flag) {
            case 100:
                refreshLayout.finishRefresh();
                break;
            case 101:
                refreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtil.canClick refuses are dropped before any branch runs.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_zh:
                // Leaving price sort sets byPrice to "0", so the next price tap starts with "des".
                byPrice = "0";
                icon_up.setVisibility(View.VISIBLE);
                icon_down.setVisibility(View.VISIBLE);
                btn_zh.setTextColor(Color.parseColor("#FF3333"));
                btn_xl.setTextColor(Color.parseColor("#666666"));
                btn_price.setTextColor(Color.parseColor("#666666"));
                // Each icon is copied from its constant state and mutated so the color filter
                // tints only this copy, not other drawables made from the same resource.
                Drawable icon_up_1 = getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate();
                icon_up_1.setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                icon_up.setImageDrawable(icon_up_1);
                Drawable icon_down_1 = getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate();
                icon_down_1.setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                icon_down.setImageDrawable(icon_down_1);
                pager = 1;
                // content is the last submitted query, not the box's current text.
                initData(content, "", "");
                break;
            case R.id.btn_xl:
                byPrice = "0";
                icon_up.setVisibility(View.VISIBLE);
                icon_down.setVisibility(View.VISIBLE);
                btn_zh.setTextColor(Color.parseColor("#666666"));
                btn_xl.setTextColor(Color.parseColor("#FF3333"));
                btn_price.setTextColor(Color.parseColor("#666666"));
                Drawable icon_up_2 = getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate();
                icon_up_2.setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                icon_up.setImageDrawable(icon_up_2);
                Drawable icon_down_2 = getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate();
                icon_down_2.setColorFilter(ContextCompat.getColor(this, R.color.selected_gray), PorterDuff.Mode.SRC_IN);
                icon_down.setImageDrawable(icon_down_2);
                pager = 1;
                // The second tab asks the API for sort "total_sales" with an empty order.
                initData(content, "total_sales", "");
                break;
            // The price area turns both arrows red, then toggles the order: "0" or "2" sends "des"
            // and shows only icon_up, while "1" sends "asc" and shows only icon_down. Three taps
            // in a row give des, asc, des.
            case R.id.linear_price:
                btn_zh.setTextColor(Color.parseColor("#666666"));
                btn_xl.setTextColor(Color.parseColor("#666666"));
                btn_price.setTextColor(Color.parseColor("#FF3333"));
                Drawable icon_up_3 = getResources().getDrawable(R.mipmap.icon_up).getConstantState().newDrawable().mutate();
                icon_up_3.setColorFilter(ContextCompat.getColor(this, R.color.selected_red), PorterDuff.Mode.SRC_IN);
                icon_up.setImageDrawable(icon_up_3);
                Drawable icon_down_3 = getResources().getDrawable(R.mipmap.icon_down).getConstantState().newDrawable().mutate();
                icon_down_3.setColorFilter(ContextCompat.getColor(this, R.color.selected_red), PorterDuff.Mode.SRC_IN);
                icon_down.setImageDrawable(icon_down_3);
                pager = 1;
                if (byPrice.equals("0") || byPrice.equals("2")) {
                    byPrice = "1";
                    icon_up.setVisibility(View.VISIBLE);
                    icon_down.setVisibility(View.GONE);
                    initData(content, "price", "des");
                } else if (byPrice.equals("1")) {
                    byPrice = "2";
                    icon_up.setVisibility(View.GONE);
                    icon_down.setVisibility(View.VISIBLE);
                    initData(content, "price", "asc");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * Tapping a history word runs it like the search button does, but with no empty check, and
     * stores the word again.
     */
    @Override
    public void onItemClick(String item) {
        content = item;
        text_search.setText(item);
        linearLayout.setVisibility(View.GONE);
        flowListView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        linear_tab.setVisibility(View.VISIBLE);
        pager = 1;
        initData(content, "", "");
        database.execSQL("insert into search(words) values(?)", new String[]{content});
        searchHistoryAdapter.addData(content);
    }
}
