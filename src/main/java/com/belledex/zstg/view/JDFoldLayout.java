/*
 * Lays the adapter's views out in wrapping rows: setAdapter and each notifyDataChanged rebuild all
 * children, onMeasure sizes each child and sums the row heights, and onLayout places them. Both
 * passes skip GONE children, put the gap only between neighbours and break rows by the same rule,
 * so each child sits where it was measured.
 */
package com.belledex.zstg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tag layout of the search history: the adapter's views side by side from left to right, going
 * on to a new line when the next one does not fit. Children keep a fixed gap between them.
 */
public class JDFoldLayout extends ViewGroup {

    private final int horizontalSpacing;
    private final int verticalSpacing;
    private FlowAdapter<?> adapter;

    public JDFoldLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDFoldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 10dp gaps in pixels, rounded: at density 2.75, (int)(27.5 + 0.5) = 28.
        horizontalSpacing = (int) (10 * density + 0.5f);
        verticalSpacing = (int) (10 * density + 0.5f);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        // An adapter holds one listener, so handing it to a second layout stops updates to the
        // first.
        adapter.setOnDataChangedListener(new FlowAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                fillViews();
            }
        });
        fillViews();
    }

    private void fillViews() {
        // Every change drops all children and makes new ones through getView; no view is reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(createView(adapter, i));
        }
    }

    /**
     * The type parameter lets getItem's result go back to getView and initView without casts.
     */
    private <T> View createView(FlowAdapter<T> adapter, int position) {
        T item = adapter.getItem(position);
        View view = adapter.getView(this, item, position);
        adapter.initView(view, item, position);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all children stay on one row.
        boolean wrap = widthMode != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // lineWidth > 0 keeps an over-wide child alone on its row instead of leaving an empty
            // row; e.g. maxWidth 300, gap 28, two 150 children: 150 + 28 + 150 = 328 > 300, so the
            // second starts a new row.
            if (lineWidth > 0 && wrap && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                height += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added here, since a row is only added when the next one starts.
        height += lineHeight;
        // EXACTLY keeps the given width; otherwise the widest row plus padding, which resolveSize
        // caps at an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already holds the previous gap, so this matches onMeasure's lineWidth + gap +
            // childWidth > maxWidth test.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
