/*
 * Stand-in for XYSeriesRenderer of the AChartEngine chart library (which no registry serves): how
 * one series of an XY chart is drawn. Bars are always filled in the series colour, so the point
 * fill and line width (for line charts) are only kept.
 */
package org.achartengine.renderer;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
    private boolean mFillPoints;
    private float mLineWidth = 1;

    public void setFillPoints(boolean fill) {
        mFillPoints = fill;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }
}
