/*
 * Extends the banner pager to keep horizontal swipes away from scrolling parents and to report
 * over-swipes past either end page. onInterceptTouchEvent tracks finger movement between events,
 * lets the parent take vertical drags, and records the latest dominant horizontal direction in
 * action. onPageSelected and reset keep lastSelect and size current. onPageScrollStateChanged
 * compares the page at drag start with the page when scrolling stops to decide whether to call
 * OnPageOrientation. size stays at 5 until reset supplies the real page count.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Content：自定义的BannerViewPager
 */

public class CustomBannerViewPager extends BannerViewPager {
    private int lastInterceptX;
    private int lastInterceptY;
    private static int NONE = 0;
    private static int LEFT = 1;
    private static int RIGHT = 2;
    private static int UP = 3;
    private static int DOWN = 4;
    /**
     * Last dominant horizontal direction of the current gesture; each ACTION_DOWN and each reset
     * clear it to NONE.
     */
    private int action;//方向
    private OnPageOrientation onPageOrientation;
    private int size=5;
    /**
     * Page shown most recently, updated by onPageSelected and reset.
     */
    private int lastSelect;
    /**
     * Copy of lastSelect taken when a drag begins, used to tell whether the drag changed page.
     */
    private int dragSelect;

    public CustomBannerViewPager(Context context) {
        super(context);
    }

    public CustomBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        int dx = 0;
        int dy = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //当手指按下的时候，让父类不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                action = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                //分别计算滑动时，X方向和Y方向上的距离
                dx = x - lastInterceptX;
                dy = y - lastInterceptY;
                // Deltas are measured from the previous event's position, so each move judges only
                // its own step. When vertical motion dominates, the parent may intercept, and a
                // tie counts as horizontal.
                if (Math.abs(dx) - Math.abs(dy) < 0) {//上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {//左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // action changes only on a strictly horizontal-dominant step, e.g. dx -40 and dy
                // 10 set LEFT, while a vertical-dominant step keeps the previous direction.
                if (dx < 0 && Math.abs(dx) - Math.abs(dy) > 0) {
                    action = LEFT;
                }
                if (dx > 0 && Math.abs(dx) - Math.abs(dy) > 0) {
                    action = RIGHT;
                }

                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                //取消时，让父类不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        // Saved after every event, including ACTION_DOWN, so the first move measures from the
        // touch-down point.
        lastInterceptX = x;
        lastInterceptY = y;
        super.onInterceptTouchEvent(event);
        return false;
        //super处理分发的事件的时候，内部已经控制了子View的滑动了，所以本类返回false，并不会导致事件的拦截。
    }


    public void reset(int select, int size) {
        // Takes the current page and page count, e.g. after reset(0, 3) the last page is index 2,
        // where a leftward over-swipe reports onPageNext.
        this.size = size;
        lastSelect=select;
        action = NONE;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        lastSelect=position;
    }

    /**
     * When scrolling stops, a rightward drag that began and ended on the first page reports
     * onPagePre and a leftward one on the last page reports onPageNext; a drag onto an end page
     * only shows it. With a single page only the first-page check runs.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 1：开始拖动
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragSelect = lastSelect;
        }
        // 0：滑动停止
        if (state == ViewPager.SCROLL_STATE_IDLE && dragSelect == lastSelect) {
            if(lastSelect==0 ){
                if(action==RIGHT){
                    if(onPageOrientation!=null){
                        onPageOrientation.onPagePre();
                    }
                }
            }else if(lastSelect==size-1){
                if(action==LEFT){
                    if(onPageOrientation!=null){
                        onPageOrientation.onPageNext();
                    }
                }
            }
        }
    }

    public void setOnPageOrientation(OnPageOrientation onPageOrientation) {
        this.onPageOrientation = onPageOrientation;
    }


    public interface OnPageOrientation {
        void onPagePre();
        void onPageNext();
    }
}
