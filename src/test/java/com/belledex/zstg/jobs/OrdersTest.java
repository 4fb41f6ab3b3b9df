/*
 * Checks MyOrdersActivity's status tabs and the UnPayActivity detail screen against orders created
 * on the backend. orders opens the list with a type extra and waits until the shown page holds a
 * given count, or until its empty image shows when the count is 0. shown and rows find the current
 * ViewPager page and its list. The tests cover paging with ten orders per first page, pay, cancel,
 * delete and receipt from the detail, and the result codes 101, 1001 and 1003 passed between
 * detail and list. The detail's title names the order's status and is waited for before each
 * check.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.MyOrdersActivity;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 12: the order tabs, and the order detail screen's pay, cancel, delete, receipt, logistics and service. */
public class OrdersTest extends AppTest {

    /** MyOrdersActivity opened with the type extra the mine tab sends (null: none), once its page lists count orders. */
    private static MyOrdersActivity orders(String type, int count) {
        Intent intent = new Intent();
        if (type != null) {
            intent.putExtra("type", type);
        }
        MyOrdersActivity activity = open(MyOrdersActivity.class, intent);
        // A count of 0 is checked through the empty image, because an empty list gives no count to
        // wait on.
        waitFor(() -> count == 0 ? shown(activity).findViewById(R.id.img_empty).getVisibility() == View.VISIBLE
                : rows(activity).getAdapter().getItemCount() == count);
        return activity;
    }

