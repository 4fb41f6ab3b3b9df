package me.ixrotia.textbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for TextBanner (me.ixrotia.textbanner), which no reachable registry serves: only the
 * members this app calls. It shows the adapter's items one at a time in one view made by the adapter,
 * moving to the next item every 3 s while attached to a window.
 */
public class TextBanner extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Adapter adapter;
    private View itemView;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                position = (position + 1) % adapter.getCount();
                bind();
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.banner = null;
        }
        this.adapter = adapter;
        adapter.banner = this;
        removeAllViews();
        itemView = adapter.onCreateView(this);
        addView(itemView);
        position = 0;
        bind();
        schedule();
    }

    /** The adapter's data changed: show its first item again. */
    void onDataChanged() {
        position = 0;
        bind();
        schedule();
    }

    private void bind() {
        if (adapter != null && itemView != null && adapter.getCount() > 0) {
            adapter.onBindViewData(itemView, position % adapter.getCount());
        }
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (adapter != null && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    /** Makes and fills the view the banner shows. */
    public abstract static class Adapter {

        TextBanner banner;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View view, int position);

        /** Tells the banner the data changed. */
        public void notifyDataChange() {
            if (banner != null) {
                banner.onDataChanged();
            }
        }
    }
}
