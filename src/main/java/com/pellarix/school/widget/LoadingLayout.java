/*
 * Overlay that shows a download panel with one text line; show, setProgress and hide toggle or
 * update the inner panel rather than this layout itself, and every touch reaching the layout is
 * consumed. The child views are found in onFinishInflate, so the layout must come from XML
 * containing download_layout and tv_title.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;

public class LoadingLayout extends RelativeLayout {

    private View download_layout;
    AppCompatTextView tv_title;


    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        download_layout = findViewById(R.id.download_layout);
        tv_title = findViewById(R.id.tv_title);
    }


    public void show(String text) {
        download_layout.setVisibility(View.VISIBLE);
        tv_title.setText(text);

    }

    public void hide() {
        download_layout.setVisibility(View.GONE);
    }

    public void setProgress(String text, int progress) {
        if (tv_title != null) {
            // Appends the percent to the given prefix, e.g. "Downloading " and 40 give
            // "Downloading 40%".
            tv_title.setText(text + progress + "%");
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

}
