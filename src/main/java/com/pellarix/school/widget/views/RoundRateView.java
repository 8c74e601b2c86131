package com.pellarix.school.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pellarix.school.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形比例图: a ring split into one arc per value, each arc's share of the circle being its value's
 * share of the sum (so the values need not add up to 100). The first arc starts at the top and the
 * arcs follow clockwise, coloured in turn from COLORS.
 */
public class RoundRateView extends View {

    private static final int[] COLORS = {0xFF274EFE, 0xFFFF8A00, 0xFF2BC17B, 0xFFF0483E, 0xFF9AA3B5};

    private final List<Double> list = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundRateView(Context context) {
        this(context, null);
    }

    public RoundRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 14));
    }

    /**
     * Copies the values and redraws the ring.
     */
    public void setList(List<Double> list) {
        this.list.clear();
        this.list.addAll(list);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double total = 0;
        for (Double value : list) {
            total += value;
        }
        if (total <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float half = paint.getStrokeWidth() / 2;
        float radius = Math.min(width, height) / 2 - half;
        float centerX = getPaddingLeft() + width / 2;
        float centerY = getPaddingTop() + height / 2;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        float startAngle = -90;
        for (int i = 0; i < list.size(); i++) {
            float sweepAngle = (float) (list.get(i) / total * 360);
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
            startAngle += sweepAngle;
        }
    }
}
