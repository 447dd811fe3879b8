/*
 * Sets up the 6x6 scramble: 80 moves from nine groups. There is one group per axis and depth
 * prefix (none, "2", "3"), each holding a face and its opposite.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle6x6 extends Puzzle {
    public Puzzle6x6(Context context) {
        super(context);

        setKey("6x6");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_6x6));
        }

        setDefaultLength(80);
        setLength(80);

        WeightedChoice moveGroup = new WeightedChoice();
        moveGroup.add("U");
        moveGroup.add("D");
        // Only a repeat of the same group is barred, so moves on one axis at different depths can
        // follow each other, e.g. U then 2D.
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("2U");
        moveGroup.add("2D");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("3U");
        moveGroup.add("3D");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("L");
        moveGroup.add("R");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("2L");
        moveGroup.add("2R");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("3L");
        moveGroup.add("3R");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("F");
        moveGroup.add("B");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("2F");
        moveGroup.add("2B");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("3F");
        moveGroup.add("3B");
        addMove(moveGroup);

        // Each of the three suffixes is equally likely.
        addSuffix("");
        addSuffix("'");
        addSuffix("2");
    }
}
