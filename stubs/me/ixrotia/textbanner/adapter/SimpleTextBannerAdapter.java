package me.ixrotia.textbanner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for TextBanner's SimpleTextBannerAdapter (me.ixrotia.textbanner.adapter), which no
 * reachable registry serves: shows each string in the layout given, whose root is a TextView.
 */
public class SimpleTextBannerAdapter extends BaseAdapter<String> {

    private final int layoutRes;

    public SimpleTextBannerAdapter(Context context, int layoutRes, List<String> data) {
        super(context, data);
        this.layoutRes = layoutRes;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataChange();
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return mInflater.inflate(layoutRes, parent, false);
    }

    @Override
    public void onBindViewData(View view, int position) {
        ((TextView) view).setText(getItem(position));
    }
}
