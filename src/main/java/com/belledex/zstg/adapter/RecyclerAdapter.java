package com.belledex.zstg.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belledex.zstg.R;
import com.belledex.zstg.view.RushBuyCountDownTimerView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One adapter for every list: each row inflates layoutId and is filled by the caller's BindView.
 * The list passed in is kept as is, so callers change it and then call notifyDataSetChanged().
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    private int layoutId;
    private List<T> data;
    private BindView<T> bindView;
    /**
     * When true, an empty list shows one "暂无数据" row instead of nothing.
     */
    private boolean showEmptyView;

    public RecyclerAdapter(int layoutId, List<T> data, BindView<T> bindView) {
        this.layoutId = layoutId;
        this.data = data;
        this.bindView = bindView;
    }

    public void setEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmptyView && data.isEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            TextView empty = new TextView(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            empty.setGravity(Gravity.CENTER);
            int padding = (int) (40 * parent.getResources().getDisplayMetrics().density);
            empty.setPadding(0, padding, 0, padding);
            empty.setText("暂无数据");
            return new ViewHolder(empty);
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        bindView.bindView(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (showEmptyView && data.isEmpty()) {
            return 1;
        }
        return data.size();
    }

    public interface BindView<T> {
        void bindView(RecyclerAdapter.ViewHolder holder, T obj, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public void setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
        }

        /**
         * Shows both values in one TextView, separated by a space (ZeroRecordActivity's ad count
         * and ad perk).
         */
        public void setText(int viewId, Object first, Object second) {
            TextView textView = getView(viewId);
            textView.setText(first + " " + second);
        }

        /**
         * Loads the image at url into the ImageView with Glide.
         */
        public void setImageResources(int viewId, String url) {
            ImageView imageView = getView(viewId);
            Glide.with(imageView).load(url).into(imageView);
        }

        public void setImg(int viewId, int resId) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(resId);
        }

        /**
         * Puts a tag image in front of the title, as the detail screens do: is_wr 0 is a special-sale
         * good (TttmDetailActivity, action_zero), any other value a perk good (BestSellerActivity,
         * best_seller_te). The tag is scaled to the text size.
         */
        public void setImgText(int viewId, String text, Integer isWr) {
            TextView textView = getView(viewId);
            int resId = Integer.valueOf(0).equals(isWr) ? R.drawable.action_zero : R.drawable.best_seller_te;
            Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
            int height = (int) textView.getTextSize();
            int width = drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            SpannableStringBuilder builder = new SpannableStringBuilder(" ");
            builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ").append(text);
            textView.setText(builder);
        }

        public void setBackground(int viewId, int resId) {
            getView(viewId).setBackgroundResource(resId);
        }

        /**
         * true shows the view, false hides it (GONE).
         */
        public void setVisibility(int viewId, boolean visible) {
            getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Starts the row's countdown (a RushBuyCountDownTimerView) from the given seconds. A
         * recycled row's countdown restarts from the new value.
         */
        public void setTextTimer(int viewId, int seconds) {
            RushBuyCountDownTimerView timerView = getView(viewId);
            timerView.addTime(seconds);
            timerView.start();
        }

        public void setprogress(int viewId, int progress) {
            ProgressBar progressBar = getView(viewId);
            progressBar.setProgress(progress);
        }

        public void setOnItemClick(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }

        public void setChildViewOnClick(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
