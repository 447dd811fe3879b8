// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.a.model;

import java.util.ArrayList;
import java.util.List;

/** A named series of points. */
public class Series {
    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public Series(String title) {
        this.title = title;
    }

    /** Adds the point (x, y). */
    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    public String getTitle() {
        return title;
    }

    /** The points in the order they were added, each as {x, y}. */
    public List<double[]> getPoints() {
        return points;
    }
}
