/*
 * Shows search-history strings as flow items. Tapping an item passes its text to the listener set
 * through setOnItemClickListener.
 */
package com.belledex.zstg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.belledex.zstg.R;
import com.belledex.zstg.view.FlowAdapter;

public class SearchHistoryAdapter extends FlowAdapter<String> {

    private OnItemClickListener<String> mOnItemClickListener;

    @Override
    public View getView(ViewGroup parent, final String item,final int position) {
        // Only inflates the item layout. The text and the click handling are added afterwards in
        // initView, which receives this view.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
    }

    @Override
    public void initView(View view, final String item, int position) {
        AppCompatTextView tv = view.findViewById(R.id.item_tv);
        tv.setText(item);
        // The listener field is read when the tap happens, not when the item is bound, so it must
        // be set before the user taps an item.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * onItemClick does not use the type parameter T; it always receives a String.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(String item);
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
