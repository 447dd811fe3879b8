/*
 * Defines the blindfolded 4x4 event: it reuses the 4x4 scramble and length, starts disabled and is
 * flagged blindfolded.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Blindfolded4x4 extends Puzzle4x4 {
    public Blindfolded4x4(Context context) {
        super(context);

        setKey("4x4 Blindfolded");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_4x4_bf));
        }

        setEnabled(false);
        setBlindfolded(true);
    }
}
