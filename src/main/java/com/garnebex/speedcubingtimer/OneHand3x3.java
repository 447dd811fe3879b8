package com.garnebex.speedcubingtimer;

import android.content.Context;

public class OneHand3x3 extends Puzzle3x3 {
    public OneHand3x3(Context context) {
        super(context);

        // This key must match NamedPuzzle's case.
        setKey("3x3 One Hand");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_3x3_oh));
        }

        // Off by default.
        setEnabled(false);
    }
}
