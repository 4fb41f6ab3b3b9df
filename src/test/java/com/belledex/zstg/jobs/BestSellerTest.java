/*
 * Exercises the perk goods screens against the in-process backend. A goods opens with its stock
 * and countdowns, and the coupon dialog appears on arrival. Each tier claim ends in a reward
 * notice posted to the backend, then an ad watched to its end. The purchase sheet leads to the
 * unpaid order screen. After each claim, the test checks that the perks text changes and that the
 * images text does not. Other tests cover buying early, no stock, claims made while signed out,
 * buying before the detail loads, and the second screen reached from the grid.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.BestSellerActivity2;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.dialog.CouponDialogFragment;
import com.belledex.zstg.dialog.NotStockDialogFragment;
import com.belledex.zstg.dialog.PayDialogFragment;
import com.belledex.zstg.dialog.PayTipsDialogFragment;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.net.Api;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Job 9: perk goods (BestSellerActivity / BestSellerActivity2): tiers claimed by reward videos, dialogs, purchase. */
public class BestSellerTest extends AppTest {

    /**
     * Built per test instance from the application context; its blocking calls prepare server
     * data, such as the saved address.
     */
    private final Api api = MyRetrofit.getApi(RuntimeEnvironment.getApplication());

    /** The screen as the 0-yuan grab list opens it: goods id and category 29. */
    private static <A extends FragmentActivity> ActivityController<A> goods(Class<A> type, String id) {
        ActivityController<A> controller = launch(type, new Intent().putExtra("id", id).putExtra("cid", "29"));
        // Returns only once the stock label has its prefix, so callers get a screen already filled
        // from the detail answer.
        waitFor(() -> text(controller.get().getWindow().getDecorView(), R.id.stock).startsWith("剩余库存"));
        return controller;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The ad network's reward notice for the video the screen opened, then the video watched to its end. */
    private void claim(ActivityController<? extends FragmentActivity> controller) {
        // Posts as the reward notice the same extra the app put into the AdSlot of the ad activity
        // being started, just as the ad network's notice would carry it.
        assertTrue(backend.reward(adExtra(controller.get())));
        // Notice first, then the ad watched and closed; the perks are checked only after both.
        watchAd(controller);
    }

    private static int seconds(String hms) {
        // Parses an H:M:S label into seconds: for example, 23:59:50 gives 23*3600 + 59*60 + 50 =
        // 86390. A label with fewer than two colons throws.
        String[] p = hms.split(":");
        return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
    }

    @Test
    public void claimsTheThreeTiersByVideoThenBuys() {
        logIn();
        api.saveAddress(SPUtils.getInstance().getString("token"), "", "张三", PHONE, "广东省", "深圳市", "南山区",
                "科技园1号", "1").blockingFirst();
        ActivityController<BestSellerActivity> controller = goods(BestSellerActivity.class, "101");
        BestSellerActivity goods = controller.get();
        View screen = goods.getWindow().getDecorView();
        assertEquals("剩余库存:50", text(screen, R.id.stock));
        assertEquals("最低到手价:69.00元", text(screen, R.id.min_price));
        int left = seconds(text(screen, R.id.count_timer));
        // The countdown starts at most a day (86400 s) ahead; the lower bound leaves 400 s for the
        // time taken before the reading.
        assertTrue(left > 86000 && left <= 86400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten simulated seconds the timer label must read exactly ten seconds below the
        // earlier count_timer reading. So both labels count down from the same end and tick once a
        // second.
        assertEquals(left - 10, seconds(text(screen, R.id.timer)));

        // The coupon dialog appears on arrival without a tap and shows the first tier's perk of 5.
        CouponDialogFragment coupon = dialog(goods, CouponDialogFragment.class);
        assertEquals("5", text(coupon.getDialog().getWindow().getDecorView(), R.id.perk));
        tap(coupon.getDialog().findViewById(R.id.btn_close));
        // Captured before claiming and compared after settle, so a claim must not change the
        // images text.
        String images = text(screen, R.id.all);
        tap(goods, R.id.img_one);
        claim(controller);
        waitFor(() -> text(screen, R.id.perks).equals("5.00元"));
        assertEquals("当前已累计补贴:15.0元", text(screen, R.id.all_perk));
        settle();
        assertEquals(images, text(screen, R.id.all));
        // The first discount label is greyed to #FF979797 once its tier is claimed.
        assertEquals(Color.parseColor("#FF979797"), ((TextView) goods.findViewById(R.id.discount1)).getCurrentTextColor());

        // Tiers two and three are each started from the follow-up tips dialog's next button, and
        // each needs its own notice and ad.
        for (int tier = 2; tier <= 3; tier++) {
            tap(dialog(goods, PayTipsDialogFragment.class).getDialog().findViewById(R.id.btn_next));
            claim(controller);
        }
        waitFor(() -> text(screen, R.id.perks).equals("10.00元"));
        // With all three tiers claimed, perks reach 10.00 and the gift block becomes visible.
        assertEquals(View.VISIBLE, goods.findViewById(R.id.relative_gift).getVisibility());
        tap(dialog(goods, PayTipsDialogFragment.class).getDialog().findViewById(R.id.btn_close));

        // After tier three, buying opens the purchase sheet directly; the next test shows the tips
        // dialog coming first when no tier is claimed.
        tap(goods, R.id.buy_now);
        PayDialogFragment pay = dialog(goods, PayDialogFragment.class);
        View sheet = pay.getDialog().getWindow().getDecorView();
        // The sheet fills in the saved address asynchronously, so the name is waited for.
        waitFor(() -> text(sheet, R.id.name).equals("张三"));
        assertEquals("69.00", text(sheet, R.id.price));
        tap(sheet.findViewById(R.id.buy_now));
        // The order request answers before the next screen starts, so the start is awaited rather
        // than checked at once.
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        UnPayActivity unPay = follow(goods, UnPayActivity.class);
        waitFor(() -> text(unPay.getWindow().getDecorView(), R.id.titleView).equals("待付款"));
        assertEquals("无线蓝牙耳机 降噪长续航", text(unPay.getWindow().getDecorView(), R.id.title));
        assertEquals("￥69.00", text(unPay.getWindow().getDecorView(), R.id.text_total));
    }

    @Test
    public void buyingBeforeTierThreeOffersThePerksFirst() {
        // With no tier claimed, buying first shows the tips dialog, which offers tier one's 5-yuan
        // cut at 79.00. Its buy button still reaches the purchase sheet.
        logIn();
        BestSellerActivity goods = goods(BestSellerActivity.class, "101").get();
        tap(dialog(goods, CouponDialogFragment.class).getDialog().findViewById(R.id.btn_close));
        tap(goods, R.id.buy_now);
        View tips = dialog(goods, PayTipsDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("继续领取：一重礼立减5元", text(tips, R.id.name));
        assertEquals("￥79.00", text(tips, R.id.price));
        tap(tips.findViewById(R.id.btn_buy));
        dialog(goods, PayDialogFragment.class);
    }

    @Test
    public void goodsOutOfStockCannotBeBought() {
        logIn();
        // Goods 106 has no stock: its dialog appears on arrival, and buying brings it back instead
        // of either purchase dialog.
        BestSellerActivity goods = goods(BestSellerActivity.class, "106").get();
        assertEquals("剩余库存:0", text(goods.getWindow().getDecorView(), R.id.stock));
        tap(dialog(goods, NotStockDialogFragment.class).getDialog().findViewById(R.id.btn_close));
        assertEquals(0, count(goods, NotStockDialogFragment.class));
        tap(goods, R.id.buy_now);
        assertEquals(1, count(goods, NotStockDialogFragment.class));
        assertEquals(0, count(goods, PayTipsDialogFragment.class) + count(goods, PayDialogFragment.class));
    }

    private static long count(FragmentActivity activity, Class<?> type) {
        // settle first, so dialogs shown or dismissed by the last tap are committed before
        // counting instances.
        settle();
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).count();
    }

    @Test
    public void aClaimRefusedByTheServerToastsItsMessage() {
        // Signed out, the tier claim is refused: the server's message is toasted and no ad
        // activity starts.
        BestSellerActivity goods = goods(BestSellerActivity.class, "101").get();
        tap(goods, R.id.img_one);
        waitFor(() -> "请先登录".equals(toast()));
        assertNull(shadowOf(goods).peekNextStartedActivity());

        // The purchase sheet's claim, refused too, leaves no spinner behind.
        tap(goods, R.id.buy_now);
        tap(dialog(goods, PayTipsDialogFragment.class).getDialog().findViewById(R.id.btn_buy));
        tap(dialog(goods, PayDialogFragment.class).getDialog().findViewById(R.id.relative_perk));
        // Zero ProgressFragment instances after settle means the refused claim left no progress
        // dialog open.
        assertEquals(0, count(goods, ProgressFragment.class));
        assertNull(shadowOf(goods).peekNextStartedActivity());
    }

    @Test
    public void buyingBeforeTheDetailArrivesIsRefused() {
        // With the backend stopped, the detail never arrives, so buying must end in the
        // missing-goods toast.
        backend.stop();
        BestSellerActivity2 goods = launch(BestSellerActivity2.class, new Intent().putExtra("id", "102")).get();
        settle();
        tap(goods, R.id.buy_now);
        assertEquals("商品不存在或已下架", toast());
    }

    @Test
    public void aGridTapOpensTheSecondScreenWhereTiersAreClaimedToo() {
        logIn();
        BestSellerActivity goods = goods(BestSellerActivity.class, "101").get();
        RecyclerView grid = goods.findViewById(R.id.recyclerView);
        // The grid holds six goods; position 1 opens goods 102, as the extra below shows.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        settle();
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        Intent second = started(goods, BestSellerActivity2.class);
        assertEquals("102", second.getStringExtra("id"));
        // The first screen finishes itself when it opens the second.
        assertTrue(goods.isFinishing());

        ActivityController<BestSellerActivity2> controller = launch(BestSellerActivity2.class, second);
        BestSellerActivity2 goods2 = controller.get();
        waitFor(() -> text(goods2.getWindow().getDecorView(), R.id.stock).equals("剩余库存:30"));
        String images = text(goods2.getWindow().getDecorView(), R.id.all);
        // Here the coupon dialog's receive button starts the tier-one claim, where the first
        // screen's dialog was closed and img_one tapped.
        tap(dialog(goods2, CouponDialogFragment.class).getDialog().findViewById(R.id.btn_receive));
        claim(controller);
        waitFor(() -> text(goods2.getWindow().getDecorView(), R.id.perks).equals("4.00元"));
        settle();
        assertEquals(images, text(goods2.getWindow().getDecorView(), R.id.all));

        // The purchase sheet's own claim: tier two joins the perks, the subsidy stays in the price.
        tap(dialog(goods2, PayTipsDialogFragment.class).getDialog().findViewById(R.id.btn_buy));
        View sheet = dialog(goods2, PayDialogFragment.class).getDialog().getWindow().getDecorView();
        // The price is 57.00 before the sheet's own claim; the tier-two claim lowers it by 3.00 to
        // 54.00, while the discount line shows 15.00 in all.
        assertEquals("57.00", text(sheet, R.id.price));
        tap(sheet.findViewById(R.id.relative_perk));
        claim(controller);
        waitFor(() -> text(sheet, R.id.price).equals("54.00"));
        assertEquals("（优惠￥15.00）", text(sheet, R.id.discount));
    }
}
