/*
 * Drives the special-sale detail screens against the backend AppTest starts for each test. Each
 * test signs in through user, opens a screen with screen or detail, and waits for the stock line
 * as the sign that the goods answer has been applied. It then works the purchase sheet that
 * openPayDialog brings up. Alipay reports no success under Robolectric, so paid flows end in
 * UnPayActivity, and builtOrderFee reads back the total of the order the app built. Other tests
 * cover the refusal without an address, the grid swapping TttmDetailActivity and
 * TttmDetailActivity2, and screens that meet a stopped backend or are destroyed before their
 * answers arrive.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.TttmDetailActivity2;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.dialog.TtPayDialogFragment;
import com.belledex.zstg.net.Api;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 8: special-sale detail (TttmDetailActivity / TttmDetailActivity2) and its purchase dialog. */
public class TttmDetailTest extends AppTest {

    private final Api api = MyRetrofit.getApi(RuntimeEnvironment.getApplication());

    /** Logs in with the perk price MainActivity stores at start; with an address when asked. */
    private void user(boolean withAddress) {
        // Must run first: saveAddress below reads the token that logIn stores.
        logIn();
        // screen also hands the detail screens 9.90 as the perkPrice extra, so both sources agree.
        SPUtils.getInstance().put("perkPrice", "9.90");
        if (withAddress) {
            // The address is saved before any detail screen opens, so the purchase sheet opened
            // later has one to show.
            api.saveAddress(SPUtils.getInstance().getString("token"), "", "张三", PHONE, "广东省", "深圳市",
                    "南山区", "科技园1号", "0").blockingFirst();
        }
    }

    /** The detail screen as TttmActivity opens it: goods id, its category and the perk price. */
    private static <A extends android.app.Activity> ActivityController<A> screen(Class<A> type, String id) {
        // cid 301 is the category the grid taps carry on to the next screen. launch runs the
        // screen up to resumed, and the returned controller lets
        // aVideoGrantsTheSubsidyAndTheSalePrice pause and resume it around an ad.
        return launch(type, new Intent().putExtra("id", id).putExtra("cid", "301").putExtra("perkPrice", "9.90"));
    }

    private static <A extends android.app.Activity> A detail(Class<A> type, String id) {
        // For tests that never pause the screen, the controller is dropped.
        return screen(type, id).get();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if id is not a TextView and NullPointerException if id is
        // absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TtPayDialogFragment openPayDialog(TttmDetailActivity detail) {
        // The buy bar opens the sheet; dialog waits until the fragment is attached, and settle
        // lets the sheet's own requests answer before any field is read.
        tap(detail, R.id.linear);
        TtPayDialogFragment pay = dialog(detail, TtPayDialogFragment.class);
        settle();
        return pay;
    }

    @Test
    public void buysTheGoodsWithTheSubsidy() {
        user(true);
        TttmDetailActivity detail = detail(TttmDetailActivity.class, "201");
        // Price fields are only filled once the goods answer arrives, so reading them before this
        // wait could see stale text.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.stock).equals("还剩200件"));
        assertEquals("19.90", text(detail.getWindow().getDecorView(), R.id.price));
        // The original price is 39.90 (see the unchecked-subsidy test): 39.90 minus 20.00 gives
        // the 19.90 sale price.
        assertEquals("直降20.00元", text(detail.getWindow().getDecorView(), R.id.discount));
        Spanned title = (Spanned) ((TextView) detail.findViewById(R.id.title)).getText();
        assertTrue(title.toString().endsWith("纯棉毛巾 三条装"));
        // The title starts with an ImageSpan whose source is the drawable id as text;
        // TttmDetailActivity2 tags its title with a different drawable.
        ImageSpan tag = title.getSpans(0, title.length(), ImageSpan.class)[0];
        assertEquals(String.valueOf(R.drawable.best_seller_te), tag.getSource());
        assertNotNull(tag.getDrawable());
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);

        View dialog = openPayDialog(detail).getDialog().getWindow().getDecorView();
        assertEquals("张三", text(dialog, R.id.name));
        assertEquals("广东省 深圳市 南山区 科技园1号", text(dialog, R.id.address));
        // 29.80 is the 19.90 sale price plus the 9.90 perk price, so by default the subsidy is
        // bought together with the goods.
        assertEquals("29.80", text(dialog, R.id.pay_price));
        tap(dialog.findViewById(R.id.btn_pay));

