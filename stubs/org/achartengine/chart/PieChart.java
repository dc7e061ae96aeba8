/*
 * Stand-in for PieChart of the AChartEngine chart library (which no registry serves): a pie of the
 * series' values, as large as the view allows times the renderer's scale.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChart extends AbstractChart {
    private final CategorySeries mDataset;
    private final DefaultRenderer mRenderer;

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int top = y + drawBackgroundAndTitle(canvas, mRenderer, x, y, width, height, paint);
        int count = mDataset.getItemCount();
        String[] titles = new String[count];
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            titles[i] = mDataset.getCategory(i);
            values[i] = mDataset.getValue(i);
        }
        float radius = Math.min(width, y + height - top) / 2f * 0.9f * mRenderer.getScale();
        drawSlices(canvas, mRenderer, titles, values, x + width / 2f, (top + y + height) / 2f, radius, 0, paint);
    }
}
