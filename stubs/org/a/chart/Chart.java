// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A chart, drawn on a view of the size it was last given. */
public abstract class Chart {
    protected int width = 1;
    protected int height = 1;

    public void setSize(int width, int height) {
        this.width = Math.max(width, 1);
        this.height = Math.max(height, 1);
    }

    public abstract void draw(Canvas canvas, Paint paint);
}
