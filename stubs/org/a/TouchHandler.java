// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a;

import android.view.MotionEvent;

/** A chart view's touch handler. */
public interface TouchHandler {
    boolean handleTouch(MotionEvent event);
}
