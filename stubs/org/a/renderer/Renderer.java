// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.renderer;

/** The renderer's base: pan and zoom are on, and taps are not passed on as clicks. */
public class Renderer {
    public boolean isPanEnabled() {
        return true;
    }

    public boolean isZoomEnabled() {
        return true;
    }

    /** Taps pass on as clicks. */
    public boolean isClickEnabled() {
        return false;
    }
}
