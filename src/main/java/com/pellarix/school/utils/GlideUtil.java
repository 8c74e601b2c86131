/*
 * Loads pictures through Glide, cropping them to fill the view and then rounding every corner.
 */
package com.pellarix.school.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    /**
     * Loads a url or file path centre-cropped with rounded corners of radiusDp.
     */
    public static void glideWith(Context context, ImageView imageView, String path, int radiusDp) {
        // CenterCrop runs first so the corners are rounded on the final cropped size. The radius
        // is converted from dp: 8 dp at density 3 gives 24 px, with no margin.
        Glide.with(context).load(path).apply(new RequestOptions()
                .transform(new CenterCrop(),
                        new RoundedCornersTransformation(DensityUtils.dp2px(context, radiusDp), 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
    }
}
