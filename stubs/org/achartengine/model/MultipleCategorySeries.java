/*
 * Stand-in for MultipleCategorySeries of the AChartEngine chart library (which no registry serves):
 * the rings of a doughnut chart, each a list of titled values.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class MultipleCategorySeries {
    private final String mTitle;
    private final List<String[]> mTitles = new ArrayList<>();
    private final List<double[]> mValues = new ArrayList<>();

    public MultipleCategorySeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Adds one ring: the title of each slice and its value. */
    public synchronized void add(String[] titles, double[] values) {
        mTitles.add(titles);
        mValues.add(values);
    }

    public synchronized int getCategoriesCount() {
        return mTitles.size();
    }

    public synchronized String[] getTitles(int category) {
        return mTitles.get(category);
    }

    public synchronized double[] getValues(int category) {
        return mValues.get(category);
    }
}
