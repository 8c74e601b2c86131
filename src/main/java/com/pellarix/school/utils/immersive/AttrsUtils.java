/*
 * Reads a single attribute through the context as a color, a boolean or a drawable. Each method
 * wraps the attribute in a one-element array and calls obtainStyledAttributes with the resourceId
 * of a new, unfilled TypedValue. It then reads index 0 and recycles the TypedArray before
 * returning.
 */
package com.pellarix.school.utils.immersive;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class AttrsUtils {

    public static int getTypeValueColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] array = new int[]{attr};
        TypedArray ta = context.obtainStyledAttributes(typedValue.resourceId, array);
        // If the attribute is unset, the color is -1, which as an ARGB int is opaque white.
        int color = ta.getColor(0, -1);
        ta.recycle();
        return color;
    }

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] array = new int[]{attr};
        TypedArray ta = context.obtainStyledAttributes(typedValue.resourceId, array);
        boolean is = ta.getBoolean(0, false);
        ta.recycle();
        return is;
    }

    public static Drawable getTypeValuePopWindowImg(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        int[] array = new int[]{attr};
        TypedArray ta = context.obtainStyledAttributes(typedValue.resourceId, array);
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();
        return drawable;
    }

}
