/*
 * Drives ChartPanel with twelve stored 3x3 solves, the fourth of them a DNF, and checks both the
 * chart data and the touch handling. openChart sets the multi-touch feature before the panel
 * opens, so both touch handlers can be tested. touch builds raw MotionEvents with one pointer per
 * coordinate pair and dispatches them to the chart view. A range is read as x min, x max, y min, y
 * max.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.a.ChartView;
import org.a.model.Series;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartPanelTest {

    @Before
    public void storeTwelveSolves() {
        storage();
        long session = TimerUtils.getOrCreateSessions().get(0).getId();
        // Times run from 10100 to 11200 ms in steps of 100, and i == 4 sets dnf, so solve 4 (10400
        // ms) is the DNF.
        for (int i = 1; i <= 12; i++) storeSolve("3x3", 10000 + 100 * i, session, 0, i == 4 ? 1 : 0);
    }

    private static ChartView openChart(boolean multiTouch) {
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, multiTouch);
        ChartPanel panel = open(ChartPanel.class);
        return (ChartView) ((LinearLayout) panel.findViewById(R.id.chart)).getChildAt(0);
    }

    /** Sends a touch with one pointer per (x, y) pair. */
    private static void touch(ChartView view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void tapZoomButton(ChartView view, int third) {
        RectF buttons = view.getZoomRectangle();
        // The centre of the chosen third: third 0 zooms in and third 2 resets, as the handlers
        // split the strip.
        float x = buttons.left + buttons.width() * (third + 0.5f) / 3;
        touch(view, MotionEvent.ACTION_DOWN, x, buttons.centerY());
        touch(view, MotionEvent.ACTION_UP, x, buttons.centerY());
    }

    private static double[] range(ChartView view) {
        return view.getChart().getVisibleRange();
    }

    @Test
    public void chartHoldsSinglesWithAGapAtTheDnfAndTheAverages() {
        List<Series> series = openChart(true).getChart().getDataset().getSeries();
        assertEquals(4, series.size());
        List<double[]> singles = series.get(0).getPoints();
        // Eleven points: the DNF at x = 4 is left out, so index 3 is solve 5.
        assertEquals(11, singles.size());
        assertArrayEquals(new double[]{1, 10.1}, singles.get(0), 1e-9);
        assertArrayEquals(new double[]{5, 10.5}, singles.get(3), 1e-9);
        assertEquals(8, series.get(1).getPoints().size());
        // Example: solves 1 to 5 are 10.1, 10.2, 10.3, DNF and 10.5; dropping the DNF as worst and
        // 10.1 as best leaves a mean of 10.333.
        assertArrayEquals(new double[]{5, 10.333}, series.get(1).getPoints().get(0), 1e-9);
        assertEquals(1, series.get(2).getPoints().size());
        // Dropping the DNF and 10.1 from twelve leaves ten times that sum to 107.3, a mean of
        // 10.73.
        assertArrayEquals(new double[]{12, 10.73}, series.get(2).getPoints().get(0), 1e-9);
        assertTrue(series.get(3).getPoints().isEmpty());
    }

    @Test
    public void dragPansAndSpreadsZoomOneAxisUntilReset() {
        ChartView view = openChart(true);
        double[] first = range(view);
        // The x range starts at 0 to 12, and zooming in narrows it to 2 to 10.
        assertArrayEquals(new double[]{0, 12, 0, 11.2}, first, 1e-9);
        tapZoomButton(view, 0);
        assertArrayEquals(new double[]{2, 10}, new double[]{range(view)[0], range(view)[1]}, 1e-6);

        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 250, 300);
        touch(view, MotionEvent.ACTION_UP, 250, 300);
        double[] panned = range(view);
        // A 50 px drag to the left moves the window toward larger x and keeps its width of 8.
        assertTrue(panned[0] > 2);
        assertEquals(8, panned[1] - panned[0], 1e-6);

        touch(view, MotionEvent.ACTION_DOWN, 200, 300);
        // This first two-finger move only records the second pointer; measured against (0, 0),
        // spans of 200 and 200 give factor 1.
        touch(view, MotionEvent.ACTION_MOVE, 200, 300, 400, 300);
        // Both fingers move 5 px sideways: a span of 210 over 200 gives 1.05, applied to x only.
        touch(view, MotionEvent.ACTION_MOVE, 195, 300, 405, 300);
        touch(view, MotionEvent.ACTION_UP, 195, 300);
        double[] spread = range(view);
        assertEquals(8 / 1.05, spread[1] - spread[0], 1e-4);
        assertEquals(panned[3] - panned[2], spread[3] - spread[2], 1e-9);

        touch(view, MotionEvent.ACTION_DOWN, 300, 200);
        // Measured against (0, 0), this gives a span of 0 over 300, a factor of 0 that is clamped
        // to 0.9 and dropped.
        touch(view, MotionEvent.ACTION_MOVE, 300, 200, 300, 400);
        // A vertical spread of 210 over 200 narrows only y, by 1.05.
        touch(view, MotionEvent.ACTION_MOVE, 300, 195, 300, 405);
        double[] vertical = range(view);
        assertEquals((spread[3] - spread[2]) / 1.05, vertical[3] - vertical[2], 1e-4);
        assertEquals(spread[1] - spread[0], vertical[1] - vertical[0], 1e-9);
        // A span of 300 over 210 is about 1.43; it is clamped to 1.1 and dropped, so the range
        // stays put.
        touch(view, MotionEvent.ACTION_MOVE, 300, 150, 300, 450);
        assertArrayEquals(vertical, range(view), 1e-9);

        tapZoomButton(view, 2);
        assertArrayEquals(first, range(view), 1e-9);
    }

    @Test
    public void withoutMultiTouchADragStillPansAndSpreadsDoNotZoom() {
        ChartView view = openChart(false);
        tapZoomButton(view, 0);
        touch(view, MotionEvent.ACTION_DOWN, 300, 300);
        touch(view, MotionEvent.ACTION_MOVE, 250, 300);
        double[] panned = range(view);
        assertTrue(panned[0] > 2);
        // With multi-touch off only the first pointer is read, and it stays at (250, 300), so
        // neither a pan nor a zoom happens.
        touch(view, MotionEvent.ACTION_MOVE, 250, 300, 450, 300);
        touch(view, MotionEvent.ACTION_MOVE, 250, 300, 460, 300);
        assertArrayEquals(panned, range(view), 1e-9);
    }
}
