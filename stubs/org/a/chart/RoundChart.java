// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.chart;

/** The round-chart kind; nothing in the app makes one. */
public abstract class RoundChart extends Chart {
    public abstract org.a.renderer.Renderer getRenderer();
}
