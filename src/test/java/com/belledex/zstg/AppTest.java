package com.belledex.zstg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.bytedance.sdk.openadsdk.stub.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;

/**
 * Base of the job tests: the backend stand-in runs in-process on the port of the app's base_url
 * setting, fresh for every test; helpers wait for the app's asynchronous answers, tap like a user
 * and follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800138000";

    protected Backend backend;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void startBackend() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        backend = new Backend(port, new File("stubs/backend/catalogue.json"),
                new PrintStream(log, true, "UTF-8"));
        backend.start();
        // SPUtils and the tap debounce keep static state from the previous test.
        SPUtils.getInstance().clear();
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** An exception thrown in an answer's callback crashes the app; here it fails the test. */
    private final java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void catchCrashes() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrash() {
        io.reactivex.plugins.RxJavaPlugins.reset();
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets the answers of requests already sent arrive. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last SMS code the backend printed for phone. */
    protected String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)")
                .matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no SMS code for " + phone, code);
        return code;
    }

    /** Signs PHONE in through the app's Api and stores token and uid the way LoginActivity does. */
    protected void logIn() {
        MyRetrofit.getApi(RuntimeEnvironment.getApplication()).getCode(PHONE, "mobilelogin").blockingFirst();
        com.belledex.zstg.model.LoginModel login = MyRetrofit.getApi(RuntimeEnvironment.getApplication())
                .login(PHONE, smsCode(PHONE)).blockingFirst();
        SPUtils.getInstance().put("token", login.getData().getToken());
        SPUtils.getInstance().put("uid", String.valueOf(login.getData().getId()));
    }

    /** A user's tap: the debounce window has passed, then the view is clicked. */
    protected static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue("not clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A finger's pull up across the refresh layout, whose list stands at its end: a load-more. */
    protected static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        float top = y - 200 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, top, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, top, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Starts the activity the way the app's intent asks and runs it up to resumed. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next screen from has started, checked to be of the given type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Follows from to the screen it started, of the given type. */
    protected static <A extends Activity> A follow(Activity from, Class<A> type) {
        return open(type, started(from, type));
    }

    /** Watches the ad that host opened to its end: shown, rewarded, closed; host comes back. */
    protected static void watchAd(ActivityController<? extends Activity> host) {
        waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        AdActivity ad = follow(host.get(), AdActivity.class);
        ViewGroup frame = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        host.pause();
        tap(frame.getChildAt(1));
        host.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment shown with the tag, once it is on screen. */
    protected static <D extends DialogFragment> D dialog(FragmentActivity activity, Class<D> type) {
        waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <D extends DialogFragment> D find(FragmentActivity activity, Class<D> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A tap on a radio button or check box (no click listener of its own): it ends up checked. */
    protected static void check(Activity activity, int id) {
        android.widget.CompoundButton button = activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isChecked());
    }

    /** The extra the app put into the AdSlot of the reward ad host is opening: what the ad network's notice carries. */
    protected static String adExtra(Activity host) {
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).peekNextStartedActivity().getStringExtra("gromoreExtra");
    }

    /** The signed-in user claims goods' next perk tier: the claim through the Api, then the ad network's reward notice. */
    protected void claimPerk(int goodsId) {
        String oid = MyRetrofit.getApi(RuntimeEnvironment.getApplication())
                .getPerk(SPUtils.getInstance().getString("token"), String.valueOf(goodsId)).blockingFirst().getData().getOid();
        assertTrue(backend.reward("{\"type\":\"wrt\",\"oid\":\"" + oid + "\"}"));
    }

    /** Like SPUtils, the app's database outlives a test: each test starts with no search history. */
    @Before
    public void clearDatabase() {
        com.belledex.zstg.database.DataBaseManager.getInstance().openDatabase().delete("search", null, null);
    }

    /** Builds an order of one goods through the Api the way the purchase dialogs do; answers its order_sn. */
    protected String order(int goodsId) {
        com.belledex.zstg.net.Api api = MyRetrofit.getApi(RuntimeEnvironment.getApplication());
        String token = SPUtils.getInstance().getString("token");
        if (api.addressList(token).blockingFirst().getData().isEmpty()) {
            api.saveAddress(token, "", "张三", PHONE, "广东省", "深圳市", "南山区", "科技园1号", "1").blockingFirst();
        }
        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put("address_id", String.valueOf(api.addressList(token).blockingFirst().getData().get(0).getId()));
        map.put("mobile", PHONE);
        map.put("from", "goods");
        map.put("order_type", "goods");
        map.put("is_wr", "0");
        map.put("is_original", "1");
        map.put("need_buy_perk", "0");
        map.put("coupons_id", "0");
        map.put("remark", "");
        com.belledex.zstg.model.OrderModel.GoodsModel goods = new com.belledex.zstg.model.OrderModel.GoodsModel();
        goods.setGoods_id(String.valueOf(goodsId));
        goods.setGoods_num("1");
        map.put("goods_list", com.alibaba.fastjson.JSONObject.toJSONString(java.util.Collections.singletonList(goods)));
        return api.putGoods(token, map).blockingFirst().getData().getOrder_sn();
    }

    /** The texts of every TextView under view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Shows page position of a ViewPager whose adapter holds fragments; answers that page's view. */
    protected static View page(FragmentActivity activity, androidx.viewpager.widget.ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position).getView();
    }

    /** The ad network's reward notice for the logged-in user's "sign_in" or "sign_in_adv" video. */
    protected void signInReward(String type) {
        assertTrue(backend.reward("{\"type\":\"" + type + "\",\"uid\":\"" + SPUtils.getInstance().getString("uid") + "\"}"));
    }

    /** The item view at position of list, scrolled into view. */
    protected static View item(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The words the search history of a search screen shows. */
    protected static java.util.List<String> history(Activity search) {
        ViewGroup flow = search.findViewById(R.id.flow_list);
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((android.widget.TextView) flow.getChildAt(i).findViewById(R.id.item_tv)).getText().toString());
        }
        return words;
    }

    /** The words in the search table. */
    protected static java.util.List<String> rows() {
        java.util.List<String> words = new java.util.ArrayList<>();
        try (android.database.Cursor c = com.belledex.zstg.database.DataBaseManager.getInstance().openDatabase()
                .rawQuery("select words from search", null)) {
            while (c.moveToNext()) {
                words.add(c.getString(0));
            }
        }
        return words;
    }
}
