/*
 * Checks the mine tab of MainActivity against data set up on the backend. A logged-in user earns
 * coins and money through sign-in rewards and an exchange, then places orders. The tab must show
 * the masked phone, the balances, the order badges and a six-item guess-you-like grid, and each
 * entry tap must start its activity with the expected extras. The second test returns results 1003
 * and 1002 to the tab after changing orders or coins on the server, and expects the badges or
 * coins to refresh. loggedIn must run first, because mine waits on the logged-in profile and the
 * test's own server calls use api and token.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.CashOutActivity;
import com.belledex.zstg.activity.ExchangeActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.MyOrdersActivity;
import com.belledex.zstg.activity.PhoneBillsActivity;
import com.belledex.zstg.activity.ServiceCenterActivity;
import com.belledex.zstg.activity.SettingActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.net.Api;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 14: the mine tab's profile, balances, order badges, guess-you-like grid and entries. */
public class MineTest extends AppTest {

    /**
     * Set by loggedIn and null until it runs.
     */
    private Api api;
    private String token;

    private void loggedIn() {
        logIn();
        // The API and token are read once after login and shared by the test's direct server
        // calls.
        api = MyRetrofit.getApi(RuntimeEnvironment.getApplication());
        token = SPUtils.getInstance().getString("token");
    }

    /** MainActivity with the mine tab chosen, once it shows the user's profile and coins, the first order badge and the grid. */
    private MainActivity mine(int coins) {
        MainActivity main = open(MainActivity.class, new Intent());
        // A RadioButton's click has no click listener to report, so it is not tap()ped.
        main.findViewById(R.id.rb_mine).performClick();
        // The phone must show with its middle four digits masked and the coins must equal the
        // value passed in. num1 is the first order badge, and the grid must hold at least one item
        // before the tab counts as loaded.
        waitFor(() -> text(main, R.id.phone_num).equals("138****8000") && text(main, R.id.coins).equals(String.valueOf(coins))
                && main.findViewById(R.id.num1).getVisibility() == View.VISIBLE
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the entry and returns the intent it started, after checking that its target is type.
     */
    private static Intent entry(Activity main, int id, Class<? extends Activity> type) {
        tap(main, id);
        return started(main, type);
    }

    @Test
    public void showsTheUsersDataAndOpensEveryEntry() {
        loggedIn();
        // A sign-in reward, an exchange, then the doubled reward, so that both coins and money are
        // nonzero when the profile is read, as asserted before the tab opens.
        signInReward("sign_in");
        api.exchange(token).blockingFirst();
        signInReward("sign_in_adv");
        UserBean.DataDTO me = api.getUserInfo(token).blockingFirst().getData();
        // One 201 order stays unpaid and one 202 order is paid, so the first two badges read 1 and
        // the last two are hidden.
        order(201);
        backend.pay(order(202));

        assertTrue(me.getCoin() > 0 && !"0.00".equals(me.getMoney()));
        MainActivity main = mine(me.getCoin());
        assertEquals(me.getMoney(), text(main, R.id.money));
        assertEquals("1", text(main, R.id.num1));
        assertEquals("1", text(main, R.id.num2));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.num3).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.num4).getVisibility());
        RecyclerView guess = main.findViewById(R.id.recyclerView);
        assertEquals(6, guess.getAdapter().getItemCount());
        // Back on the tab, its view is built again with the grid loaded once more.
        main.findViewById(R.id.rb_home).performClick();
        // settle lets the tab switch finish before the mine tab is chosen again and its grid is
        // read anew.
        settle();
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        guess = main.findViewById(R.id.recyclerView);
        assertEquals(6, guess.getAdapter().getItemCount());

        tap(guess.getChildAt(0));
        Intent goods = shadowOf(main).getNextStartedActivity();
        // A goods id starting with 1 opens BestSellerActivity and any other id opens
        // TttmDetailActivity, so the first cell's id decides which class is expected.
        boolean perkGoods = goods.getStringExtra("id").startsWith("1");
        assertEquals((perkGoods ? BestSellerActivity.class : TttmDetailActivity.class).getName(),
                goods.getComponent().getClassName());

        Intent about = entry(main, R.id.about_us, ZeroRuleActivity.class);
        assertEquals("3", about.getStringExtra("id"));
        assertEquals("关于我们", about.getStringExtra("title"));
        entry(main, R.id.btn_center, ServiceCenterActivity.class);
        entry(main, R.id.line_phone_coupon, PhoneBillsActivity.class);
        assertEquals("客服咨询", entry(main, R.id.btn_kefu, WebViewActivity.class).getStringExtra("title"));
        entry(main, R.id.btn_setting, SettingActivity.class);
        // The all-orders entry sends no type extra, while the badge rows send pay, send, receive
        // and success.
        assertNull(entry(main, R.id.relative_orders, MyOrdersActivity.class).getStringExtra("type"));
        assertEquals("pay", entry(main, R.id.btn_un_pay, MyOrdersActivity.class).getStringExtra("type"));
        assertEquals("send", entry(main, R.id.btn_un_send, MyOrdersActivity.class).getStringExtra("type"));
        assertEquals("receive", entry(main, R.id.btn_un_receive, MyOrdersActivity.class).getStringExtra("type"));
        assertEquals("success", entry(main, R.id.btn_complete, MyOrdersActivity.class).getStringExtra("type"));
        // The coin and money entries hand the shown balances to their screens as strings.
        assertEquals(String.valueOf(me.getCoin()), entry(main, R.id.linear_coin, ExchangeActivity.class).getStringExtra("coin"));
        assertEquals(me.getMoney(), entry(main, R.id.linear_money, CashOutActivity.class).getStringExtra("money"));
        entry(main, R.id.linear_address, AddressManageActivity.class);
    }

    @Test
    public void comingBackFromOrdersOrCashOutRefreshesBadgesOrBalances() {
        loggedIn();
        // A single unpaid order, so the first badge reads 1 and the coins are still 0.
        String sn = order(201);
        MainActivity main = mine(0);
        assertEquals("1", text(main, R.id.num1));

        Intent orders = entry(main, R.id.btn_un_pay, MyOrdersActivity.class);
        // The order is cancelled on the server by its numeric id, looked up from its sn, while
        // MyOrdersActivity is open. Result code 1003 then makes the tab reload the badges, which
        // hides num1.
        api.cancel(token, String.valueOf(api.orderDetail(token, null, sn).blockingFirst().getData().getId())).blockingFirst();
        shadowOf(main).receiveResult(orders, 1003, null);
        waitFor(() -> main.findViewById(R.id.num1).getVisibility() == View.INVISIBLE);

        Intent cashOut = entry(main, R.id.linear_money, CashOutActivity.class);
        // Coins change on the server while cash-out is open, and result code 1002 then refreshes
        // the balance shown.
        signInReward("sign_in");
        shadowOf(main).receiveResult(cashOut, 1002, null);
        int coins = api.getUserInfo(token).blockingFirst().getData().getCoin();
        waitFor(() -> text(main, R.id.coins).equals(String.valueOf(coins)));
    }
}
