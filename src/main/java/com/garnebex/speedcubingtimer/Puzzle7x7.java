package com.garnebex.speedcubingtimer;

import android.content.Context;

public class Puzzle7x7 extends Puzzle {
    public Puzzle7x7(Context context) {
        super(context);

        setKey("7x7");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_7x7));
        }

        setDefaultLength(100);
        setLength(100);

        // Nine groups: for each axis, the outer pair, the 2-layer pair and the 3-layer pair. Only
        // the same group is kept from repeating, so a 2U can follow a U. Each pair picks one side.
        WeightedChoice swapHorVer = new WeightedChoice();
        swapHorVer.add("U");
        swapHorVer.add("D");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("2U");
        swapHorVer.add("2D");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("3U");
        swapHorVer.add("3D");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("L");
        swapHorVer.add("R");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("2L");
        swapHorVer.add("2R");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("3L");
        swapHorVer.add("3R");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("F");
        swapHorVer.add("B");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("2F");
        swapHorVer.add("2B");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("3F");
        swapHorVer.add("3B");
        addMove(swapHorVer);

        // Each suffix has a 1/3 chance.
        addSuffix("");
        addSuffix("'");
        addSuffix("2");
    }
}
