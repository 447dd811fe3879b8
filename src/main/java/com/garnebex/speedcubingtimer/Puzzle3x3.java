/*
 * Sets up the 3x3 scramble: 25 moves from three opposite-face groups, so consecutive moves always
 * come from different groups.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle3x3 extends Puzzle {
    public Puzzle3x3(Context context) {
        super(context);

        setKey("3x3");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_3x3));
        }

        setDefaultLength(25);
        setLength(25);

        WeightedChoice moveGroup = new WeightedChoice();
        // Within a group, the face not picked gains weight, so, e.g., after U, D comes up 2 times
        // in 3 at this group's next draw.
        moveGroup.add("U");
        moveGroup.add("D");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("L");
        moveGroup.add("R");
        addMove(moveGroup);

        moveGroup = new WeightedChoice();
        moveGroup.add("F");
        moveGroup.add("B");
        addMove(moveGroup);

        addSuffix("");
        addSuffix("'");
        addSuffix("2");
    }
}
