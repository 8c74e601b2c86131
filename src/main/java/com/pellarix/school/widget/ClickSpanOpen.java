/*
 * A clickable text span that draws its text in a colour given as a string, with no underline, and
 * passes clicks to an optional no-argument listener.
 */
package com.pellarix.school.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ClickSpanOpen extends ClickableSpan {

    OnClickListener onClickListener;
    String color;

    public ClickSpanOpen(String color) {
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (onClickListener != null) {
            onClickListener.onClick();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the super call so these values replace the default link colour and underline;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one that is not in "#RRGGBB" form or a named colour.
        ds.setColor(Color.parseColor(color));
        ds.setUnderlineText(false);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
