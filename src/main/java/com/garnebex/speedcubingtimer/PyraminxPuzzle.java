/*
 * Sets up the Pyraminx with four face moves, four lowercase tip moves and plain or primed
 * suffixes, with a default length of 11. generateScramble first draws a weighted number of tip
 * moves, then fills the rest of the length with face moves and never repeats the previous face. It
 * then appends the tip moves at the end, each tip at most once, so the total move count equals
 * getLength() whenever that is at least the tip count.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

public class PyraminxPuzzle extends Puzzle
{
    public PyraminxPuzzle(Context context)
    {
        super(context);

        this.setKey("Pyraminx");
        // A null context is accepted; in that case no display name is set here.
        if (context != null) {
            this.setDisplayName(context.getString(R.string.puzzle_pyraminx));
        }
        this.setDefaultLength(11);
        this.setLength(11);
        addMove(new WeightedChoice("U"));
        addMove(new WeightedChoice("L"));
        addMove(new WeightedChoice("R"));
        addMove(new WeightedChoice("B"));
        // Tip moves are kept outside the base move list so generateScramble can add them
        // separately, after all face moves.
        wideMoves = new ArrayList<WeightedChoice>();
        wideMoves.add( new WeightedChoice("u"));
        wideMoves.add( new WeightedChoice("l"));
        wideMoves.add( new WeightedChoice("r"));
        wideMoves.add( new WeightedChoice("b"));
        addSuffix("");
        addSuffix("'");
    }

    @Override
    public String generateScramble()
    {
        String scramble = "";
        int scrambledMoves = 0;
        int lastMoveIndex = -1;

        Random r = new Random();

        int wideMoveCount = 0;

        // nextInt(9) yields 0 to 8, which gives 0 tips with weight 1/9, 1 tip 2/9, 2 tips 3/9, 3
        // tips 2/9 and 4 tips 1/9.
        switch( r.nextInt( 9)) {
            case 0: wideMoveCount = 0; break;
            case 1: case 2: wideMoveCount = 1; break;
            case 3: case 4: case 5: wideMoveCount = 2; break;
            case 6: case 7: wideMoveCount = 3; break;
            case 8: wideMoveCount = 4; break;
            default: wideMoveCount = 2; break;
        }

        // Face moves, never the same move twice in a row
        while (scrambledMoves < (getLength() - wideMoveCount)) {
            // With length 11 and 3 tips, this loop emits 8 face moves. A draw equal to the last
            // index is retried and not counted, so two identical faces never appear in a row.
            int moveIndex = r.nextInt( getMoves().size());
            if (moveIndex != lastMoveIndex) {
                // Each move is the face letter plus a random suffix, followed by the separator.
                String move = getMoves().get(moveIndex).pick() + getSuffixes().get(r.nextInt(getSuffixes().size()));
                move += getSeparator();
                scramble += move;
                lastMoveIndex = moveIndex;
                ++scrambledMoves;
            }
        }

        // Working on a copy leaves wideMoves intact for the next scramble. Removing each pick
        // means a tip never repeats, and since at most 4 tips are requested, the list never
        // empties before nextInt is called.
        ArrayList<WeightedChoice> unusedWideMoves = new ArrayList<WeightedChoice>( );
        unusedWideMoves.addAll( wideMoves);

        int wideMoveIndex;
        int wideMovesDone = 0;

        while (wideMovesDone < wideMoveCount) {
            wideMoveIndex = r.nextInt( unusedWideMoves.size()) ;
            String move = unusedWideMoves.get( wideMoveIndex).pick() + getSuffixes().get(r.nextInt(getSuffixes().size()));
            move += getSeparator();
            scramble += move;
            ++wideMovesDone;
            unusedWideMoves.remove( wideMoveIndex);
        }

        clearMoves();
        // trim removes the trailing separator left after the last move, when that separator is
        // whitespace.
        return( scramble.trim());
    }

    private ArrayList<WeightedChoice> wideMoves;
    private int tipCount = 4;
}
