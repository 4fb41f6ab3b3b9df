/*
 * Collects a consignee, phone, region and street address, prefilled from an existing address when
 * one is passed. save posts them with the stored token through saveAddress. id stays "" for a new
 * address or becomes the passed address's id, and the same request is used in both cases. The
 * default flag toggles only on screen and is sent as "1" or "0". Validation runs before any
 * request is made. Code 1 finishes the screen, another code toasts the server's message, and a
 * network failure toasts a fixed text.
 */
package com.belledex.zstg.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.model.AddressDelModel;
import com.belledex.zstg.model.AddressListModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

/**
 * Adds an address, or edits the AddressListModel.DataDTO given as extra "obj". A saved address
 * returns result 101.
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText consignee, phone, province, city, area, address;
    private ImageView btn_default;
    /**
     * Both radio images are loaded once in onCreate and swapped on btn_default as isDefault
     * changes.
     */
    private Drawable mRadioCheckDrawable, mRadioUnCheckDrawable;
    /**
     * Starts false, so a new address is not the default until the user toggles it.
     */
    private boolean isDefault;
    /** "" adds a new address. */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        mRadioCheckDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_btn_radio_1);
        mRadioUnCheckDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_btn_radio_0);

        consignee = findViewById(R.id.consignee);
        phone = findViewById(R.id.phone);
        province = findViewById(R.id.province);
        city = findViewById(R.id.city);
        area = findViewById(R.id.area);
        address = findViewById(R.id.address);
        btn_default = findViewById(R.id.btn_default);
        TextView titleView = findViewById(R.id.titleView);
        btn_default.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // A null extra means a new address, and the title and fields keep their layout values.
        AddressListModel.DataDTO obj = (AddressListModel.DataDTO) getIntent().getSerializableExtra("obj");
        if (obj != null) {
            titleView.setText("编辑收货地址");
            // A null id leaves id as "", so the address is sent the same way as a new one.
            if (obj.getId() != null) {
                id = String.valueOf(obj.getId());
            }
            consignee.setText(obj.getConsignee());
            phone.setText(obj.getPhone());
            province.setText(obj.getProvince_name());
            city.setText(obj.getCity_name());
            area.setText(obj.getArea_name());
            address.setText(obj.getAddress());
            // Only the exact string "1" counts as default; "0", null or any other value leaves it
            // unchecked.
            isDefault = "1".equals(obj.getIs_default());
        }
        // Runs in both modes, so the radio image matches isDefault before any tap.
        btn_default.setImageDrawable(isDefault ? mRadioCheckDrawable : mRadioUnCheckDrawable);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_default:
                // Each tap flips the flag and the image together; nothing is sent until save.
                isDefault = !isDefault;
                btn_default.setImageDrawable(isDefault ? mRadioCheckDrawable : mRadioUnCheckDrawable);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Checks the fields in screen order; the first empty or wrong one gets a toast and the focus.
     */
    private void save() {
        // Every field is trimmed, so input made only of spaces counts as empty and stops the save.
        String mConsignee = consignee.getText().toString().trim();
        String mPhone = phone.getText().toString().trim();
        String mProvince = province.getText().toString().trim();
        String mCity = city.getText().toString().trim();
        String mArea = area.getText().toString().trim();
        String mAddress = address.getText().toString().trim();

        if (TextUtils.isEmpty(mConsignee)) {
            ToastUtils.showShort("请输入收货人姓名");
            consignee.requestFocus();
            return;
        }
        // The empty check comes before the format check, so an empty phone gets its own message
        // instead of the wrong-number one.
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showShort("请输入手机号");
            phone.requestFocus();
            return;
        }
        // Eleven digits, the first one 1.
        if (!Pattern.matches("^1\\d{10}$", mPhone)) {
            ToastUtils.showShort("请输入正确的手机号码");
            phone.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mProvince)) {
            ToastUtils.showShort("请输入省份");
            province.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mCity)) {
            ToastUtils.showShort("请输入城市");
            city.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mArea)) {
            ToastUtils.showShort("请输入区县");
            area.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(mAddress)) {
            ToastUtils.showShort("请输入详细地址");
            address.requestFocus();
            return;
        }

        // id and the "1"/"0" default flag go with the trimmed values; "1" is the value the edit
        // path reads back from is_default.
        MyRetrofit.getApi(this)
                .saveAddress(SPUtils.getInstance().getString("token"), id, mConsignee, mPhone, mProvince,
                        mCity, mArea, mAddress, isDefault ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressDelModel model) {
                        // Code 1 hands 101 back to the caller, which reloads its addresses.
                        if (model.getCode() == 1) {
                            setResult(101);
                            finish();
                        } else {
                            // Any other code keeps the screen open with the server's message, so
                            // the user can correct the form and save again.
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures all give the same fixed message.
                        ToastUtils.showShort("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
