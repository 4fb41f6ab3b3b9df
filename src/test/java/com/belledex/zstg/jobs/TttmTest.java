/*
 * Tests the special-sale landing TttmActivity with a signed-in user. landing launches it and waits
 * for the perk price "9.90元", the sign that the subsidy status has loaded; assertSubsidyActive
 * checks the buttons and end date shown for a bought subsidy. One test walks the two goods tabs,
 * the discount offer and a rewarded video. Another pays by Alipay, which fails under Robolectric,
 * then marks that order paid on the backend and opens a fresh landing. The last stops the backend
 * before an ad order to check that no progress spinner stays behind.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.activity.MyOrdersActivity;
import com.belledex.zstg.activity.TttmActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.dialog.DiscountDialogFragment;
import com.belledex.zstg.dialog.PayTypeDialogFragment;
import com.belledex.zstg.fragment.DaysSpecialFragment;
import com.belledex.zstg.fragment.ProgressFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** Job 10: the special-sale landing TttmActivity: subsidy status, goods tabs, discount and pay-type dialogs. */
public class TttmTest extends AppTest {

    /**
     * This is the same helper as in TttmDetailTest: it throws if id is missing under root or is
     * not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ActivityController<TttmActivity> landing() {
        ActivityController<TttmActivity> controller = launch(TttmActivity.class, new Intent());
        // The controller is returned, not just the activity, so watchAd can pause and resume the
        // host.
        waitFor(() -> text(controller.get().getWindow().getDecorView(), R.id.price).equals("9.90元"));
        return controller;
    }

    /** The subsidy shows as bought: btn_use and its end date, perk's end day is a week on. */
    private static void assertSubsidyActive(TttmActivity landing) {
        assertEquals(View.VISIBLE, landing.findViewById(R.id.btn_use).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.btn_adv).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.buy_only).getVisibility());
        // 7 * 86400_000L is 604,800,000 ms, seven days added to now, formatted in the default zone
        // the way end_date shows it.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 7 * 86400_000L));
        assertEquals("有效期至:" + day, text(landing.getWindow().getDecorView(), R.id.end_date));
    }

    @Test
    public void showsTheGoodsAndGrantsTheSubsidyByVideo() {
        logIn();
        ActivityController<TttmActivity> controller = landing();
        TttmActivity landing = controller.get();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.btn_adv).getVisibility());
        assertEquals(View.VISIBLE, landing.findViewById(R.id.buy_only).getVisibility());
        assertEquals(View.GONE, landing.findViewById(R.id.btn_use).getVisibility());

        // There is one DaysSpecialFragment per goods tab, and each loads its own three-item grid.
        List<DaysSpecialFragment> pages = landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DaysSpecialFragment).map(f -> (DaysSpecialFragment) f).collect(Collectors.toList());
        assertEquals(2, pages.size());
        for (DaysSpecialFragment page : pages) {
            RecyclerView grid = page.getView().findViewById(R.id.recyclerView);
            waitFor(() -> grid.getAdapter().getItemCount() == 3);
        }
        // Lets late answers land before reading view holders, which could otherwise still be
        // missing.
        settle();
        RecyclerView second = pages.get(1).getView().findViewById(R.id.recyclerView);
        // The first item of the second tab is goods 204 in category 302.
        tap(second.findViewHolderForAdapterPosition(0).itemView);
        Intent fromTab = started(landing, TttmDetailActivity.class);
        assertEquals("204", fromTab.getStringExtra("id"));
        assertEquals("302", fromTab.getStringExtra("cid"));

        // The discount offer appears without any tap once the landing has loaded; it offers goods
        // 201 at its sale price.
        View offer = dialog(landing, DiscountDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("纯棉毛巾 三条装", text(offer, R.id.name));
        assertEquals("19.90", text(offer, R.id.price));
        assertEquals("直降20.00元", text(offer, R.id.discount));
        tap(offer.findViewById(R.id.btn_start));
        Intent detail = started(landing, TttmDetailActivity.class);
        assertEquals("201", detail.getStringExtra("id"));
        assertEquals("301", detail.getStringExtra("cid"));
        // The landing passes its loaded perk price on as an extra.
        assertEquals("9.90", detail.getStringExtra("perkPrice"));

        tap(landing, R.id.btn_adv);
        // The AdSlot extra marks a perk reward; passing it on to the backend grants the subsidy
        // for this user.
        String extra = adExtra(landing);
        assertTrue(extra.contains("\"type\":\"perk\""));
        assertTrue(backend.reward(extra));
        watchAd(controller);
        waitFor(() -> landing.findViewById(R.id.btn_use).getVisibility() == View.VISIBLE);
        assertSubsidyActive(landing);

        tap(landing, R.id.orders);
        started(landing, MyOrdersActivity.class);
        tap(landing, R.id.address);
        started(landing, AddressManageActivity.class);
    }

    @Test
    public void buysTheSubsidyThroughTheChosenPayment() {
        logIn();
        TttmActivity landing = landing().get();
        // buy_only opens the pay-type sheet; the WeChat row is shown, but Alipay is the one
        // tapped.
        tap(landing, R.id.buy_only);
        View ways = dialog(landing, PayTypeDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals(View.VISIBLE, ways.findViewById(R.id.relative_wx).getVisibility());
        tap(ways.findViewById(R.id.relative_zfb));

        // Alipay answers no success under Robolectric: the app says so and reads the status again.
        waitFor(() -> "支付失败".equals(toast()));
        settle();
        assertEquals(View.GONE, landing.findViewById(R.id.btn_use).getVisibility());
        // The app logs the subsidy order's order_sn under this tag; backend.pay marks it paid, so
        // the failed payment is settled on the server side.
        String oid = ShadowLog.getLogsForTag("order_sn").get(0).msg;
        assertTrue(backend.pay(oid));

        // A fresh landing reads the status again and now shows the subsidy as bought.
        TttmActivity again = landing().get();
        waitFor(() -> again.findViewById(R.id.btn_use).getVisibility() == View.VISIBLE);
        assertSubsidyActive(again);
    }

    @Test
    public void anAdOrderLostOnTheNetworkLeavesNoSpinner() {
        logIn();
        TttmActivity landing = landing().get();
        // The backend stops after the landing has loaded, so the ad-order request fails.
        backend.stop();
        tap(landing, R.id.btn_adv);
        waitFor(() -> toast() != null);
        settle();
        // The failure must also remove the ProgressFragment the request shows.
        assertTrue(landing.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ProgressFragment));
    }
}
