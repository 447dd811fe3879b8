/*
 * Sets up the 4x4 scramble: 40 moves from three groups, each adding a lowercase move to a face
 * pair. It then rewrites those lowercase moves in the "w" form when an app setting asks for it.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle4x4 extends Puzzle {
    public Puzzle4x4(Context context) {
        super(context);

        setKey("4x4");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_4x4));
        }

        setDefaultLength(40);
        setLength(40);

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

        // The rewrite touches only u, r and f, since no suffix or uppercase move contains those
        // letters: "u2 R' f" becomes "Uw2 R' Fw".
        int scrambleType = AppSettings.getScrambleType4x4();

        // Type 1 writes wide moves as Uw, Rw, Fw
        if (scrambleType == 1)
            scramble = scramble.replace("u", "Uw").replace("r", "Rw").replace("f", "Fw");

        return scramble;
    }
}
