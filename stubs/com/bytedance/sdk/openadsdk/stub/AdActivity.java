package com.bytedance.sdk.openadsdk.stub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * Part of the stand-in for the CSJ ad SDK, which no reachable registry serves: the full-screen ad
 * screen that reward and full-screen video ads open. It shows the word 广告 and a close button; its
 * creation reports the ad shown, its close button or back closes it and reports the ad closed. The
 * Events of the ad come through a static field, set by show() just before the screen starts.
 */
public class AdActivity extends Activity {

    /** What the ad on screen tells its listener. */
    public interface Events {
        void onShow();

        void onClose();
    }

    private static Events pending;

    private Events events;

    /** Opens the ad screen over host; events hears of it. */
    public static void show(Activity host, Events events) {
        show(host, null, events);
    }

    /** Opens the ad screen over host with the request's extras as string extras of its intent. */
    public static void show(Activity host, Map<String, Object> extras, Events events) {
        pending = events;
        Intent intent = new Intent(host, AdActivity.class);
        if (extras != null) {
            for (Map.Entry<String, Object> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        host.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = pending;
        setContentView(buildView(this));
        // A screen re-created after a configuration change was already shown.
        if (savedInstanceState == null && events != null) {
            events.onShow();
        }
    }

    private View buildView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        TextView word = new TextView(context);
        word.setText("广告");
        word.setTextColor(Color.WHITE);
        word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        root.addView(word, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        finish();
        Events closing = events;
        events = null;
        if (pending == closing) {
            pending = null;
        }
        if (closing != null) {
            closing.onClose();
        }
    }
}
