// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart's renderer. The visible range is {minX, maxX, minY, maxY}; an end left NaN comes
 * from the data.
 */
public class LineChartRenderer extends Renderer {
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
    private final List<SeriesRenderer> seriesRenderers = new ArrayList<>();

    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setXAxisMin(double minX) { range[0] = minX; }
    public void setXAxisMax(double maxX) { range[1] = maxX; }
    public void setYAxisMin(double minY) { range[2] = minY; }
    public void setXLabelsColor(int color) { xLabelsColor = color; }
    public void setYLabelsColor(int scale, int color) { yLabelsColor = color; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }
    public void setMarginsColor(int color) { marginsColor = color; }
    public void setAxesColor(int color) { axesColor = color; }
    public void setLabelsColor(int color) { labelsColor = color; }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setLegendTextSize(float size) { legendTextSize = size; }
    public void setLegendHeight(int height) { legendHeight = height; }
    public void setShowGrid(boolean grid) { showGrid = grid; }
    /** Margins in pixels: {top, left, bottom, right}. */
    public void setMargins(int[] m) { margins = m; }
    /** Pan limits: {minX, maxX, minY, maxY}. */
    public void setPanLimits(double[] limits) { panLimits = limits; }
    /** Zoom limits: {minX, maxX, minY, maxY}. */
    public void setZoomLimits(double[] limits) { zoomLimits = limits; }
    /** Adds the look of the next series, in the dataset's order. */
    public void addSeriesRenderer(SeriesRenderer seriesRenderer) { seriesRenderers.add(seriesRenderer); }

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
    public List<SeriesRenderer> getSeriesRenderers() { return seriesRenderers; }
}
