package com.pellarix.school.adapter;

import android.content.Context;

/**
 * 选择品类: single-choice rows, one per category name. A tap marks that row and unmarks the others.
 */
public class OrganSettledCategoryAdapter extends SelectGradeCategoryAdapter {

    public OrganSettledCategoryAdapter(Context context) {
        super(context);
    }
}
