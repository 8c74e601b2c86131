// Stand-in for the SmartRefreshLayout 1.x header com.scwang.smartrefresh.layout.header.ClassicsHeader
// (no registry serves it): one line of text that tells the pull's state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public static final String PULL = "下拉可以刷新";
    public static final String RELEASE = "释放立即刷新";
    public static final String REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    public ClassicsHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        setTextColor(color);
        return this;
    }

    /** How far a pull must go before letting go refreshes. */
    public int getTriggerHeight() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }
}
