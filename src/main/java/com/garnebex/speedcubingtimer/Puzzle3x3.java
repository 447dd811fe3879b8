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

        // Opposite faces share one group. Since a group never repeats consecutively, two moves in
        // a row always turn different axes.
        WeightedChoice swapHorVer = new WeightedChoice();
        swapHorVer.add("U");
        swapHorVer.add("D");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("L");
        swapHorVer.add("R");
        addMove(swapHorVer);

        swapHorVer = new WeightedChoice();
        swapHorVer.add("F");
        swapHorVer.add("B");
        addMove(swapHorVer);

        addSuffix("");
        addSuffix("'");
        // Each suffix has a 1/3 chance.
        addSuffix("2");
    }
}
