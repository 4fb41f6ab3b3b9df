/*
 * Shared base for the app's fragments. It stores the host activity in onCreate, then inflates the
 * layout id from layout() in onCreateView and passes the inflated view to initView before
 * returning it. Subclasses supply both abstract methods and can use showToast, which relies on
 * activity having been set in onCreate.
 */
package com.belledex.zstg.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class  BaseFragment extends Fragment {

    /**
     * These static fields all start at 100 and are shared by every fragment in the process, not
     * held per instance.
     */
    public static int hiden  = 100;


    public static int submit = 100;
    protected static int reviewed = 100;
    protected static int reformed = 100;
    protected static int threeSubmit = 100;
    protected static int factorSubmit = 100;
    protected static int reform = 100;
    protected static  int review = 100;

    protected Activity activity;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(layout(), container, false);
        initView(view);
        return view;
    }

    protected void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract void initView(View view);

    protected abstract int layout();
}
