// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.a.model.Dataset;
import org.a.model.Series;
import org.a.renderer.LineChartRenderer;
import org.a.renderer.SeriesRenderer;

import java.util.List;

/** The line chart of a dataset, drawn with its renderer. */
public class LineChart extends Chart {
    private final Dataset dataset;
    private final LineChartRenderer renderer;

    public LineChart(Dataset dataset, LineChartRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public LineChartRenderer getRenderer() {
        return renderer;
    }

    public Dataset getDataset() {
        return dataset;
    }

    /** The visible range {minX, maxX, minY, maxY}: the renderer's, with the ends it leaves unset from the data. */
    public double[] getVisibleRange() {
        double[] data = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (Series series : dataset.getSeries()) {
            for (double[] p : series.getPoints()) {
                data[0] = Math.min(data[0], p[0]);
                data[1] = Math.max(data[1], p[0]);
                data[2] = Math.min(data[2], p[1]);
                data[3] = Math.max(data[3], p[1]);
            }
        }
        double[] r = renderer.getRange().clone();
        for (int i = 0; i < 4; i++) {
            if (Double.isNaN(r[i])) r[i] = data[0] <= data[1] ? data[i] : i % 2;
        }
        if (r[1] <= r[0]) r[1] = r[0] + 1;
        if (r[3] <= r[2]) r[3] = r[2] + 1;
        return r;
    }

    public void setVisibleRange(double[] range) {
        System.arraycopy(range, 0, renderer.getRange(), 0, 4);
    }

    /** The plot area in pixels: {left, top, right, bottom}. */
    public float[] getPlotArea() {
        int[] m = renderer.getMargins();
        float right = Math.max(m[1] + 1, width - m[3]);
        // The legend takes the lowest part of the bottom margin.
        float bottom = Math.max(m[0] + 1, height - Math.max(m[2], renderer.getLegendHeight()));
        return new float[]{m[1], m[0], right, bottom};
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float[] area = getPlotArea();
        float left = area[0], top = area[1], right = area[2], bottom = area[3];
        double[] r = getVisibleRange();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1f);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, width, height, paint);

        paint.setTextSize(renderer.getLabelsTextSize());
        int xLabels = Math.max(1, renderer.getXLabels());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= xLabels; i++) {
            float x = left + (right - left) * i / xLabels;
            paint.setColor(renderer.getAxesColor());
            if (renderer.isShowGrid()) canvas.drawLine(x, top, x, bottom, paint);
            paint.setColor(renderer.getXLabelsColor());
            canvas.drawText(label(r[0] + (r[1] - r[0]) * i / xLabels), x, bottom + paint.getTextSize(), paint);
        }
        int yLabels = Math.max(1, renderer.getYLabels());
        paint.setTextAlign(renderer.getYLabelsAlign());
        for (int i = 0; i <= yLabels; i++) {
            float y = bottom - (bottom - top) * i / yLabels;
            paint.setColor(renderer.getAxesColor());
            if (renderer.isShowGrid()) canvas.drawLine(left, y, right, y, paint);
            paint.setColor(renderer.getYLabelsColor());
            canvas.drawText(label(r[2] + (r[3] - r[2]) * i / yLabels), left - 4, y, paint);
        }
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setTextSize(renderer.getAxisTitleTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(renderer.getLabelsColor());
        canvas.drawText(renderer.getXTitle(), (left + right) / 2, bottom + 2 * paint.getTextSize() + 4, paint);
        canvas.save();
        canvas.rotate(-90, paint.getTextSize(), (top + bottom) / 2);
        canvas.drawText(renderer.getYTitle(), paint.getTextSize(), (top + bottom) / 2, paint);
        canvas.restore();

        List<SeriesRenderer> looks = renderer.getSeriesRenderers();
        List<Series> series = dataset.getSeries();
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        paint.setStyle(Paint.Style.STROKE);
        for (int s = 0; s < series.size() && s < looks.size(); s++) {
            paint.setColor(looks.get(s).getColor());
            paint.setStrokeWidth(looks.get(s).getLineWidth());
            float[] previous = null;
            for (double[] p : series.get(s).getPoints()) {
                float[] point = {left + (float) ((p[0] - r[0]) / (r[1] - r[0]) * (right - left)),
                        bottom - (float) ((p[1] - r[2]) / (r[3] - r[2]) * (bottom - top))};
                if (previous != null) canvas.drawLine(previous[0], previous[1], point[0], point[1], paint);
                previous = point;
            }
        }
        canvas.restore();

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(renderer.getLegendTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        float y = height - paint.getTextSize() / 2;
        for (int s = 0; s < series.size() && s < looks.size(); s++) {
            paint.setColor(looks.get(s).getColor());
            paint.setStrokeWidth(looks.get(s).getLineWidth());
            canvas.drawLine(x, y, x + 20, y, paint);
            paint.setColor(renderer.getLabelsColor());
            String title = series.get(s).getTitle();
            canvas.drawText(title, x + 24, y + paint.getTextSize() / 3, paint);
            x += 40 + paint.measureText(title);
        }
    }

    private static String label(double value) {
        double rounded = Math.round(value * 10) / 10.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
