// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.model;

import java.util.ArrayList;
import java.util.List;

/** The dataset: the series of a chart, in the order they were added. */
public class Dataset {
    private final List<Series> series = new ArrayList<>();

    public void addSeries(Series s) {
        series.add(s);
    }

    public List<Series> getSeries() {
        return series;
    }
}
