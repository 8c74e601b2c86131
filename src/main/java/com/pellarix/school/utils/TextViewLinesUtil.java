/*
 * Predicts how many lines a TextView's current text needs at a given width. It builds a
 * StaticLayout that copies the view's text settings and paint, then caps the count at the view's
 * max lines. On API 23 and up the builder also copies break strategy, hyphenation and, from API
 * 26, justification. Below API 23 the constructor copies fewer settings, so counts can differ
 * between API levels.
 */
package com.pellarix.school.utils;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {

    /**
     * @param v              要计算行数的控件
     * @param Textview_Width 该控件的宽度
     */
    public static int getTextViewLines(TextView v, int Textview_Width) {

        StaticLayout staticLayout;
        //获取绘制的TextView的宽度
        int textContent_Width = Textview_Width - v.getCompoundPaddingLeft() - v.getCompoundPaddingRight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = getStaticLayout23(v, textContent_Width);
        } else {
            staticLayout = getStaticLayout(v, textContent_Width);
        }
        //返回控件行数
        int lines = staticLayout.getLineCount();
        //最大行数大于实际行数就返回实际行数，否则返回最大行数；getMaxLines() 为 -1 时没有行数限制
        lines = v.getMaxLines() > lines || v.getMaxLines() == -1 ? lines : v.getMaxLines();
        return lines;
    }

    private static StaticLayout getStaticLayout23(TextView v, int textContent_Width) {
        StaticLayout.Builder builder
                = StaticLayout.Builder
                .obtain(v.getText(), 0, v.getText().length(), v.getPaint(), textContent_Width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(v.getLineSpacingExtra(), v.getLineSpacingMultiplier())
                .setIncludePad(v.getIncludeFontPadding())
                .setBreakStrategy(v.getBreakStrategy())
                .setHyphenationFrequency(v.getHyphenationFrequency())
                .setMaxLines(v.getMaxLines() == -1 ? Integer.MAX_VALUE : v.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(v.getJustificationMode());
        }
        // Ellipsize is copied only when the view has a mode set and no KeyListener, truncating at
        // the same width as the layout.
        if (v.getEllipsize() != null && v.getKeyListener() == null) {
            builder.setEllipsize(v.getEllipsize())
                    .setEllipsizedWidth(textContent_Width);
        }
        return builder.build();
    }

    private static StaticLayout getStaticLayout(TextView v, int textContent_Width) {
        // This constructor takes the spacing multiplier before the extra, the reverse of
        // setLineSpacing. It applies the view's ellipsize without the KeyListener check and sets
        // no max lines.
        return new StaticLayout(v.getText(), 0, v.getText().length(),
                v.getPaint(), textContent_Width, Layout.Alignment.ALIGN_NORMAL,
                v.getLineSpacingMultiplier(), v.getLineSpacingExtra(),
                v.getIncludeFontPadding(), v.getEllipsize(),
                textContent_Width);
    }
}
