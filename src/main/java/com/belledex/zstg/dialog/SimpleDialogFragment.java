/*
 * Asks the user to confirm deleting an address and, on confirm, sends the delete request with the
 * stored token and the address id taken from the arguments. The request runs on a new thread and
 * its result is handled on the main thread. On success it shows a toast, tells the hosting
 * AddressManageActivity to update and closes the dialog. A refused response shows the server
 * message and keeps the dialog open, and a network error shows a failure toast and closes it.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.model.AddressDelModel;
import com.belledex.zstg.net.MyRetrofit;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SimpleDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView content;
    private String addressId;
    private Disposable disposable;   // the delete request, cancelled with the dialog

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_simple;
    }

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        //获取屏幕信息
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is seven eighths of the screen width and height is half of it; on a
        // 1080-pixel-wide screen that is 1080/8 = 135, times 7 = 945, by 540 pixels. The division
        // runs before the multiply, so any remainder from dividing by 8 is dropped.
        attributes.width = (metric.widthPixels / 8) * 7;
        attributes.height = metric.widthPixels / 2;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        content = findViewById(R.id.content);
        content.setText("确定要删除地址吗？");
        // The caller must set an arguments bundle holding the address id under "id" before the
        // dialog is shown.
        addressId = getArguments().getString("id");
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The token is read from the default SPUtils store under the key "token" and sent
                // with the address id.
                MyRetrofit.getApi(getActivity()).delAddress(SPUtils.getInstance().getString("token"), addressId)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<AddressDelModel>() {
                            @Override
                            public void onSubscribe(@NotNull Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onNext(@NotNull AddressDelModel addressDelModel) {
                                // A code of 1 means the delete succeeded, and only then is the
                                // host cast to AddressManageActivity, so this dialog has to be
                                // shown from that activity.
                                if (addressDelModel.getCode() == 1) {
                                    ToastUtils.showShort("删除成功");
                                    ((AddressManageActivity) mContext).delAddress();
                                    dismiss();
                                }else {
                                    // Any other code keeps the dialog open, so the user can
                                    // confirm again or cancel.
                                    ToastUtils.showShort(addressDelModel.getMsg());
                                }
                            }

                            @Override
                            public void onError(@NotNull Throwable e) {
                                ToastUtils.showShort("删除失败");
                                dismiss();
                            }
                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onDestroy() {
        mContext = null;
        // disposable is still null if confirm was never tapped. Disposing stops a pending response
        // from reaching the callbacks after mContext has been cleared.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
