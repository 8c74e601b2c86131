/*
 * Placeholder view for empty or failed content that shows an icon and a message. getXml inflates
 * it from layout_status without attaching it, so the caller adds it to the parent, and
 * onFinishInflate then binds the icon and title. setNoData and setNoNet make the layout visible
 * and set its icon and text, while hide removes it from layout.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pellarix.school.R;

public class StatusLayout extends LinearLayout {
    AppCompatImageView iv_icon;
    AppCompatTextView tv_title;
    StatusListener mStatusListener;

    public void setStatusListener(StatusListener statusListener) {
        mStatusListener = statusListener;
    }

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static StatusLayout getXml(ViewGroup parent) {
        return (StatusLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status, parent, false);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_icon = findViewById(R.id.iv_icon);
        tv_title = findViewById(R.id.tv_title);
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
    }


    public void setNoData(String text) {
        setVisibility(VISIBLE);
        tv_title.setVisibility(VISIBLE);
        iv_icon.setImageResource(R.mipmap.ic_default_no_data);
        tv_title.setText(text);
    }


    public void setNoNet(String text) {
        setVisibility(VISIBLE);
        // Both states use the same no-data icon; only the message differs.
        iv_icon.setImageResource(R.mipmap.ic_default_no_data);
        tv_title.setText(text);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public interface StatusListener {
        void onTipClick();
    }
}