    /** The page the screen shows. */
    private static View shown(MyOrdersActivity orders) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // page gets the pager's current index, so the page follows whichever tab the type extra
        // chose.
        return page(orders, pager, pager.getCurrentItem());
    }

    private static RecyclerView rows(MyOrdersActivity orders) {
        return shown(orders).findViewById(R.id.recyclerView);
    }

    private static void waitForTitle(UnPayActivity detail, String title) {
        waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.titleView)).getText().toString()));
    }

    @Test
    public void tabsListTheOrdersUnderTheirStatusWithPaging() throws Exception {
        logIn();
        // Nine unpaid orders, one paid and one shipped make eleven in all, so the first page shows
        // ten and the eleventh needs a load-more.
        for (int i = 0; i < 9; i++) {
            order(201);
        }
        String paid = order(202);
        String shipped = order(203);
        backend.pay(paid);
        backend.pay(shipped);
        backend.ship(shipped);

        MyOrdersActivity allOrders = orders(null, 10);
        RecyclerView all = rows(allOrders);
        // The last order created, the shipped one, is the first row, and its status reads as
        // awaiting receipt.
        assertTrue(texts(all.getChildAt(0)).contains("待收货\n洗衣凝珠 52颗"));
        // A load-more lost on the network: the next pull asks for the same page.
        backend.stop();
        // Scrolling to the end triggers the load-more while the backend is stopped, so that
        // request fails. settle lets the failure finish before the backend restarts.
        all.scrollBy(0, 100000);
        settle();
        backend.start();
        pullUp(shown(allOrders).findViewById(R.id.refreshLayout));
        // Reaching eleven rows shows that the pull asked for the second page again.
        waitFor(() -> all.getAdapter().getItemCount() == 11);

        MyOrdersActivity toPay = orders("pay", 9);
        // The pay type opens the tab at index 1; success opens index 4, as checked below.
        assertEquals(1, ((ViewPager) toPay.findViewById(R.id.view_pager)).getCurrentItem());
        // Unpaid rows show a pay button.
        assertEquals(View.VISIBLE, rows(toPay).getChildAt(0).findViewById(R.id.btn_pay).getVisibility());

        // The to-send list shows a "暂无数据" row until its answer arrives.
        RecyclerView toSend = rows(orders("send", 1));
        // The real row replaces the placeholder, so this text check, not the count, proves that
        // the answer arrived.
        waitFor(() -> texts(toSend).contains("待发货\n原木抽纸 24包整箱"));

        RecyclerView toReceive = rows(orders("receive", 1));
        assertTrue(texts(toReceive.getChildAt(0)).contains("待收货\n洗衣凝珠 52颗"));

        MyOrdersActivity done = orders("success", 0);
        assertEquals(4, ((ViewPager) done.findViewById(R.id.view_pager)).getCurrentItem());
        // On the done tab the empty image shows and the adapter holds no rows.
        assertEquals(0, rows(done).getAdapter().getItemCount());
    }

    @Test
    public void payFromTheDetailShowsAlipaysAnswerAndReloads() {
        logIn();
        String sn = order(201);
        MyOrdersActivity all = orders(null, 1);
        tap(rows(all).getChildAt(0));
        UnPayActivity detail = follow(all, UnPayActivity.class);
        waitForTitle(detail, "待付款");
        // One 201 order totals 39.90 on the detail.
        assertEquals("￥39.90", ((TextView) detail.findViewById(R.id.text_total)).getText().toString());

        tap(detail, R.id.btn_pay);
        // The payment answer here is a failure. The detail reloads with the order still awaiting
        // payment.
        waitFor(() -> "支付失败".equals(toast()));
        waitForTitle(detail, "待付款");

        // The payment provider's notice: the order, opened again, waits to be shipped.
        backend.pay(sn);
        // A fresh UnPayActivity built from the same intent loads the order again, which now awaits
        // shipment and has its pay button gone.
        UnPayActivity paid = open(UnPayActivity.class, detail.getIntent());
        waitForTitle(paid, "待发货");
        assertEquals(View.GONE, paid.findViewById(R.id.btn_pay).getVisibility());

        tap(paid, R.id.btn_kefu);
        assertEquals("客服咨询", started(paid, WebViewActivity.class).getStringExtra("title"));
    }

    @Test
    public void cancelThenDeleteFromTheDetailReloadsTheListFromItsFirstPage() {
        logIn();
        // Eleven orders make two pages; once the scroll loads the second page, the list holds 11.
        for (int i = 0; i < 11; i++) {
            order(201);
        }
        MyOrdersActivity all = orders(null, 10);
        rows(all).scrollBy(0, 100000);
        waitFor(() -> rows(all).getAdapter().getItemCount() == 11);
        tap(rows(all).getChildAt(0));
        // peek leaves the intent queued so follow can still open it. It is kept to serve as the
        // request intent when the result is delivered.
        Intent opened = shadowOf(all).peekNextStartedActivity();
        UnPayActivity detail = follow(all, UnPayActivity.class);
        waitForTitle(detail, "待付款");

        tap(detail, R.id.btn_cancel);
        waitForTitle(detail, "已取消");
        assertEquals(View.GONE, detail.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_del).getVisibility());

        tap(detail, R.id.btn_del);
        waitFor(detail::isFinishing);
        assertEquals("订单已删除", toast());
        // Deleting finishes the detail with result 101. Passing that result to the list makes it
        // reload, and with ten orders left the first page holds ten rows.
        assertEquals(101, shadowOf(detail).getResultCode());
        shadowOf(all).receiveResult(opened, 101, null);
        waitFor(() -> rows(all).getAdapter().getItemCount() == 10);
    }

    @Test
    public void receiptAfterShippingShowsLogisticsAndMovesTheOrderToDone() {
        logIn();
        // A 203 order that is paid and shipped appears under the receive tab.
        String sn = order(203);
        backend.pay(sn);
        backend.ship(sn);
        MyOrdersActivity toReceive = orders("receive", 1);
        tap(rows(toReceive).getChildAt(0));
        UnPayActivity detail = follow(toReceive, UnPayActivity.class);
        waitForTitle(detail, "待收货");

        String express = ((TextView) detail.findViewById(R.id.send_num)).getText().toString();
        // The shipment number is SF followed by digits, and it becomes the nu parameter of the
        // tracking URL.
        assertTrue(express.matches("SF\\d+"));
        tap(detail, R.id.relative_info);
        Intent logistics = started(detail, WebViewActivity.class);
        assertEquals("https://m.kuaidi100.com/result.jsp?nu=" + express, logistics.getStringExtra("url"));
        assertEquals("物流信息", logistics.getStringExtra("title"));

        tap(detail, R.id.btn_confirm);
        waitFor(detail::isFinishing);
        assertEquals("已确认收货", toast());
        // Receipt also finishes the detail with result 101, and the order then shows under the
        // success tab.
        assertEquals(101, shadowOf(detail).getResultCode());
        RecyclerView done = rows(orders("success", 1));
        assertTrue(texts(done.getChildAt(0)).contains("已评价\n洗衣凝珠 52颗"));
    }

    @Test
    public void toPayTabReloadsAfterARowCancelAndAfterAPaidDetail() {
        logIn();
        for (int i = 0; i < 11; i++) {
            order(201);
        }
        // With page 2 loaded, a row's cancel lists the first page again.
        MyOrdersActivity toPay = orders("pay", 10);
        RecyclerView list = rows(toPay);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Cancels the last row, which is on page two. The list then holds ten rows again and the
        // activity's result is set to 1003.
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.btn_cancel));
        waitFor(() -> rows(toPay).getAdapter().getItemCount() == 10);
        assertEquals(1003, shadowOf(toPay).getResultCode());

        MyOrdersActivity again = orders("pay", 10);
        tap(rows(again).getChildAt(0));
        Intent opened = started(again, UnPayActivity.class);
        // The first unpaid order on the server's page 1 is paid behind the screen. Result 1001
        // from the detail then makes the list reload to the nine that remain unpaid, and result
        // 1003 is set again.
        assertTrue(backend.pay(MyRetrofit.getApi(again).getOrderList(SPUtils.getInstance().getString("token"), 1, "nopay")
                .blockingFirst().getData().getData().get(0).getOrder_sn()));
        shadowOf(again).receiveResult(opened, 1001, null);
        waitFor(() -> rows(again).getAdapter().getItemCount() == 9);
        assertEquals(1003, shadowOf(again).getResultCode());

        // A cancel whose answer comes after the screen is gone.
        ActivityController<MyOrdersActivity> left = launch(MyOrdersActivity.class, new Intent().putExtra("type", "pay"));
        waitFor(() -> rows(left.get()).getAdapter().getItemCount() == 9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        rows(left.get()).getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        // The activity is destroyed while the cancel request may still be pending, and settle then
        // lets its answer arrive after the screen is gone.
        left.pause().stop().destroy();
        settle();
    }
}
