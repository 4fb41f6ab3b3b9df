/*
 * Drives LoginActivity through the SMS-code login. A phone is typed, a code requested, the code
 * from smsCode typed in and the agreement box checked, after which MainActivity is started and the
 * stored token is used to read the user back from the API. A second test feeds the screen bad
 * inputs one at a time, so each toast is the first check that fails, in the order the screen
 * applies them. The other tests check that a wrong code leaves no token, and that the two
 * agreement buttons start ZeroRuleActivity with id 1 or 2 and load its text.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

/** Job 3: log in with phone and SMS code; the checks before sending; the agreement pages. */
public class LoginTest extends AppTest {

    @Test
    public void logInWithSmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.phone_num, PHONE);
        tap(login, R.id.btn_get_code);
        TextView codeButton = login.findViewById(R.id.btn_get_code);
        // Right after the tap the button shows a countdown, read here as 59s, and stays disabled.
        // The sent toast comes only once the code request is answered, so it is waited for rather
        // than asserted at once.
        assertEquals("59s", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        waitFor(() -> "验证码已发送".equals(toast()));

        type(login, R.id.edit_code, smsCode(PHONE));
        check(login, R.id.checkbox);
        tap(login, R.id.login);
        // MainActivity is started only after the server answers the login, so the test waits for a
        // started intent before checking its target.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // The token and uid stored at login are checked against the server: the user fetched with
        // that token must have the typed phone and the stored uid.
        UserBean user = MyRetrofit.getApi(login).getUserInfo(SPUtils.getInstance().getString("token")).blockingFirst();
        assertEquals(PHONE, user.getData().getMobile());
        assertEquals(SPUtils.getInstance().getString("uid"), String.valueOf(user.getData().getUser_id()));
    }

    @Test
    public void clientChecksRunInOrder() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.btn_get_code);
        assertEquals("请输入手机号码", toast());
        // Eleven digits but starting with 12, so the empty check passes and the number is rejected
        // as not a correct phone number.
        type(login, R.id.phone_num, "12800138000");
        tap(login, R.id.btn_get_code);
        assertEquals("请输入正确的手机号码", toast());

        // These are login's own checks: empty phone, then no code requested yet, then empty code,
        // then the unticked agreement. Each step clears only the failure before it.
        type(login, R.id.phone_num, "");
        tap(login, R.id.login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phone_num, PHONE);
        tap(login, R.id.login);
        assertEquals("请先获取验证码", toast());
        tap(login, R.id.btn_get_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        tap(login, R.id.login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.edit_code, smsCode(PHONE));
        tap(login, R.id.login);
        assertEquals("请仔细阅读用户协议条款并勾选", toast());
        // None of these failures finishes the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCodeToastsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.phone_num, PHONE);
        tap(login, R.id.btn_get_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // Picks a six-digit code that must differ from the real one: if the real code is 000000
        // the wrong one is 111111, otherwise it is 000000.
        String wrong = smsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(login, R.id.edit_code, wrong);
        check(login, R.id.checkbox);
        tap(login, R.id.login);
        // The error toast carries the server's reply to the bad code.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // SPUtils getString returns an empty string for a missing key, so an empty token shows
        // that no login was saved.
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        tap(login, R.id.btn_rule);
        assertPage(login, "1", "用户协议", "欢迎使用");
        tap(login, R.id.btn_policy);
        assertPage(login, "2", "隐私政策", "我们只收集");
    }

    /**
     * Checks that the intent started by the tap carries the page id, then opens ZeroRuleActivity
     * from that same intent. The title is there at once, while the body text is waited for because
     * it arrives later.
     */
    private static void assertPage(LoginActivity login, String id, String title, String text) {
        Intent intent = started(login, ZeroRuleActivity.class);
        assertEquals(id, intent.getStringExtra("id"));
        ZeroRuleActivity page = open(ZeroRuleActivity.class, intent);
        assertEquals(title, ((TextView) page.findViewById(R.id.titleView)).getText().toString());
        TextView content = page.findViewById(R.id.content);
        waitFor(() -> content.getText().toString().contains(text));
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
