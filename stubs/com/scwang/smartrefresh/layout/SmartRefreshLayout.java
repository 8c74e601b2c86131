// Stand-in for the pull-to-refresh view com.scwang.smartrefresh.layout.SmartRefreshLayout 1.x (no
// registry serves it; the served 2.x engine is built on the old android.support library and does
// not load beside androidx). A vertical layout: a header, then the content. Pulling the content
// down past its top calls the refresh listener, pushing it up past its end calls the load-more
// listener; finishRefresh and finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling and releasing only change the header's text and show or hide it. Unlike the library,
 * neither the header nor the content moves with the finger, and no footer is drawn for load-more.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private int state = IDLE;
    private boolean enableLoadMore = true;
    private ClassicsHeader header;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Over-scroll effects are not drawn by this stand-in. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** Starts a refresh as a pull would; false while one is running. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        // Unlike the library, which animates the header open before onRefresh is called, here the
        // listener runs at once, inside this call.
        header.show(ClassicsHeader.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a push past the end would; false while busy or when it is off. */
    public boolean autoLoadMore() {
        if (state != IDLE || !enableLoadMore) {
            return false;
        }
        state = LOADING;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
        // The success flag is ignored and the header hides at once, whereas the library first
        // shows a finished or failed message.
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || state != IDLE) {
            return false;
        }
        float dy = event.getY() - downY;
        View content = content();
        boolean pullDown = dy > touchSlop && (content == null || !content.canScrollVertically(-1));
        boolean pushUp = dy < -touchSlop && enableLoadMore && (content == null || !content.canScrollVertically(1));
        return pullDown || pushUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        int reach = header.getTriggerHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && state == IDLE) {
                    header.show(dy >= reach ? ClassicsHeader.RELEASE : ClassicsHeader.PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dy >= reach) {
                    autoRefresh();
                } else if (dy <= -reach) {
                    autoLoadMore();
                } else if (state == IDLE) {
                    header.setVisibility(GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == IDLE) {
                    header.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
