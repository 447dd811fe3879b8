/*
 * Sets up the 5x5 scramble with the same three groups as the 4x4 but a default of 60 moves, and
 * applies the same lowercase-to-"w" rewrite.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle5x5 extends Puzzle {
    public Puzzle5x5(Context context) {
        super(context);

        setKey("5x5");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_5x5));
        }

        setDefaultLength(60);
        setLength(60);

        WeightedChoice moveGroup = new WeightedChoice();
        moveGroup.add("U");
        moveGroup.add("D");
        moveGroup.add("u");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("L");
        moveGroup.add("R");
        moveGroup.add("r");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("F");
        moveGroup.add("B");
        moveGroup.add("f");
        addMove(moveGroup);

        addSuffix("");
        addSuffix("'");
        addSuffix("2");
    }

    @Override
    public String generateScramble() {
        String scramble = super.generateScramble();

        // Reads the 4x4 scramble-type setting, so one setting controls the notation on both
        // puzzles; e.g. "r'" becomes "Rw'".
        int scrambleType = AppSettings.getScrambleType4x4();

        // Type 1 writes wide moves as Uw, Rw, Fw
        if (scrambleType == 1)
            scramble = scramble.replace("u", "Uw").replace("r", "Rw").replace("f", "Fw");

        return scramble;
    }
}
