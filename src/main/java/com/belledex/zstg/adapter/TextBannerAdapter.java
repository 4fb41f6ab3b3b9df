/*
 * Binds string pairs to the rows of a text banner, putting the first value in the search view and
 * the second in the title. Taps are reported by position to an optional listener.
 */
package com.belledex.zstg.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledex.zstg.R;

import java.util.List;

import me.ixrotia.textbanner.adapter.BaseAdapter;

public class TextBannerAdapter extends BaseAdapter<Pair<String, String>> {

    private OnItemClickListener mItemClickListener;

    public TextBannerAdapter(Context context, List<Pair<String, String>> data) {
        super(context, data);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to the banner.
        return mInflater.inflate(R.layout.item_text_banner, parent, false);
    }

    @Override
    public void onBindViewData(final View view, final int position) {
        TextView searchView = view.findViewById(R.id.search);
        TextView titleView = view.findViewById(R.id.tvTitle);
        // For example, the pair ("a", "b") shows a in the search view and b in the title.
        Pair<String, String> data = getItem(position);
        searchView.setText(data.first);
        titleView.setText(data.second);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing. The field is read at tap time, so a
                // listener set after binding still receives clicks for rows that are already
                // shown.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
