/*
 * Checks that WebViewActivity.forward starts an intent which, once the browser screen is built
 * from it, shows the given title and loads the given URL. It does not extend AppTest, so no
 * backend runs and no request is made.
 */
package com.belledex.zstg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.belledex.zstg.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 21: WebViewActivity.forward opens the in-app browser with the title and loads the URL. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void forwardOpensTheBrowserWithTitleAndUrl() {
        // Robolectric records the intent started from this bare host instead of launching it, so
        // the test builds the browser from that intent itself.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.forward(host, "http://127.0.0.1/page", "物流信息");
        Intent started = shadowOf(host).getNextStartedActivity();

        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebViewActivity activity = controller.get();

        assertEquals("物流信息", ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
        LinearLayout root = activity.findViewById(R.id.rootView);
        // The web view is taken as the last child of rootView, so this relies on it being added at
        // the end of that layout.
        WebView webView = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals("http://127.0.0.1/page", shadowOf(webView).getLastLoadedUrl());
    }
}
