// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.c;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart's renderer. The visible range is {minX, maxX, minY, maxY}; an end left NaN comes
 * from the data.
 */
public class d extends b {
    private final double[] range = {Double.NaN, Double.NaN, Double.NaN, Double.NaN};
    private double[] panLimits;
    private double[] zoomLimits;
    private int xLabels = 5;
    private int yLabels = 5;
    private String xTitle = "";
    private String yTitle = "";
    private int xLabelsColor = 0xFFAAAAAA;
    private int yLabelsColor = 0xFFAAAAAA;
    private int axesColor = 0xFFAAAAAA;
    private int labelsColor = 0xFFAAAAAA;
    private int marginsColor;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private float axisTitleTextSize = 12f;
    private float labelsTextSize = 10f;
    private float legendTextSize = 12f;
    private int legendHeight;
    private boolean showGrid;
    private int[] margins = {20, 30, 10, 20};
    private final List<e> seriesRenderers = new ArrayList<>();

    public void p(int count) { xLabels = count; }
    public void r(int count) { yLabels = count; }
    public void a(String title) { xTitle = title; }
    public void b(String title) { yTitle = title; }
    public void a(double minX) { range[0] = minX; }
    public void b(double maxX) { range[1] = maxX; }
    public void c(double minY) { range[2] = minY; }
    public void w(int color) { xLabelsColor = color; }
    public void a(int scale, int color) { yLabelsColor = color; }
    public void a(Paint.Align align) { yLabelsAlign = align; }
    public void s(int color) { marginsColor = color; }
    public void b(int color) { axesColor = color; }
    public void c(int color) { labelsColor = color; }
    public void a(float size) { axisTitleTextSize = size; }
    public void b(float size) { labelsTextSize = size; }
    public void d(float size) { legendTextSize = size; }
    public void d(int height) { legendHeight = height; }
    public void c(boolean grid) { showGrid = grid; }
    /** Margins in pixels: {top, left, bottom, right}. */
    public void a(int[] m) { margins = m; }
    /** Pan limits: {minX, maxX, minY, maxY}. */
    public void a(double[] limits) { panLimits = limits; }
    /** Zoom limits: {minX, maxX, minY, maxY}. */
    public void b(double[] limits) { zoomLimits = limits; }
    /** Adds the look of the next series, in the dataset's order. */
    public void a(e seriesRenderer) { seriesRenderers.add(seriesRenderer); }

    public double[] getRange() { return range; }
    public double[] getPanLimits() { return panLimits; }
    public double[] getZoomLimits() { return zoomLimits; }
    public int getXLabels() { return xLabels; }
    public int getYLabels() { return yLabels; }
    public String getXTitle() { return xTitle; }
    public String getYTitle() { return yTitle; }
    public int getXLabelsColor() { return xLabelsColor; }
    public int getYLabelsColor() { return yLabelsColor; }
    public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
    public int getAxesColor() { return axesColor; }
    public int getLabelsColor() { return labelsColor; }
    public int getMarginsColor() { return marginsColor; }
    public float getAxisTitleTextSize() { return axisTitleTextSize; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public float getLegendTextSize() { return legendTextSize; }
    public int getLegendHeight() { return legendHeight; }
    public boolean isShowGrid() { return showGrid; }
    public int[] getMargins() { return margins; }
    public List<e> getSeriesRenderers() { return seriesRenderers; }
}
