/*
 * Defines the 3x3 feet event: the plain 3x3 scramble under its own key and name, disabled by
 * default.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Feet3x3 extends Puzzle3x3 {
    public Feet3x3(Context context) {
        super(context);

        setKey("3x3 Feet");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_3x3_feet));
        }

        setEnabled(false);
    }
}
