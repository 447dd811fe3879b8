// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.a.chart.LineChart;
import org.a.tools.Zoom;

/** The chart's View, with three zoom buttons (in, out, reset) at its top right. */
public class ChartView extends View {
    private static final float ZOOM_RATE = 1.5f;
    private static final int BUTTON_SIZE = 64;
    private static final String[] BUTTON_WORDS = {"in", "out", "reset"};

    private final LineChart chart;
    private final double[] firstRange;
    private final RectF zoomRectangle = new RectF();
    private final Paint paint = new Paint();
    private final TouchHandler touchHandler;

    public ChartView(Context context, LineChart chart) {
        super(context);
        this.chart = chart;
        firstRange = chart.getRenderer().getRange().clone();
        // Pinch zoom only where the screen has multi-touch
        touchHandler = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                ? new MultiTouchHandler(this, chart) : new SingleTouchHandler(this, chart);
    }

    public LineChart getChart() {
        return chart;
    }

    /** The zoom buttons' bounds; the same object, updated when the view's size changes. */
    public RectF getZoomRectangle() {
        return zoomRectangle;
    }

    public void zoomIn() {
        new Zoom(chart, true, ZOOM_RATE).apply(0);
        repaint();
    }

    public void zoomOut() {
        new Zoom(chart, false, ZOOM_RATE).apply(0);
        repaint();
    }

    /** Back to the first range. */
    public void zoomReset() {
        chart.setVisibleRange(firstRange);
        repaint();
    }

    public void repaint() {
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        chart.setSize(w, h);
        zoomRectangle.set(w - 3 * BUTTON_SIZE, 0, w, BUTTON_SIZE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(BUTTON_SIZE / 3f);
        for (int i = 0; i < 3; i++) {
            float left = zoomRectangle.left + i * BUTTON_SIZE;
            paint.setColor(Color.DKGRAY);
            canvas.drawRect(left + 2, zoomRectangle.top + 2, left + BUTTON_SIZE - 2, zoomRectangle.bottom - 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(BUTTON_WORDS[i], left + BUTTON_SIZE / 2f, zoomRectangle.centerY() + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHandler.handleTouch(event);
    }
}
