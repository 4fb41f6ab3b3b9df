package me.ixrotia.textbanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

import me.ixrotia.textbanner.TextBanner;

/**
 * Stand-in for TextBanner's BaseAdapter (me.ixrotia.textbanner.adapter), which no reachable registry
 * serves: a TextBanner adapter over a list.
 */
public abstract class BaseAdapter<T> extends TextBanner.Adapter {

    protected LayoutInflater mInflater;
    protected List<T> mData;

    public BaseAdapter(Context context, List<T> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }
}
