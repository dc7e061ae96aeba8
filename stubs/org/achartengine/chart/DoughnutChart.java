/*
 * Stand-in for DoughnutChart of the AChartEngine chart library (which no registry serves): one ring
 * of slices for each category of the series, the first outermost, with a hole in the middle.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class DoughnutChart extends AbstractChart {
    private final MultipleCategorySeries mDataset;
    private final DefaultRenderer mRenderer;

    public DoughnutChart(MultipleCategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int top = y + drawBackgroundAndTitle(canvas, mRenderer, x, y, width, height, paint);
        int rings = mDataset.getCategoriesCount();
        float radius = Math.min(width, y + height - top) / 2f * 0.9f * mRenderer.getScale();
        float ring = radius / (rings + 1);
        for (int k = 0; k < rings; k++) {
            float outer = radius - k * ring;
            drawSlices(canvas, mRenderer, mDataset.getTitles(k), mDataset.getValues(k), x + width / 2f,
                    (top + y + height) / 2f, outer, outer - ring, paint);
        }
    }
}
