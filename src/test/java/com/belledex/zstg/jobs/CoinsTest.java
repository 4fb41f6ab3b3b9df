/*
 * Robolectric test of ExchangeActivity. After a sign-in reward, it checks the coin count, the coin
 * details, the exchange into money and the exchange record, comparing each against the server's
 * user info. The screen's ViewPager holds the coin details on page 0 and the exchange records on
 * page 1.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.ExchangeActivity;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the coin balance, coin details and exchange records; exchanging coins for cash. */
public class CoinsTest extends AppTest {

    /**
     * Reads the list inside ViewPager page tab: 0 is the coin details and 1 the exchange records.
     */
    private static RecyclerView rows(ExchangeActivity exchange, int tab) {
        return page(exchange, (ViewPager) exchange.findViewById(R.id.view_pager), tab).findViewById(R.id.recyclerView);
    }

    private static String coins(ExchangeActivity exchange) {
        return ((TextView) exchange.findViewById(R.id.coins)).getText().toString();
    }

    /** The name and coins of row i, as "name coins". */
    private static String row(RecyclerView list, int i) {
        // Reads the row's laid-out child view, so only rows already on screen can be read.
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.coins)).getText();
    }

    private String money() {
        return MyRetrofit.getApi(RuntimeEnvironment.getApplication())
                .getUserInfo(SPUtils.getInstance().getString("token")).blockingFirst().getData().getMoney();
    }

    @Test
    public void exchangeTurnsTheSignInCoinsIntoMoneyAndRecordsIt() {
        logIn();
        signInReward("sign_in");
        // The sign-in reward is the only coin entry, so the details list is expected to hold one
        // row.
        int coins = MyRetrofit.getApi(RuntimeEnvironment.getApplication())
                .getUserInfo(SPUtils.getInstance().getString("token")).blockingFirst().getData().getCoin();
        // Ten coins are worth one yuan; for example, 35 coins give "3.50".
        String yuan = String.format("%.2f", coins / 10.0);

        ExchangeActivity exchange = open(ExchangeActivity.class, new Intent().putExtra("coin", String.valueOf(coins)));
        assertEquals(String.valueOf(coins), coins(exchange));
        RecyclerView details = rows(exchange, 0);
        waitFor(() -> details.getAdapter().getItemCount() == 1);
        assertEquals("签到 " + coins, row(details, 0));

        tap(exchange, R.id.btn_ex);
        // Exchange spends all the coins: the count drops to 0, the balance equals the yuan value,
        // and page 1 gets one row with the coins negated.
        waitFor(() -> "0".equals(coins(exchange)));
        assertEquals("兑换成功，获得" + yuan + "元", toast());
        assertEquals(yuan, money());
        RecyclerView records = rows(exchange, 1);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals("金币兑换 -" + coins, row(records, 0));
        // The details list also gains a row for the exchange, making two.
        waitFor(() -> rows(exchange, 0).getAdapter().getItemCount() == 2);
    }
}
