/*
 * A settings row with an icon, a title, an arrow and a description text, offered in several
 * display styles. onFinishInflate binds the children from the XML. Each setDate-style method then
 * sets the title and the visibilities and installs a whole-row click listener, which calls the
 * listener registered through setOnItemClikListener at click time. setArrowVisible and
 * setDescVisible switch between arrow and description afterwards without touching the listener.
 * value is a free string slot used only by setValue and getValue.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellarix.school.R;

/**
 * 设置条目布局
 */
public class CommSettingItemLayout extends RelativeLayout {
    private ImageView image;
    private TextView title;
    private View arrow;
    private TextView desc;
    private ImageView selectItem1;


    public CommSettingItemLayout(Context context) {
        super(context);
    }

    public CommSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommSettingItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        image = findViewById(R.id.image);
        arrow = findViewById(R.id.arrow);
        desc = findViewById(R.id.desc);
        selectItem1 = findViewById(R.id.selectItem1);
    }

    /**
     * Shows the image resource but does not reset the visibility of image, arrow or desc. A row
     * previously switched by one of the other styles keeps those settings.
     */
    public void setDate(String title, int imageRes) {
        this.title.setText(title);
        image.setImageResource(imageRes);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }

    /**
     * Text-summary style: icon and arrow hidden, desc shown with description. This replaces the
     * row's click listener.
     */
    public void setImageGoneAndDesDisplay(String title,String description) {
        this.title.setText(title);
        image.setVisibility(GONE);
        desc.setVisibility(VISIBLE);
        desc.setText(description);
        arrow.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }

    /**
     * Arrow style: icon and desc hidden, and description is not shown. This replaces the row's
     * click listener.
     */
    public void setImageGoneAndDesGone(String title,String description) {
        this.title.setText(title);
        image.setVisibility(GONE);
        desc.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }

    /**
     * Arrow and description are exclusive here: showing one hides the other. Title and image are
     * left as they are.
     */
    public void setArrowVisible(){
        arrow.setVisibility(VISIBLE);
        desc.setVisibility(GONE);
    }

    /**
     * The reverse switch of setArrowVisible. A null description shows empty text.
     */
    public void setDescVisible(String description){
        arrow.setVisibility(GONE);
        desc.setText(description);
        desc.setVisibility(VISIBLE);
    }

    /**
     * Not displayed; only stored and returned for callers.
     */
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public interface OnItemClikListener {
        void onItem();
    }

    OnItemClikListener clikListener;

    public void setOnItemClikListener(OnItemClikListener itemClikListener) {
        clikListener = itemClikListener;
    }
}
