/*
 * A menu row with an icon, a title, an optional arrow and a numeric badge, plus a string value
 * that callers or an image picker can store. setDate fills the row and sets a whole-row click
 * listener that forwards to the listener registered with setOnItemClikListener. That listener is
 * read at click time, so it can be registered before or after setDate. Through GainImageInterface
 * the row exposes its ImageView and accepts a picked LocalMedia, keeping the media's compressed
 * path as the value.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pellarix.school.R;
import com.pellarix.school.base.GainImageInterface;

/**
 * 消息列表条目布局
 */
public class CommNewsListItemLayout extends RelativeLayout implements GainImageInterface {
    private ImageView imageView;
    private TextView title;
    private View arrow;
    private TextView red_num;

    public CommNewsListItemLayout(Context context) {
        super(context);
    }

    public CommNewsListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommNewsListItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        imageView = findViewById(R.id.image);
        arrow = findViewById(R.id.arrow);
        red_num = findViewById(R.id.red_num);
    }

    public void setDate(String title, int imageRes, int num, boolean showArrow) {
        this.title.setText(title);
        arrow.setVisibility(showArrow ? View.VISIBLE : GONE);
        // Clears any selected state left on the icon, so the drawable shows its unselected look.
        imageView.setSelected(false);
        imageView.setImageResource(imageRes);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });

        // The badge shows only for a positive count. Zero or a negative count hides it, though its
        // text is still set, for example to "0".
        red_num.setVisibility(num > 0 ? View.VISIBLE : GONE);
        red_num.setText(num + "");
    }

    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void setMedia(LocalMedia media) {
        // Keeps only the compressed path. It is not shown on screen and is only returned by
        // getValue.
        value = media.getCompressPath();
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
