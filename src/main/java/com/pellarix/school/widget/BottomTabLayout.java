/*
 * A bottom navigation bar that inflates its own tab layout, sends clicks on its four tab
 * containers to one handler, and marks a tab as chosen by setting the selected state on that
 * container's children. A click first clears the highlight on home, message and mine. For home or
 * mine it then tells the registered BottomTabCheckListem index 0 or 1 and highlights that tab.
 * setCheckIndex uses the same index mapping from code but does not notify the listener.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pellarix.school.R;

public class BottomTabLayout extends LinearLayout implements View.OnClickListener {

    BottomTabCheckListem bottomTabCheckListem;

    LinearLayout ll_tab_home;
    LinearLayout ll_tab_send;
    LinearLayout ll_tab_message;
    LinearLayout ll_tab_mine;
    View currentCheckView;

    public BottomTabLayout(Context context) {
        super(context);
        init();
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with this view as parent, so the tab containers become children of BottomTabLayout
     * itself and findViewById in onFinishInflate can reach them.
     */
    void init() {
        inflate(getContext(), R.layout.layout_bottom_tab, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ll_tab_home = this.findViewById(R.id.ll_tab_home);
        ll_tab_send = this.findViewById(R.id.ll_tab_send);
        ll_tab_message = this.findViewById(R.id.ll_tab_message);
        ll_tab_mine = this.findViewById(R.id.ll_tab_mine);

        ll_tab_home.setOnClickListener(this);
        ll_tab_send.setOnClickListener(this);
        ll_tab_message.setOnClickListener(this);
        ll_tab_mine.setOnClickListener(this);

    }


    public void setOnTabCheck(BottomTabCheckListem bottomTabCheckListem) {
        this.bottomTabCheckListem = bottomTabCheckListem;
    }

    @Override
    public void onClick(View view) {
        // With no listener a click is ignored entirely, so the highlight does not move either.
        if (bottomTabCheckListem == null) return;
        clearCheckLayout();
        switch (view.getId()) {
            case R.id.ll_tab_home:
                // The listener hears about the tab before its highlight is applied; 0 means home
                // and 1 means mine, the same mapping setCheckIndex uses.
                bottomTabCheckListem.onCheck(0);
                checkLayout(ll_tab_home, true);
                break;
            case R.id.ll_tab_mine:
                bottomTabCheckListem.onCheck(1);
                checkLayout(ll_tab_mine, true);
                break;
        }
    }


    public void clearCheckLayout() {
        checkLayout(ll_tab_home, false);
        checkLayout(ll_tab_message, false);
        checkLayout(ll_tab_mine, false);
    }

    /**
     * Sets the state on each direct child rather than on ll itself, so the views inside a tab
     * switch their own selector states.
     */
    public void checkLayout(LinearLayout ll, boolean isSelect) {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ll.getChildAt(i).setSelected(isSelect);
        }
    }


    /**
     * Any pos other than 0 or 1 leaves every tab cleared.
     */
    public void setCheckIndex(int pos) {
        clearCheckLayout();
        switch (pos) {
            case 0:
                checkLayout(ll_tab_home, true);
                break;
            case 1:
                checkLayout(ll_tab_mine, true);
                break;
        }
    }

    public interface BottomTabCheckListem {
        void onCheck(int pos);

        void onClick(int pos);
    }

}
