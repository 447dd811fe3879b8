// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.touch;

import android.content.Context;
import android.view.View;

import org.a.ChartView;
import org.a.chart.LineChart;
import org.a.model.Dataset;
import org.a.renderer.LineChartRenderer;

/** Makes chart views. */
public class ChartFactory {
    /** The line chart of the dataset, drawn with the renderer. */
    public static View getLineChartView(Context context, Dataset dataset, LineChartRenderer renderer) {
        return new ChartView(context, new LineChart(dataset, renderer));
    }
}
