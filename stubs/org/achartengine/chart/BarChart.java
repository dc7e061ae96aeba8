/*
 * Stand-in for BarChart of the AChartEngine chart library (which no registry serves): a bar for each
 * point of each series, side by side at each X (or one over the other when stacked), scaled between
 * zero and the largest value, with the X text labels under the bars and the Y title at the left.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends AbstractChart {
    public enum Type {
        DEFAULT, STACKED
    }

    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final Type mType;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        mDataset = dataset;
        mRenderer = renderer;
        mType = type;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        float text = mRenderer.getLabelsTextSize();
        float left = x + text * 3;
        float top = y + drawBackgroundAndTitle(canvas, mRenderer, x, y, width, height, paint) + text;
        float right = x + width - text;
        float bottom = y + height - text * 4;
        int seriesCount = mDataset.getSeriesCount();
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = 0;
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(text);
        paint.setColor(mRenderer.getLabelsColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.save();
        canvas.rotate(-90, x + text, (top + bottom) / 2);
        canvas.drawText(mRenderer.getYTitle(), x + text, (top + bottom) / 2, paint);
        canvas.restore();
        if (minX > maxX || maxY == minY || bottom <= top) {
            return;
        }
        float slot = (float) ((right - left) / (maxX - minX + 1));
        int perSlot = mType == Type.STACKED ? 1 : seriesCount;
        float bar = (float) (slot / (perSlot + mRenderer.getBarSpacing()));
        float scale = (float) ((bottom - top) / (maxY - minY));
        float zero = bottom + (float) minY * scale;
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            boolean values = s < mRenderer.getSeriesRendererCount() && mRenderer.getSeriesRendererAt(s).isDisplayChartValues();
            int color = s < mRenderer.getSeriesRendererCount() ? mRenderer.getSeriesRendererAt(s).getColor() : paint.getColor();
            for (int i = 0; i < series.getItemCount(); i++) {
                float centre = left + (float) (series.getX(i) - minX + 0.5) * slot;
                float start = centre - bar * perSlot / 2 + (mType == Type.STACKED ? 0 : s * bar);
                float end = zero - (float) series.getY(i) * scale;
                paint.setColor(color);
                canvas.drawRect(start, Math.min(zero, end), start + bar, Math.max(zero, end), paint);
                if (values) {
                    paint.setColor(mRenderer.getLabelsColor());
                    canvas.drawText(format(series.getY(i)), start + bar / 2, Math.min(zero, end) - text / 3, paint);
                }
            }
        }
        paint.setColor(mRenderer.getXLabelsColor());
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i <= (int) (maxX - minX); i++) {
            String label = mRenderer.getXTextLabel(minX + i);
            if (label != null) {
                float lx = left + (i + 0.5f) * slot;
                canvas.save();
                canvas.rotate(mRenderer.getXLabelsAngle(), lx, bottom + text);
                canvas.drawText(label, lx, bottom + text, paint);
                canvas.restore();
            }
        }
    }
}
