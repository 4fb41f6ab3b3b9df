/*
 * Robolectric tests drive the cash-out flow against a running backend. An account is bound through
 * ZfbAccountActivity, a fixed amount is withdrawn from CashOutActivity, CashOutApplyActivity shows
 * the apply time and CashOutRecordActivity lists the record. The balance is read straight from the
 * Api, so what each screen shows can be checked against the server. Results set by a child screen
 * are handed back to CashOutActivity by hand with receiveResult before its refresh is checked.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.CashOutActivity;
import com.belledex.zstg.activity.CashOutApplyActivity;
import com.belledex.zstg.activity.CashOutRecordActivity;
import com.belledex.zstg.activity.ZfbAccountActivity;
import com.belledex.zstg.net.Api;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 16: binding the Alipay account, cashing out, the apply screen and the cash-out records. */
public class CashOutTest extends AppTest {

    /**
     * Builds the Api from the Robolectric application on each call; money() and the test bodies
     * both use it.
     */
    private Api api() {
        return MyRetrofit.getApi(RuntimeEnvironment.getApplication());
    }

    /**
     * Fetches the logged-in user's balance from the server with the stored token, blocking for the
     * first emission.
     */
    private String money() {
        return api().getUserInfo(SPUtils.getInstance().getString("token")).blockingFirst().getData().getMoney();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** CashOutActivity opened the way the mine tab opens it, with the balance it shows. */
    private CashOutActivity cashOut() {
        // Passes the server balance as the "money" extra, so the amount on screen must equal it.
        return open(CashOutActivity.class, new Intent().putExtra("money", money()));
    }

    @Test
    public void cashOutToTheBoundAccountShowsTheTimeAndTheRecord() {
        logIn();
        String token = SPUtils.getInstance().getString("token");
        // Signs in and exchanges the coins so there is money to withdraw, then binds the account
        // on the server, so the screen opens already showing it.
        signInReward("sign_in");
        api().exchange(token).blockingFirst();
        api().editAccount(token, "alipay", "张三", "", "zhangsan@example.com").blockingFirst();
        String before = money();

        CashOutActivity cashOut = cashOut();
        assertEquals(before, text(cashOut, R.id.money));
        // The account row appears only after the screen's own request returns, so wait for it
        // before reading the account text.
        waitFor(() -> cashOut.findViewById(R.id.relative_edit).getVisibility() == View.VISIBLE);
        assertEquals("支付宝账号:zhangsan@example.com", text(cashOut, R.id.zfb_account));

        // Picks the first amount button, then submits; the checks below expect this to withdraw
        // 20.
        tap(cashOut, R.id.btn_cash1);
        tap(cashOut, R.id.btn_cash);
        waitFor(() -> shadowOf(cashOut).peekNextStartedActivity() != null);
        // Keep the started intent: its date extra is needed for the time check, and it is the
        // intent the result is delivered against below.
        Intent applied = shadowOf(cashOut).peekNextStartedActivity();
        CashOutApplyActivity apply = follow(cashOut, CashOutApplyActivity.class);
        // The date extra is seconds since the epoch, so it is multiplied by 1000 before formatting
        // in the default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(Long.parseLong(applied.getStringExtra("date")) * 1000));
        assertEquals(time, text(apply, R.id.date_time));
        // The balance drops by the amount withdrawn and is formatted to two decimals; for example,
        // 25.50 leaves 5.50.
        String after = String.format("%.2f", Double.parseDouble(before) - 20);
        assertEquals(after, money());

        // Back on the apply screen must set result 1002; delivering it must make the cash-out
        // screen reload the balance and set 1002 itself.
        tap(apply, R.id.btn_back);
        assertEquals(1002, shadowOf(apply).getResultCode());
        shadowOf(cashOut).receiveResult(applied, 1002, null);
        waitFor(() -> after.equals(text(cashOut, R.id.money)));
        assertEquals(1002, shadowOf(cashOut).getResultCode());

        tap(cashOut, R.id.cash_record);
        CashOutRecordActivity records = follow(cashOut, CashOutRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // One cash-out gives exactly one record, shown with a plus sign and two decimals.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("+20.00", ((TextView) list.getChildAt(0).findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void bindingTheAccountChecksItsFieldsAndTheServerRefusesTooMuch() throws Exception {
        // Without sign-in or exchange, the user has no bound account and a zero balance.
        logIn();
        CashOutActivity cashOut = cashOut();
        settle();
        // With no account, the add row shows and a cash-out is refused with a toast asking to bind
        // first.
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.linear_add).getVisibility());
        tap(cashOut, R.id.btn_cash);
        assertEquals("请先绑定支付宝", toast());

        tap(cashOut, R.id.linear_add);
        // The intent is read before follow so that the binding's result can be delivered against
        // it.
        Intent opened = shadowOf(cashOut).peekNextStartedActivity();
        ZfbAccountActivity zfb = follow(cashOut, ZfbAccountActivity.class);
        // Submitting checks the name before the account, and the screen stays open until both are
        // filled.
        tap(zfb, R.id.submit);
        assertEquals("请输入支付宝姓名", toast());
        ((EditText) zfb.findViewById(R.id.name)).setText("张三");
        tap(zfb, R.id.submit);
        assertEquals("请输入支付宝账号", toast());
        assertFalse(zfb.isFinishing());
        ((EditText) zfb.findViewById(R.id.account)).setText("zhangsan@example.com");
        tap(zfb, R.id.submit);
        // A complete form finishes the binding screen with 1001; once that result is delivered,
        // the account shows and the add row hides.
        waitFor(zfb::isFinishing);
        assertEquals(1001, shadowOf(zfb).getResultCode());
        shadowOf(cashOut).receiveResult(opened, 1001, null);
        waitFor(() -> cashOut.findViewById(R.id.relative_edit).getVisibility() == View.VISIBLE);
        assertEquals("支付宝账号:zhangsan@example.com", text(cashOut, R.id.zfb_account));
        assertEquals(View.GONE, cashOut.findViewById(R.id.linear_add).getVisibility());

        // With the backend stopped, the request fails and the toast carries the connection error
        // naming the backend's host; the backend is restarted before the next step.
        backend.stop();
        tap(cashOut, R.id.btn_cash);
        waitFor(() -> toast().contains("127.0.0.1"));
        backend.start();
        // Any amount exceeds a zero balance, so the server refuses it with a toast, no apply
        // screen opens and the balance stays 0.00.
        tap(cashOut, R.id.btn_cash6);
        tap(cashOut, R.id.btn_cash);
        waitFor(() -> "余额不足".equals(toast()));
        assertNull(shadowOf(cashOut).peekNextStartedActivity());
        assertEquals("0.00", money());
    }
}
