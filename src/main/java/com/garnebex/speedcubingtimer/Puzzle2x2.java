/*
 * Sets up the 2x2 scramble: 12 moves from three single-face groups, so the same face never repeats
 * back to back.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle2x2 extends Puzzle {
    public Puzzle2x2(Context context) {
        super(context);

        setKey("2x2");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_2x2));
        }

        setDefaultLength(12);
        setLength(12);

        addMove(new WeightedChoice("U"));
        addMove(new WeightedChoice("R"));
        addMove(new WeightedChoice("F"));

        // Repeated suffixes act as weights: no suffix and prime each come up 2 in 5, and "2" comes
        // up 1 in 5.
        addSuffix("");
        addSuffix("");
        addSuffix("'");
        addSuffix("'");
        addSuffix("2");
    }
}
