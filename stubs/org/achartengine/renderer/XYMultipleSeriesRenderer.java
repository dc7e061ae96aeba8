/*
 * Stand-in for XYMultipleSeriesRenderer of the AChartEngine chart library (which no registry
 * serves): the settings of an XY (bar) chart. Bars are labelled by their text labels, not by
 * numbered X labels, whose count is only kept, as the pan of each axis is.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private final Map<Double, String> mXTextLabels = new HashMap<>();
    private String mYTitle = "";
    private int mXLabels = 5;
    private float mXLabelsAngle;
    private int mXLabelsColor = Color.LTGRAY;
    private double mBarSpacing;
    private boolean mPanXEnabled = true;
    private boolean mPanYEnabled = true;

    /** The label drawn under the bar at x, or null. */
    public synchronized String getXTextLabel(double x) {
        return mXTextLabels.get(x);
    }

    public synchronized void addXTextLabel(double x, String text) {
        mXTextLabels.put(x, text);
    }

    public String getYTitle() {
        return mYTitle;
    }

    public void setYTitle(String title) {
        mYTitle = title;
    }

    public void setXLabels(int xLabels) {
        mXLabels = xLabels;
    }

    public float getXLabelsAngle() {
        return mXLabelsAngle;
    }

    public void setXLabelsAngle(float angle) {
        mXLabelsAngle = angle;
    }

    public int getXLabelsColor() {
        return mXLabelsColor;
    }

    public void setXLabelsColor(int color) {
        mXLabelsColor = color;
    }

    public double getBarSpacing() {
        return mBarSpacing;
    }

    /** Space between bars, as a share of a bar's width. */
    public void setBarSpacing(double spacing) {
        mBarSpacing = spacing;
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        mPanXEnabled = enabledX;
        mPanYEnabled = enabledY;
    }
}
