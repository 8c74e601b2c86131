/*
 * A form row whose image acts as a picker trigger: tapping it calls the listener, and the chosen
 * picture comes back through GainImageInterface. getImageView hands the image view to outside
 * code, and setMedia keeps the compressed file path as the row's value. The stored value is
 * separate from what the image view shows, so setValue can prefill it without touching the image.
 * The child views are found in onFinishInflate, so setDate must run after inflation.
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

public class CommImageSelectItemLayout extends RelativeLayout implements GainImageInterface {
    private TextView title;
    private ImageView imageView;
    private View line;
    private String value;

    OnItemClikListener clikListener;

    public CommImageSelectItemLayout(Context context) {
        super(context);
    }

    public CommImageSelectItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommImageSelectItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = this.findViewById(R.id.title);
        imageView = this.findViewById(R.id.image);
        line = this.findViewById(R.id.line);
    }


    public void setDate(String title, boolean showLine) {
        this.title.setText(title);
        this.line.setVisibility(showLine ? VISIBLE : GONE);
        // Starts the image unselected, so any selector drawable on it shows its default state.
        this.imageView.setSelected(false);
        this.imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clikListener != null) {
                    clikListener.onItem();
                }
            }
        });
    }


    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public ImageView getImageView() {
        return this.imageView;
    }

    @Override
    public void setMedia(LocalMedia media) {
        // Only the compressed path is kept, and media must be non-null; the value becomes whatever
        // getCompressPath returns.
        this.value = media.getCompressPath();
    }

    public String getValue() {
        return value;
    }


    public void setOnItemClikListener(OnItemClikListener clikListener) {
        this.clikListener = clikListener;
    }

    public interface OnItemClikListener {
        void onItem();
    }
}
