/*
 * Robolectric tests of the coupon goods search and detail. SearchActivity fetches pages of ten,
 * re-sorts by sales or price, keeps a history that later instances read back, and opens
 * TbDetailActivity for a tapped item. The detail shows either the coupon or a buy button, lists
 * ten related goods and opens links with ACTION_VIEW. Links open only once browser() has
 * registered an https handler; without one, the screen shows a toast. The locale check restores
 * the default Locale in finally, so no later test sees the change.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.SearchActivity;
import com.belledex.zstg.activity.TbDetailActivity;
import com.belledex.zstg.dialog.TbDialogFragment;
import com.belledex.zstg.net.MyRetrofit;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 7: coupon goods search (SearchActivity) and the coupon goods' detail (TbDetailActivity). */
public class CouponSearchTest extends AppTest {

    @Test
    public void searchSortsAndPagesTheServersCouponGoods() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search(search, "店");
        // The first page holds ten goods, and the keyword is stored once, both on screen and in
        // the stored rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Collections.singletonList("店"), history(search));
        assertEquals(Collections.singletonList("店"), rows());

        // Scrolling far past the end loads the next page, which adds one item, eleven in all.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(title(list, 10).contains("瑜伽垫"));

        // The sales sort reloads from page one, dropping the appended item.
        tap(search, R.id.btn_xl);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("办公文具 中性笔 12支", "内衣 无痕舒适 两件装"), titles(list));
        // The next page keeps the sort.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Item 11 must equal the first item of page 2 fetched directly with the same keyword and
        // total_sales, so the sort must be sent with later pages too.
        assertEquals(MyRetrofit.getApi(search).getTbList("2", "10", "店", "total_sales", "").blockingFirst()
                .getData().get(0).getTitle(), title(list, 10));
        // Each tap on the price header reverses the order, so the two taps bring different goods
        // to the top.
        tap(search, R.id.linear_price);
        waitFor(() -> title(list, 0).contains("办公椅"));
        assertTrue(title(list, 1).contains("运动鞋"));
        tap(search, R.id.linear_price);
        waitFor(() -> title(list, 0).contains("中性笔"));
        assertTrue(title(list, 1).contains("保温水杯"));

        // A search that finds nothing leaves no earlier goods listed.
        search(search, "不存在的商品");
        // An empty result must clear the adapter rather than keep the previous goods.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void historyEntrySearchesAgain() {
        SearchActivity first = open(SearchActivity.class, new Intent());
        RecyclerView found = search(first, "鞋");
        // The first activity stores the word 鞋, whose search finds two goods.
        waitFor(() -> found.getAdapter().getItemCount() == 2);

        SearchActivity later = open(SearchActivity.class, new Intent());
        assertEquals(Collections.singletonList("鞋"), history(later));
        // Tapping the first history tag fills the box, searches and shows the list; the word is
        // stored again, so the stored rows hold it twice.
        tap(((ViewGroup) later.findViewById(R.id.flow_list)).getChildAt(0));
        RecyclerView list = later.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("鞋", ((EditText) later.findViewById(R.id.search)).getText().toString());
        assertEquals(Arrays.asList("鞋", "鞋"), rows());
    }

    @Test
    public void detailShowsTheCouponAndOpensItsLink() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search(search, "店");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        tap(item(list, 0));
        TbDetailActivity detail = follow(search, TbDetailActivity.class);

        assertEquals("夏季纯棉T恤 男女同款", text(detail, R.id.title));
        // The price shows one decimal, the coupon amount a whole number and the expiry as days
        // left; goods with a coupon hide the buy button.
        assertEquals("49.0", text(detail, R.id.price));
        assertEquals("10", text(detail, R.id.coupon_amount));
        assertEquals("5天后到期", text(detail, R.id.date_time));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_buy).getVisibility());
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        waitFor(() -> related.getAdapter().getItemCount() == 10);

        browser();
        // Claiming shows a dialog first, and nothing starts until a second passes; then the dialog
        // is gone and a VIEW intent opens the coupon link.
        tap(detail, R.id.btn_receive);
        TbDialogFragment dialog = dialog(detail, TbDialogFragment.class);
        assertNull(shadowOf(detail).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isAdded());
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://coupon.example.com/c/1", view.getDataString());
    }

    @Test
    public void goodsWithoutCouponOpensItsItemPageOrAsksForABrowser() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search(search, "店");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Item 2 has no coupon, so the coupon row is hidden and the buy button shown.
        tap(item(list, 2));
        TbDetailActivity detail = follow(search, TbDetailActivity.class);
        assertEquals(View.GONE, detail.findViewById(R.id.linear_coupon).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_buy).getVisibility());

        // With no browser registered, nothing resolves the link, so a toast shows and nothing
        // starts; after browser() the same tap opens the item page.
        tap(detail, R.id.linear_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请安装浏览器", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        browser();
        tap(detail, R.id.linear_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("https://item.example.com/3", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void relatedGoodsOpenTheirOwnDetail() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        RecyclerView list = search(search, "店");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        tap(item(list, 2));
        TbDetailActivity detail = follow(search, TbDetailActivity.class);
        RecyclerView related = detail.findViewById(R.id.recyclerView);
        waitFor(() -> related.getAdapter().getItemCount() == 10);

        // Prices take a decimal point whatever the device's language.
        java.util.Locale locale = java.util.Locale.getDefault();
        // German formatting would print 49,0 and the price must still read 49.0; the detail is
        // reopened from the same intent so that its grid is built under this locale.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            TbDetailActivity german = open(TbDetailActivity.class, detail.getIntent());
            RecyclerView grid = german.findViewById(R.id.recyclerView);
            waitFor(() -> grid.getAdapter().getItemCount() == 10);
            settle();
            assertEquals("49.0", ((TextView) item(grid, 0).findViewById(R.id.price)).getText().toString());
        } finally {
            java.util.Locale.setDefault(locale);
        }

        // A related item starts another TbDetailActivity whose url extra is its coupon link, and
        // the opened screen shows that item's title and expiry.
        tap(item(related, 0));
        Intent intent = started(detail, TbDetailActivity.class);
        assertEquals("https://coupon.example.com/c/1", intent.getStringExtra("url"));
        TbDetailActivity next = open(TbDetailActivity.class, intent);
        assertEquals("夏季纯棉T恤 男女同款", text(next, R.id.title));
        assertEquals("5天后到期", text(next, R.id.date_time));
    }

    /** Types the keyword and presses search; answers the result list. */
    private static RecyclerView search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search)).setText(keyword);
        // Returns the list at once; callers wait for its adapter to fill.
        tap(search, R.id.btn_search);
        return search.findViewById(R.id.recyclerView);
    }

    /** A browser is installed: it opens https links. */
    private static void browser() {
        // Registers a placeholder activity with a VIEW filter for https in the DEFAULT category,
        // which implicit intents passed to startActivity must match.
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    private static List<String> titles(RecyclerView list) {
        // The titles of the first two rows.
        return Arrays.asList(title(list, 0), title(list, 1));
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.title)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
