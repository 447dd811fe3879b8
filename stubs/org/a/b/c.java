// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.b;

import java.util.ArrayList;
import java.util.List;

/** The dataset: the series of a chart, in the order they were added. */
public class c {
    private final List<d> series = new ArrayList<>();

    public void a(d s) {
        series.add(s);
    }

    public List<d> getSeries() {
        return series;
    }
}
