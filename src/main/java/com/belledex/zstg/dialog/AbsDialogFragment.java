package com.belledex.zstg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. The subclass names the layout, the style and the window's size and
 * place; its views are found with findViewById from onActivityCreated on. mContext is the host
 * Activity.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    private View mRootView;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    /**
     * The subclasses keep setCancelable's flag for canCancel() without calling super, so the
     * dialog built by DialogFragment is made cancelable (back key and outside touch) here, before
     * it is shown.
     */
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        super.onStart();
    }

    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
