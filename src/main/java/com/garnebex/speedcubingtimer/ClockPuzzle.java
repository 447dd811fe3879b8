/*
 * Builds clock scrambles from twelve move groups, each with a single option: ten four-letter
 * groups followed by "u" and "d". Each step writes its own four-letter group, then one or two of
 * "u"/"d", each with a random suffix. A closing four-letter group follows with no suffix. The same
 * one of "u"/"d" is never drawn twice in a row, and group weights are reset once the string is
 * built.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

import java.util.Random;

public class ClockPuzzle extends Puzzle {
    /**
     * Index of "u"; "d" is the next index. Indices below it are the ten four-letter groups, and
     * the closing move is drawn from those.
     */
    private int pinOffset = 10;

    public ClockPuzzle(Context context) {
        super(context);

        setKey("Clock");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_clock));
        }

        setDefaultLength(10);
        setLength(10);

        addMove(new WeightedChoice("UUdd"));
        addMove(new WeightedChoice("dUdU"));
        addMove(new WeightedChoice("ddUU"));
        addMove(new WeightedChoice("UdUd"));
        addMove(new WeightedChoice("dUUU"));
        addMove(new WeightedChoice("UdUU"));
        addMove(new WeightedChoice("UUUd"));
        addMove(new WeightedChoice("UUdU"));
        addMove(new WeightedChoice("UUUU"));
        addMove(new WeightedChoice("dddd"));
        addMove(new WeightedChoice("u"));
        addMove(new WeightedChoice("d"));

        addSuffix("");
        addSuffix("2");
        addSuffix("3");
        addSuffix("4");
        addSuffix("5");
        addSuffix("6");
        addSuffix("2'");
        addSuffix("3'");
        addSuffix("4'");
        addSuffix("5'");
        addSuffix("6'");
    }

    @Override
    public String generateScramble() {
        Random random = new Random();

        int prevPin = -1;

        String scramble = "";

        for (int i = 0; i < getLength(); i++) {
            // A draw of 0 skips the step, so a length of 10 can yield fewer than ten steps. A draw
            // of 1 or 2 sets how many of "u"/"d" follow.
            int pins = random.nextInt(3);

            if (pins == 0)
                continue;

            // Step i uses group i, so with the default length of 10 each four-letter group can
            // appear at most once, in order.
            String turn = getMoves().get(i).pick() + getSeparator();

            int actualPins = 0;

            while (actualPins < pins) {
                // Avoid same pin twice in a row
                int pin = random.nextInt(2) + pinOffset;

                // A clash retries without counting, so a two-pin step always holds one "u" and one
                // "d", e.g. "UUdd  u3 d5'  ".
                if (pin == prevPin)
                    continue;

                actualPins++;

                turn += getMoves().get(pin).pick();

                // Each of the eleven suffixes, the empty one included, is equally likely.
                int suffix = random.nextInt(getSuffixes().size());

                turn += getSuffixes().get(suffix);

                turn += " ";

                prevPin = pin;
            }

            turn += " ";

            scramble += turn;
        }

        // Finish with one of the moves before pinOffset
        scramble += getMoves().get(random.nextInt(pinOffset)).pick();

        // Resets every group's weights so the next scramble starts from equal odds.
        clearMoves();

        return scramble.trim();
    }
}
