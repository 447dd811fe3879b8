/*
 * Defines the blindfolded 3x3 event: it reuses the 3x3 scramble and length, starts disabled and is
 * flagged blindfolded.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Blindfolded3x3 extends Puzzle3x3 {
    public Blindfolded3x3(Context context) {
        super(context);

        setKey("3x3 Blindfolded");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_3x3_bf));
        }

        setEnabled(false);
        setBlindfolded(true);
    }
}
