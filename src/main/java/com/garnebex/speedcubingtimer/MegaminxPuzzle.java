/*
 * Builds Megaminx scrambles as lines of ten alternating R and D moves, each randomly "++" or "--",
 * ending in U or U'. The length is read as a move count and turned into a whole number of lines;
 * no move groups or suffixes are used.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

import java.util.Random;

public class MegaminxPuzzle extends Puzzle {
    public MegaminxPuzzle(Context context) {
        super(context);

        setKey("Megaminx");

        if (context != null) {
            setDisplayName(context.getString(R.string.puzzle_megaminx));
        }

        setDefaultLength(70);
        setLength(70);

        setSeparator(" ");
    }

    @Override
    public String generateScramble() {
        Random random = new Random();

        // Actual number of lines in the scramble
        int actualLength = getLength() / 10;
        // Any remainder adds a whole line: length 70 gives 7 lines, 75 gives 8, and 0 gives an
        // empty scramble.
        int extraMoves = getLength() % 10;
        if (extraMoves > 0)
            actualLength++;

        String scramble = "";
        String line, turn;
        for (int i = 0; i < actualLength; i++) {
            line = "";

            for (int j = 0; j < 5; j++) {
                line += "R";
                int direction = random.nextInt(2);
                line += (direction == 0 ? "--" : "++") + getSeparator();
                line += "D";
                direction = random.nextInt(2);
                line += (direction == 0 ? "--" : "++") + getSeparator();
            }

            turn = "U";
            int direction = random.nextInt(2);
            // A newline ends each line, and trim removes the last one.
            line += (direction == 0 ? turn : turn + "'") + "\n";

            scramble += line;
        }

        return scramble.trim();
    }
}
