// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.c;

/** The renderer's base: pan and zoom are on, and taps are not passed on as clicks. */
public class b {
    /** Pan enabled. */
    public boolean A() {
        return true;
    }

    /** Zoom enabled. */
    public boolean w() {
        return true;
    }

    /** Taps pass on as clicks. */
    public boolean B() {
        return false;
    }
}
