// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.a;

/** The round-chart kind; nothing in the app makes one. */
public abstract class e extends a {
    /** Its renderer. */
    public abstract org.a.c.b a();
}
