// Stand-in for com.yang.picker.wheel.WheelView of the picker library (not served by any registry):
// a vertical wheel showing visibleItems rows of its adapter's items with the current item in the
// middle. A drag moves the rows (a row pulled past half its height becomes current), a fling moves
// on by a number of items, a tap on a row tells the clicking listeners. setCurrentItem moves at once
// (no scroll animation) and, like a drag, tells the changing listeners when the item changes.
package com.yang.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.yang.picker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ViewGroup {

    private AbstractWheelTextAdapter viewAdapter;
    private boolean cyclic;
    private int visibleItems = 5;
    private int currentItem;
    private int itemHeight;
    /** How far the rows are dragged off their rest place (at most half a row). */
    private int scrollOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E8EBF0"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        buildItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        bindItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        buildItems();
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index, animated, 0);
    }

    /**
     * The animated flag and time are ignored here, so every call jumps straight to the item; the
     * library's WheelView instead scrolls to it over time milliseconds when animated is true.
     */
    public void setCurrentItem(int index, boolean animated, int time) {
        scrollOffset = 0;
        moveTo(index);
        bindItems();
    }

    /** Shows the adapter's items again (after its data changed). */
    public void invalidateWheel(boolean clearCaches) {
        bindItems();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Makes index (wrapped when cyclic, else kept within the items) current and tells the listeners. */
    private void moveTo(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // On a wheel that is not cyclic, an index outside the items is clamped here to the first
        // or last item (for example, 7 of 5 items becomes 4), where the library's WheelView leaves
        // the current item as it is; the fling at the end of a drag and CityPickerDialog's
        // start-up calls come through this clamp.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            bindItems();
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, oldValue, index);
            }
        }
    }

    /** Item shown by row: row 0 and the last row are half-hidden spares above and below the visible rows. */
    private int indexOfRow(int row) {
        int index = currentItem - visibleItems / 2 - 1 + row;
        int count = itemsCount();
        return cyclic && count > 0 ? ((index % count) + count) % count : index;
    }

    private void buildItems() {
        removeAllViews();
        if (viewAdapter != null) {
            for (int row = 0; row < visibleItems + 2; row++) {
                addView(viewAdapter.getItem(indexOfRow(row), null, this));
            }
        }
        requestLayout();
    }

    private void bindItems() {
        if (viewAdapter == null) {
            return;
        }
        for (int row = 0; row < getChildCount(); row++) {
            viewAdapter.getItem(indexOfRow(row), getChildAt(row), this);
        }
        placeItems();
    }

    private void placeItems() {
        int centreRow = visibleItems / 2 + 1;
        for (int row = 0; row < getChildCount(); row++) {
            View child = getChildAt(row);
            int top = getPaddingTop() + (row - 1) * itemHeight + scrollOffset;
            child.layout(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + itemHeight);
            child.setAlpha(row == centreRow ? 1f : 0.4f);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        itemHeight = 0;
        for (int row = 0; row < getChildCount(); row++) {
            View child = getChildAt(row);
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(width, child.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (int row = 0; row < getChildCount(); row++) {
            getChildAt(row).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeItems();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int top = getPaddingTop() + visibleItems / 2 * itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    /** Moves the rows by dy pixels; each row pulled past half its height hands the centre on. */
    private void dragBy(int dy) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += dy;
        while (scrollOffset > itemHeight / 2 && (cyclic || currentItem > 0)) {
            scrollOffset -= itemHeight;
            moveTo(currentItem - 1);
        }
        while (scrollOffset < -itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            scrollOffset += itemHeight;
            moveTo(currentItem + 1);
        }
        scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset, itemHeight / 2));
        bindItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null || itemHeight == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    dragBy(Math.round(event.getY() - lastY));
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    int flung = Math.abs(velocity) > minFlingVelocity ? Math.round(-velocity / (itemHeight * 10f)) : 0;
                    setCurrentItem(currentItem + flung, false);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int row = (int) Math.floor((event.getY() - getPaddingTop() - scrollOffset) / itemHeight) + 1;
                    int index = indexOfRow(row);
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }
}
