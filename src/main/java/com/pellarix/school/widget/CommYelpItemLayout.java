/*
 * Shows a titled row of five star images that displays an integer rating and, in edit mode, lets
 * the user change it by tapping stars. onFinishInflate collects the stars in order star1 to star5,
 * so setDate and setValue work only after the layout is inflated from XML holding those ids.
 * setDate fills the title and unit and, when editing, wires the shared click handler. It then
 * applies the rating through setValue. Every tap also ends in setValue before the optional
 * OnItemClikListener hears the new value.
 */
package com.pellarix.school.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellarix.school.R;

public class CommYelpItemLayout extends LinearLayout {
    /**
     * Optional callback that receives the rating after each tap; it stays null unless
     * setOnItemClikListener is called.
     */
    OnItemClikListener clikListener;
    private TextView title;
    private TextView unit;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private ImageView[] stars ;
    /**
     * Current rating; it is not limited to 0 to 5 here, since setValue stores whatever it is
     * given.
     */
    private int value;


    public CommYelpItemLayout(Context context) {
        super(context);
    }

    public CommYelpItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommYelpItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = findViewById(R.id.title);
        unit = findViewById(R.id.unit);
        star1 = findViewById(R.id.star1);
        star2 = findViewById(R.id.star2);
        star5 = findViewById(R.id.star5);
        star3 = findViewById(R.id.star3);
        star4 = findViewById(R.id.star4);
        // The array order, not the lookup order above, decides which star index stands for which
        // rating step.
        stars=new ImageView[]{star1,star2,star3,star4,star5};

    }

    public void setDate(String titleStr, String unitStr,int value,boolean isEdit) {
        this.value=value;
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
            title.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(unitStr)) {
            unit.setText(unitStr);
            unit.setVisibility(VISIBLE);
        } else {
            unit.setVisibility(GONE);
        }

        for(int i=0;i<stars.length;i++){
            // Handlers are attached only when editing; a call with isEdit false attaches nothing.
            if (isEdit)
            stars[i].setOnClickListener(onClickListener);
        }
        setValue(value);
    }

    public void setValue(int value) {
        this.value = value;
        for(int i=0;i<stars.length;i++){
            // Star i is selected when value exceeds i, so value 3 selects indexes 0 to 2, zero or
            // a negative value selects none, and anything above 5 selects all.
            if(this.value>i){
               stars[i].setSelected(true);
            }else {
                stars[i].setSelected(false);
            }
        }
    }

    public int getValue() {
        return value;
    }

    public void setOnItemClikListener(OnItemClikListener clikListener) {
        this.clikListener = clikListener;
    }

    public interface OnItemClikListener {
        void onItem(int value);
    }

    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping star k sets the rating to k, or to k-1 if it was already at least k. For
            // example, from 3, tapping star3 gives 2, star2 gives 1 and star5 gives 5.
            switch (v.getId()){
                case R.id.star1:
                    if(value>=1){
                        value=0;
                    }else {
                        value=1;
                    }
                    break;
                case R.id.star2:
                    if(value>=2){
                        value=1;
                    }else {
                        value=2;
                    }
                    break;
                case R.id.star3:
                    if(value>=3){
                        value=2;
                    }else {
                        value=3;
                    }
                    break;
                case R.id.star4:
                    if(value>=4){
                        value=3;
                    }else {
                        value=4;
                    }
                    break;
                case R.id.star5:
                    if(value>=5){
                        value=4;
                    }else {
                        value=5;
                    }
                    break;
            }
            // Redraws the stars before notifying, so the listener sees the same value that
            // getValue returns.
            setValue(value);
            if(clikListener!=null){
                clikListener.onItem(value);
            }
        }
    };
}
