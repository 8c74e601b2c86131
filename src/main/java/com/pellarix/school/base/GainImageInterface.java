package com.pellarix.school.base;

import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A row that shows a picked picture and keeps it.
 */
public interface GainImageInterface {
    ImageView getImageView();

    void setMedia(LocalMedia media);
}
