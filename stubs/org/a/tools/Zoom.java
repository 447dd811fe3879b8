// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.tools;

import org.a.chart.Chart;
import org.a.chart.LineChart;

/**
 * Zoom: narrows (in) or widens (out) the visible range about its centre by the rate, on both axes
 * for 0, on x for 1 and on y for 2, inside the zoom limits.
 */
public class Zoom {
    private final LineChart chart;
    private final boolean zoomIn;
    private float rate;

    public Zoom(Chart chart, boolean zoomIn, float rate) {
        this.chart = (LineChart) chart;
        this.zoomIn = zoomIn;
        this.rate = rate;
    }

    public void setZoomRate(float rate) {
        this.rate = rate;
    }

    public void apply(int axis) {
        double[] r = chart.getVisibleRange();
        double[] limits = chart.getRenderer().getZoomLimits();
        double factor = zoomIn ? 1 / rate : rate;
        if (axis != 2) scale(r, 0, factor, limits);
        if (axis != 1) scale(r, 2, factor, limits);
        chart.setVisibleRange(r);
    }

    private static void scale(double[] r, int i, double factor, double[] limits) {
        double centre = (r[i] + r[i + 1]) / 2;
        double half = (r[i + 1] - r[i]) / 2 * factor;
        r[i] = centre - half;
        r[i + 1] = centre + half;
        if (limits != null) {
            r[i] = Math.max(r[i], limits[i]);
            r[i + 1] = Math.min(r[i + 1], limits[i + 1]);
        }
    }
}
