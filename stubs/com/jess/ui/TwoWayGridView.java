/*
 * Stand-in for TwoWayGridView of the TwoWayGridView library (com.jess.ui, which no registry serves),
 * inflated from the sale screens' layouts. It hands on to Android's GridView, which scrolls vertically
 * as the library does by default; adapter, selection, first visible position and children are
 * GridView's own. The number of rows, which only the library's horizontal mode lays out by, is kept.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;

public class TwoWayGridView extends TwoWayAbsListView {
    private int numRows = 1;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public int getNumRows() {
        return numRows;
    }
}