        // Alipay answers no success under Robolectric; the order waits in UnPayActivity.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // "支付失败" is the payment-failed toast.
        assertEquals("支付失败", toast());
        UnPayActivity unPay = follow(detail, UnPayActivity.class);
        waitFor(() -> text(unPay.getWindow().getDecorView(), R.id.titleView).equals("待付款"));
        assertEquals("纯棉毛巾 三条装", text(unPay.getWindow().getDecorView(), R.id.title));
        assertEquals("￥29.80", text(unPay.getWindow().getDecorView(), R.id.text_total));
        // The order_sn the app handed to UnPayActivity must match the newest unpaid order on page
        // 1 of the backend's list.
        String sn = unPay.getIntent().getStringExtra("order_sn");
        assertEquals(sn, api.getOrderList(SPUtils.getInstance().getString("token"), 1, "nopay")
                .blockingFirst().getData().getData().get(0).getOrder_sn());
    }

    /** The total of the order the dialog built, once the app has opened it in UnPayActivity. */
    private String builtOrderFee(TttmDetailActivity detail) {
        // The app starts UnPayActivity only after the order request answers, hence the wait before
        // started checks the type.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        String sn = started(detail, UnPayActivity.class).getStringExtra("order_sn");
        // total_fee comes back as a string, so callers compare it with a string such as "39.90".
        return api.orderDetail(SPUtils.getInstance().getString("token"), "", sn).blockingFirst().getData().getTotal_fee();
    }

    @Test
    public void uncheckingTheSubsidyPaysTheOriginalPrice() {
        user(true);
        TttmDetailActivity detail = detail(TttmDetailActivity.class, "201");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.stock).equals("还剩200件"));
        View dialog = openPayDialog(detail).getDialog().getWindow().getDecorView();
        // Unchecking pay_select drops both the subsidy and its fee: the price goes back to the
        // original 39.90 with nothing deducted.
        tap(dialog.findViewById(R.id.pay_select));
        assertEquals("39.90", text(dialog, R.id.pay_price));
        assertEquals("已减0元", text(dialog, R.id.tips));
        tap(dialog.findViewById(R.id.btn_pay));
        assertEquals("39.90", builtOrderFee(detail));
    }

    @Test
    public void aVideoGrantsTheSubsidyAndTheSalePrice() {
        user(true);
        ActivityController<TttmDetailActivity> controller = screen(TttmDetailActivity.class, "201");
        TttmDetailActivity detail = controller.get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.stock).equals("还剩200件"));
        View dialog = openPayDialog(detail).getDialog().getWindow().getDecorView();
        // btn_free opens a reward ad. The backend gets the reward notice with the extra the app
        // put in the AdSlot before watchAd plays the ad and returns to the screen.
        tap(dialog.findViewById(R.id.btn_free));
        assertTrue(backend.reward(adExtra(detail)));
        watchAd(controller);
        // Once the subsidy is granted by video, no perk fee is added and only the 19.90 sale price
        // remains.
        waitFor(() -> text(dialog, R.id.pay_price).equals("19.90"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.relative_price).getVisibility());
        // The countdown starts at 168 hours (seven days); the pattern accepts it still at
        // 168:00:00 or a few seconds lower.
        assertTrue(text(dialog, R.id.count_timer).matches("167:59:\\d\\d|168:00:00"));
        tap(dialog.findViewById(R.id.btn_pay));
        assertEquals("19.90", builtOrderFee(detail));
    }

    @Test
    public void withoutAnAddressNoOrderIsBuilt() throws Exception {
        user(false);
        TttmDetailActivity detail = detail(TttmDetailActivity.class, "201");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.stock).equals("还剩200件"));
        View dialog = openPayDialog(detail).getDialog().getWindow().getDecorView();
        // With no saved address, the address field shows the prompt to fill one in.
        assertEquals("填写收货地址", text(dialog, R.id.address));
        tap(dialog.findViewById(R.id.btn_pay));
        settle();
        // The refusal is shown in a Snackbar, and the checks below confirm that no screen was
        // started and that the backend holds no order at all.
        assertEquals("请填写收货地址", text(dialog, com.google.android.material.R.id.snackbar_text));
        assertNull(shadowOf(detail).peekNextStartedActivity());
        assertTrue(api.getOrderList(SPUtils.getInstance().getString("token"), 1, "all").blockingFirst()
                .getData().getData().isEmpty());
    }

    @Test
    public void gridTapsSwapTheTwoDetailScreens() {
        // No login is needed: the grid and the goods load without a token.
        TttmDetailActivity detail = detail(TttmDetailActivity.class, "201");
        RecyclerView grid = detail.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Item 1 of the grid is goods 202; the tap opens TttmDetailActivity2 with the same cid and
        // finishes this screen.
        tap(item(grid, 1));
        Intent second = started(detail, TttmDetailActivity2.class);
        assertEquals("202", second.getStringExtra("id"));
        assertEquals("301", second.getStringExtra("cid"));
        assertTrue(detail.isFinishing());

        TttmDetailActivity2 detail2 = open(TttmDetailActivity2.class, second);
        // Goods 202 has 300 in stock, which marks its answer as applied.
        waitFor(() -> text(detail2.getWindow().getDecorView(), R.id.stock).equals("还剩300件"));
        Spanned title = (Spanned) ((TextView) detail2.findViewById(R.id.title)).getText();
        assertEquals(String.valueOf(R.drawable.action_zero), title.getSpans(0, title.length(), ImageSpan.class)[0].getSource());
        RecyclerView grid2 = detail2.findViewById(R.id.recyclerView);
        waitFor(() -> grid2.getAdapter().getItemCount() == 3);
        tap(item(grid2, 0));
        // The second screen sends taps to TttmDetailActivity, so item 0 (goods 201) leads back and
        // this screen finishes too.
        assertEquals("201", started(detail2, TttmDetailActivity.class).getStringExtra("id"));
        assertTrue(detail2.isFinishing());
    }

    @Test
    public void withoutTheSubsidyStateTheSheetClosesAndLeftScreensStayQuiet() throws Exception {
        user(true);
        TttmDetailActivity detail = detail(TttmDetailActivity.class, "201");
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.stock).equals("还剩200件"));
        // The backend stops only after the goods have loaded, so the only request that fails is
        // the subsidy-status one the buy bar sends.
        backend.stop();
        tap(detail, R.id.linear);
        waitFor(() -> toast() != null);
        settle();
        // On the failure toast, the sheet must not be left attached.
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof TtPayDialogFragment));

        // Detail screens left before their answer arrives.
        backend.start();
        // Each screen is created, which sends its requests, and destroyed at once; settle then
        // lets the answers arrive, and AppTest's noCrash fails the test if a callback throws. The
        // same intent, with id 201, serves both screen types.
        Robolectric.buildActivity(TttmDetailActivity.class, detail.getIntent()).create().destroy();
        Robolectric.buildActivity(TttmDetailActivity2.class, detail.getIntent()).create().destroy();
        settle();
    }
}
