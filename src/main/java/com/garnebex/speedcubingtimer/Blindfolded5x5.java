/*
 * Defines the blindfolded 5x5 event: it reuses the 5x5 scramble and length, starts disabled and is
 * flagged blindfolded.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Blindfolded5x5 extends Puzzle5x5 {
    public Blindfolded5x5(Context context) {
        super(context);

        setKey("5x5 Blindfolded");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_5x5_bf));
        }

        setEnabled(false);
        setBlindfolded(true);
    }
}
