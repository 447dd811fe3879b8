// Stand-in for the renamed charting library (org.a, org.touch) that the app ships: a small
// replacement written from its callers, not the library itself. See README.md.
package org.touch;

import android.content.Context;
import android.view.View;

import org.a.b_2;
import org.a.a.g;

/** Makes chart views. */
public class a_2 {
    /** The line chart of the dataset, drawn with the renderer. */
    public static View a(Context context, org.a.b.c dataset, org.a.c.d renderer) {
        return new b_2(context, new g(dataset, renderer));
    }
}
