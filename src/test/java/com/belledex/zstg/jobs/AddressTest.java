/*
 * Drives the address screens as a user would against the in-process backend. A signed-in user adds
 * an address, sees it in the list, edits it, and deletes it after a confirmation dialog. A delete
 * still in flight when the list screen is destroyed must not crash. The form's field checks must
 * run in order before anything is sent. Each form is opened from the intent the list starts, and
 * its 101 result is handed back with receiveResult before the list is expected to change.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.activity.NewAddressActivity;
import com.belledex.zstg.dialog.SimpleDialogFragment;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the address list (AddressManageActivity), adding and editing (NewAddressActivity), deleting. */
public class AddressTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the EditText's text directly rather than simulating key presses.
     */
    private static void type(NewAddressActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /**
     * The consignee and phone come from the arguments and the rest is a fixed address. The list
     * row later shows these four address parts joined by single spaces.
     */
    private static void fill(NewAddressActivity form, String consignee, String phone) {
        type(form, R.id.consignee, consignee);
        type(form, R.id.phone, phone);
        type(form, R.id.province, "广东省");
        type(form, R.id.city, "深圳市");
        type(form, R.id.area, "南山区");
        type(form, R.id.address, "科技园1号");
    }

    /** Saves the form; it closes with result 101. */
    private static void save(NewAddressActivity form) {
        tap(form, R.id.btn_save);
        // The form finishes only after the save answer arrives, so the result code is read once
        // isFinishing turns true.
        waitFor(form::isFinishing);
        assertEquals(101, shadowOf(form).getResultCode());
    }

    @Test
    public void addsEditsAndDeletesAnAddress() {
        logIn();
        AddressManageActivity manage = open(AddressManageActivity.class, new Intent());
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        // settle lets the first list request answer, so the zero count is the server's empty list
        // and not a screen that has not loaded yet.
        settle();
        assertEquals(0, list.getAdapter().getItemCount());

        tap(manage, R.id.btn_build);
        Intent add = started(manage, NewAddressActivity.class);
        NewAddressActivity form = open(NewAddressActivity.class, add);
        fill(form, "张三", PHONE);
        save(form);
        // The list learns of the save only through this result: the same intent and the code 101
        // the form set.
        shadowOf(manage).receiveResult(add, 101, null);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = item(list, 0);
        assertEquals("张三", text(row, R.id.name));
        assertEquals("广东省 深圳市 南山区 科技园1号", text(row, R.id.address));
        // The only address's row shows the default marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_default).getVisibility());

        // Back from an edit, the list shows the edited row.
        tap(row.findViewById(R.id.btn_edit));
        Intent editing = started(manage, NewAddressActivity.class);
        NewAddressActivity edit = open(NewAddressActivity.class, editing);
        // The form opened from the row's edit button carries the address, so its title and
        // consignee are filled before any typing.
        assertEquals("编辑收货地址", text(edit.getWindow().getDecorView(), R.id.titleView));
        assertEquals("张三", text(edit.getWindow().getDecorView(), R.id.consignee));
        type(edit, R.id.consignee, "李四");
        save(edit);
        shadowOf(manage).receiveResult(editing, 101, null);
        // Waits on the text rather than the count, because an edit keeps one row and only its
        // content changes.
        waitFor(() -> texts(list).contains("李四"));

        tap(item(list, 0).findViewById(R.id.btn_del));
        // The confirmation views are searched in the dialog window's decor view, not in the
        // activity.
        View confirm = dialog(manage, SimpleDialogFragment.class).getDialog().getWindow().getDecorView();
        assertEquals("确定要删除地址吗？", text(confirm, R.id.content));
        tap(confirm.findViewById(R.id.btn_confirm));
        // The toast marks the delete answer; settle then lets the list catch up before its count
        // is checked.
        waitFor(() -> "删除成功".equals(toast()));
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileADeleteIsSentIsQuiet() {
        logIn();
        MyRetrofit.getApi(RuntimeEnvironment.getApplication()).saveAddress(SPUtils.getInstance().getString("token"), "",
                "张三", PHONE, "广东省", "深圳市", "南山区", "科技园1号", "1").blockingFirst();
        ActivityController<AddressManageActivity> manage = launch(AddressManageActivity.class, new Intent());
        RecyclerView list = manage.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(item(list, 0).findViewById(R.id.btn_del));
        // performClick is called without tap's idling, so the request is still in flight when the
        // screen is destroyed.
        dialog(manage.get(), SimpleDialogFragment.class).getDialog().findViewById(R.id.btn_confirm).performClick();
        manage.pause().stop().destroy();
        settle();
    }

    @Test
    public void theFormChecksItsFieldsThenShowsTheServersAnswer() {
        // No logIn and cleared SPUtils, so no token is stored for the requests this form sends.
        NewAddressActivity form = open(NewAddressActivity.class, new Intent());
        tap(form, R.id.btn_save);
        // Checks stop at the first failing field. With every field empty, only the consignee
        // message appears. A five-digit phone then fails the number check and moves focus to the
        // phone field.
        assertEquals("请输入收货人姓名", toast());
        fill(form, "张三", "12345");
        tap(form, R.id.btn_save);
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(form.findViewById(R.id.phone).hasFocus());
        type(form, R.id.phone, PHONE);
        // Clearing only the detail address leaves every other field valid, so that check is the
        // one that fires.
        type(form, R.id.address, "");
        tap(form, R.id.btn_save);
        assertEquals("请输入详细地址", toast());

        // Not logged in: the server refuses and the form stays open.
        type(form, R.id.address, "科技园1号");
        tap(form, R.id.btn_save);
        waitFor(() -> "请先登录".equals(toast()));
        // A refused save keeps the form open, unlike the successful saves in the first test.
        assertFalse(form.isFinishing());
    }
}
