/*
 * Shows a web page in a NewsWebView, taking the page address and header title from the "url" and
 * "title" intent extras. A loading layout is shown while the page loads and hidden when progress
 * reaches 100. The back key steps through the page history before closing the screen. When the
 * "share" extra is true, a right-hand title button labelled for sharing appears, but its click
 * handler is empty.
 */
package com.pellarix.school.register;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.pellarix.school.R;
import com.pellarix.school.base.BaseActivity;
import com.pellarix.school.widget.LoadingLayout;
import com.pellarix.school.widget.webview.NewsWebView;

public class PolicyH5Activity extends BaseActivity{

    private String title;
    private String url;
    private String imgUrl;
    /**
     * Comes from the "share" extra and defaults to false when the extra is absent.
     */
    private boolean isShare;

    protected NewsWebView mWebView;
    /**
     * Shown and hidden by the chrome client as load progress changes.
     */
    LoadingLayout m_loadingLayout;

    @Override
    public void initAfterConfig() {
        colorPrimary = getResources().getColor(R.color.colorPrimary);
        // Unlike the other screens, the dark colour comes from colorAccent.
        colorPrimaryDark = getResources().getColor(R.color.colorAccent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setOpenWhiteStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_h5);
        initWebViewSettings();

    }

    private void initWebViewSettings() {
        mWebView = findViewById(R.id.mine_setting_protocol_wv);
        m_loadingLayout = findViewById(R.id.m_loadingLayout);
        // setWebView runs before loadUrl, so JavaScript and the progress handler are in place for
        // the first page.
        setWebView();
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button destroys the WebView before finishing, skipping the
                // page history that the back key uses.
                mWebView.destroy();
                finish();
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        imgUrl = getIntent().getStringExtra("imgurl");
        mWebView.loadUrl(url);
        ((TextView)findViewById(R.id.title_center)).setText(title);

        isShare = getIntent().getBooleanExtra("share", false);
        if (isShare) {
            findViewById(R.id.title_right).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.title_right)).setText("分享");
            findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public synchronized void goBack() {
        if (mWebView != null) {
            // The header is set from the WebView's title at the time of the call, before goBack
            // runs.
            String title = mWebView.getTitle();
            if (!TextUtils.isEmpty(title)) {
                TextView tv_title = findViewById(R.id.title_center);
                tv_title.setText(title);
            }
            mWebView.goBack();
        }
    }

    public boolean canGoBack() {
        // False when the WebView is missing or has no earlier page.
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history while there is any, otherwise it
        // finishes, and returns true either way so the default handling never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (canGoBack()) {
                goBack();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A value of 100 means the page has finished loading.
                if (newProgress == 100) {
                    if (m_loadingLayout != null) {
                        m_loadingLayout.hide();
                    }
                    m_loadingLayout.setVisibility(View.GONE);
                } else {
                    // 加载中对话框
                    if (m_loadingLayout.getVisibility() == View.GONE) {
                        m_loadingLayout.show("加载中...");
                    }
                    m_loadingLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
