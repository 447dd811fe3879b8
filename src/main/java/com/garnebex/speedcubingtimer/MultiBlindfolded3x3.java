/*
 * Defines the multiple-blindfolded 3x3 event: it reuses the 3x3 scramble, starts disabled and is
 * flagged blindfolded.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class MultiBlindfolded3x3 extends Puzzle3x3 {
    public MultiBlindfolded3x3(Context context) {
        super(context);

        setKey("3x3 Multiple Blindfolded");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_3x3_mbf));
        }

        setEnabled(false);
        setBlindfolded(true);
    }
}
