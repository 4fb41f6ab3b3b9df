package com.belledex.zstg.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a JDFoldLayout. setNewData keeps the caller's list, so a caller may
 * change that list and then call notifyDataChanged(); the layout is filled again from it.
 */
public abstract class FlowAdapter<T> {

    private List<T> data = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;

    /**
     * Creates the view for one item.
     */
    public abstract View getView(ViewGroup parent, T item, int position);

    /**
     * Fills the view made by getView with its item.
     */
    public abstract void initView(View view, T item, int position);

    public void setNewData(List<T> data) {
        this.data = data;
        notifyDataChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataChanged();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onDataChanged();
    }
}
