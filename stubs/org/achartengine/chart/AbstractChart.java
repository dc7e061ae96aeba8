/*
 * Stand-in for AbstractChart of the AChartEngine chart library (which no registry serves): a chart
 * that draws itself into a rectangle of a canvas, with the helpers the pie, doughnut and bar charts
 * share.
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.renderer.DefaultRenderer;

public abstract class AbstractChart {

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** Fills the background, if one is set, and draws the title centred at the top; gives the height taken. */
    protected int drawBackgroundAndTitle(Canvas canvas, DefaultRenderer renderer, int x, int y, int width, int height,
            Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        if (renderer.getBackgroundColor() != Color.TRANSPARENT) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        String title = renderer.getChartTitle();
        if (title == null || title.isEmpty()) {
            return 0;
        }
        paint.setColor(renderer.getLabelsColor());
        paint.setTextSize(renderer.getChartTitleTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(title, x + width / 2f, y + renderer.getChartTitleTextSize(), paint);
        return Math.round(renderer.getChartTitleTextSize() * 1.5f);
    }

    /**
     * Draws one ring of slices round (cx, cy) between the two radii (a pie when inner is 0), each
     * slice in the colour of its series renderer (taken in turn when there are fewer renderers than
     * slices), and, when labels are shown, its title (with its value if values are displayed).
     */
    protected void drawSlices(Canvas canvas, DefaultRenderer renderer, String[] titles, double[] values, float cx,
            float cy, float outer, float inner, Paint paint) {
        double total = 0;
        for (double value : values) {
            total += value;
        }
        if (total <= 0) {
            return;
        }
        int renderers = renderer.getSeriesRendererCount();
        float mid = inner > 0 ? (outer + inner) / 2 : outer * 0.6f;
        RectF oval = inner > 0 ? new RectF(cx - mid, cy - mid, cx + mid, cy + mid)
                : new RectF(cx - outer, cy - outer, cx + outer, cy + outer);
        float angle = renderer.getStartAngle();
        for (int i = 0; i < values.length; i++) {
            float sweep = (float) (values[i] / total * 360);
            paint.setColor(renderers > 0 ? renderer.getSeriesRendererAt(i % renderers).getColor() : Color.BLUE);
            if (inner > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(outer - inner);
                canvas.drawArc(oval, angle, sweep, false, paint);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawArc(oval, angle, sweep, true, paint);
            }
            if (renderer.isShowLabels() && i < titles.length) {
                String label = renderer.isDisplayValues() ? titles[i] + " (" + format(values[i]) + ")" : titles[i];
                double middle = Math.toRadians(angle + sweep / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(renderer.getLabelsColor());
                paint.setTextSize(renderer.getLabelsTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, cx + (float) (mid * Math.cos(middle)), cy + (float) (mid * Math.sin(middle)), paint);
            }
            angle += sweep;
        }
    }

    /** A value as a label: whole numbers without decimals. */
    protected static String format(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
