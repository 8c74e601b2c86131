/*
 * Sets grid item offsets so the gaps between columns come out even, with each column taking slices
 * of one spacing value split by the span count. With includeEdge the outer edges and every bottom
 * get spacing; without it only inner gaps appear, and rows after the first get spacingTop.
 */
package com.luck.picture.lib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 边缘间距可自定义的Decoration
 */
public class GridSpacingItemEquoteDecoration extends RecyclerView.ItemDecoration {
    private boolean includeEdge;
    private int spanCount;
    private int spacing, spacingTop;

    public GridSpacingItemEquoteDecoration(int spanCount, int spacing, int spacingTop, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.spacingTop = spacingTop;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 10 and spanCount 3, column 1 gets left 10 - 10/3 = 7 and right 20/3 = 6
            // in integer math.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacingTop;
            }
        }
    }
}
