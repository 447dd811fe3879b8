// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.tools;

import org.a.chart.Chart;
import org.a.chart.LineChart;

/** Pan: moves the visible range against the finger's motion, inside the pan limits. */
public class Pan {
    private final LineChart chart;

    public Pan(Chart chart) {
        this.chart = (LineChart) chart;
    }

    public void apply(float oldX, float oldY, float newX, float newY) {
        double[] r = chart.getVisibleRange();
        float[] area = chart.getPlotArea();
        double dx = (newX - oldX) * (r[1] - r[0]) / (area[2] - area[0]);
        double dy = (newY - oldY) * (r[3] - r[2]) / (area[3] - area[1]);
        double[] limits = chart.getRenderer().getPanLimits();
        shift(r, 0, -dx, limits);
        shift(r, 2, dy, limits);
        chart.setVisibleRange(r);
    }

    private static void shift(double[] r, int i, double delta, double[] limits) {
        double lo = r[i] + delta;
        double hi = r[i + 1] + delta;
        if (limits != null && lo < limits[i]) {
            hi += limits[i] - lo;
            lo = limits[i];
        }
        if (limits != null && hi > limits[i + 1]) {
            lo -= hi - limits[i + 1];
            hi = limits[i + 1];
        }
        r[i] = lo;
        r[i + 1] = hi;
    }
}
