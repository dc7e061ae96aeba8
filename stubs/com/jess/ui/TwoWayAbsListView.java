/*
 * Stand-in for TwoWayAbsListView of the TwoWayGridView library (com.jess.ui, which no registry serves):
 * the base of the two-way grid, handing on to Android's GridView. Its users call only LayoutParams,
 * the layout parameters of the grid's item views.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public abstract class TwoWayAbsListView extends GridView {

    public TwoWayAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item view size; an AbsListView.LayoutParams, so GridView lays the item out as its own. */
    public static class LayoutParams extends AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
