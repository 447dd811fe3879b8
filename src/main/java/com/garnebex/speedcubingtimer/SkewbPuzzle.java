/*
 * Configures the Skewb: key, localized name when a context is given, default and current length 9,
 * and moves U, L, R and B, each plain or primed; scramble generation is inherited.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class SkewbPuzzle extends Puzzle
{
    public SkewbPuzzle(Context context)
    {
        super(context);

        this.setKey("Skewb");
        if (context != null) {
            this.setDisplayName(context.getString(R.string.puzzle_skewb));
        }
        this.setDefaultLength( 9);
        this.setLength( 9);
        addMove( new WeightedChoice( "U"));
        addMove( new WeightedChoice( "L"));
        addMove( new WeightedChoice( "R"));
        addMove( new WeightedChoice( "B"));
        addSuffix("");
        addSuffix("'");
    }
}
