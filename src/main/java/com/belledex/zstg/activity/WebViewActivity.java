/*
 * Shows a web page inside the app, with the URL and header text taken from the "url" and "title"
 * intent extras that the static forward helpers set. The WebView is built in code and added to
 * rootView. Its WebViewClient sends links with the listed app schemes out as ACTION_VIEW intents
 * and reloads every other link in this same WebView, so browsing stays in one history. The
 * WebChromeClient drives the progress bar. Back presses walk that history before the activity
 * finishes, and onDestroy detaches the WebView from rootView before destroying it.
 */
package com.belledex.zstg.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.belledex.zstg.R;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 应用内部使用的WebView
 */
public class WebViewActivity extends BaseActivity{

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private int originalHeight = 0;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        String url = getIntent().getStringExtra("url");

        LinearLayout rootView = findViewById(R.id.rootView);
        mProgressBar = findViewById(R.id.progressbar);
        titleView=findViewById(R.id.titleView);
        titleView.setText(getIntent().getStringExtra("title"));
        // The WebView is created with this activity as its context rather than inflated from the
        // layout, so this class is responsible for removing and destroying it in onDestroy.
        mWebView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); // 设置出现缩放工具

        rootView.addView(mWebView);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlLocal) {
                try {
                    // A match hands the link to whichever installed app handles that scheme, and
                    // returning true keeps the WebView from trying to load it itself.
                    if (urlLocal.startsWith("weixin://") //微信
                            || urlLocal.startsWith("alipays://") //支付宝
                            || urlLocal.startsWith("mailto://") //邮件
                            || urlLocal.startsWith("tel://")//电话
                            || urlLocal.startsWith("dianping://")//大众点评
                            || urlLocal.startsWith("tbopen://")//tb淘宝
                            || urlLocal.startsWith("openapp.jdmobile://")//京东
                            || urlLocal.startsWith("tmast://")
                            || urlLocal.startsWith("pinduoduo://")//拼多多
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlLocal));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP,会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转，避免弹出上面的错误页面
                }

                // Loading the URL here and returning true means every ordinary link opens in this
                // WebView and becomes an entry in its back history, which onBackPressed relies on.
                view.loadUrl(urlLocal);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // This sets the activity's own title from the page; titleView keeps the text it
                // got from the "title" extra.
                setTitle(view.getTitle());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below 100 only its value changes, and its visibility
                // is left as it is.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);

        // setMixedContentMode exists from API 21 on. Below that the WebView default applies.
        // NEVER_ALLOW keeps HTTPS pages from loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWebView.loadUrl(url);
    }
    /**
     * Only the btn_back id is acted on, and it goes through onBackPressed so the button follows
     * the same history rules as the system back key.
     */
    public void backClick(View view) {
        int id=view.getId();
        if(id==R.id.btn_back){
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // For example, after following two links inside the page, two back presses return to the
        // first URL and a third finishes the activity.
        if (canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    protected boolean canGoBack() {
        // The null check covers a back press arriving before onCreate has assigned the WebView.
        return mWebView != null && mWebView.canGoBack();
    }


    /**
     * While the soft keyboard shows, the WebView height is shrunk by the keyboard height, and it
     * is restored when the keyboard hides. For example, a measured 1800 px with a 700 px keyboard
     * gives 1100 px, and the next hide sets 1800 px again. originalHeight is captured only on the
     * first show and then reused for every later show.
     */
    private void softInputProc() {

        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            Log.d("---> 输入法height", height+"");
            if(height > 0) {
                if(originalHeight == 0) {
                    originalHeight = mWebView.getMeasuredHeight();
                }
                ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                layoutParams.height = originalHeight - height;
                mWebView.setLayoutParams(layoutParams);
            } else {

                if(originalHeight != 0) {
                    ViewGroup.LayoutParams layoutParams = mWebView.getLayoutParams();
                    layoutParams.height = originalHeight;
                    mWebView.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Only the "url" extra is put into the intent, so the opened screen's titleView gets no text
     * from it.
     */
    public static void forward(Context context, String url, boolean closeCart) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void forward(Context context, String url,String name) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title",name);
        context.startActivity(intent);
    }

    /**
     * Goes through the three-argument overload, so pages opened this way also get no title extra.
     */
    public static void forward(Context context, String url) {
        forward(context, url,true);
    }

    @Override
    protected void onDestroy() {
        ImmersionBar.with(this).destroy();
        if (mWebView != null) {
            // The WebView is removed from its parent before destroy(), so the view tree no longer
            // holds a destroyed view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
