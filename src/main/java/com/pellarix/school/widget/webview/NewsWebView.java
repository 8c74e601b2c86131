package com.pellarix.school.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView the page screens declare in their layouts.
 */
public class NewsWebView extends WebView {

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
