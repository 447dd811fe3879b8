package com.garnebex.speedcubingtimer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Square1Puzzle extends Puzzle
{
    public Square1Puzzle(Context context)
    {
        super(context);

        this.setKey("Square-1");
        if (context != null) {
            this.setDisplayName( context.getString(R.string.puzzle_square_1));
        }
        this.setDefaultLength( 16);
        this.setLength( 16);
        this.setSeparator( " ");
        this.random = new Random (System.nanoTime());
        scrambleMoves = new ArrayList<int[]>();
    }

    @Override
    public String generateScramble()
    {
        // Initialize the Square-1 to its solved state
        this.scrambleMoves.clear();

        // Slots 0-11 are the top layer and 12-23 the bottom layer. The slash swaps slots 6-11 with
        // 12-17.
        this.state = new int[]{ 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0 };

        // Get randomized entries into the Square-1 moves array
        randomizeMoves();

        // Convert the moves into a scramble string
        String scramble = "";
        for (int i = 0; i < this.scrambleMoves.size(); ++i)
        {
            // 7 marks a slash. Real turns are only -5..6, so 7 never clashes with one.
            if (scrambleMoves.get(i)[0] == 7) {
                scramble = scramble + " / ";
            }
            else {
                scramble += "(" + scrambleMoves.get(i)[0] + "," + scrambleMoves.get(i)[1] + ")";
            }
        }

        return scramble;
    }

    /**
     * Randomize the moves, each followed by a slash.
     */
    private void randomizeMoves() {
        // Randomly choose moves between -5 and 6
        for (int i = 0, len = this.getLength(); i < len;) {
            // nextInt(12) - 5 gives -5..6, one value per twelfth of a turn.
            int dx = this.random.nextInt(12) - 5;
            int dy = this.random.nextInt(12) - 5;

            int nonNullCnt = (dx == 0 ? 0 : 1) + (dy == 0 ? 0 : 1);

            // Reject a move that turns neither layer, unless it is the first one,
            // and any move the current state does not allow.
            if ((nonNullCnt <= 0 && i != 0) || !applyMove(dx, dy)) {
                continue;
            }

            int[] move = new int[]{dx, dy};
            // Only a first move may be (0,0). It is not recorded but still counts toward the
            // length, so the scramble then starts with " / ".
            if (nonNullCnt > 0) {
                this.scrambleMoves.add(
                        move);
            }
            i++;

            // Slash after every move
            this.scrambleMoves.add(
                    new int[]{7, 0});
            // The slash must be applied too, so the next move's legality check sees the swapped
            // halves.
            this.applyMove(7, 0);
        }

        // Strip the extra slash that was added after the final move
        this.scrambleMoves.remove(this.scrambleMoves.size() - 1);
    }

    /**
     * Returns false and leaves the state untouched when the turn is blocked. A slash always
     * succeeds.
     */
    private boolean applyMove( int topMove, int bottomMove)
    {
        if (topMove == 7)
        {
            // Slash: swap half of the top layer with half of the bottom layer
            for (int j = 0; j < 6; ++j)
            {
                int tmp = this.state[j + 6];
                this.state[j + 6] = this.state[j + 12];
                this.state[j + 12] = tmp;
            }
        }
        else if ((this.state[(17 - topMove)  % 12] != 1) &&
                (this.state[(11 - topMove) % 12] != 1) &&
                (this.state[(17 - bottomMove) % 12 + 12] != 1) &&
                (this.state[(11 - bottomMove) % 12 + 12] != 1))
        {
            // Copies are needed because each new slot reads an old value that may already have
            // been overwritten.
            int[] tmpState1 = Arrays.copyOfRange( this.state, 0,12);
            int[] tmpState2 = Arrays.copyOfRange( this.state, 12, 24);

            // Rotate the top and bottom layer
            for (int j = 0; j < 12; ++j)
            {
                // New slot j takes old slot j - m. The +12 keeps the index non-negative for m down
                // to -5. Example: m = 3, j = 3 reads old slot 0.
                this.state[j] = tmpState1[(j + 12 - topMove) % 12];
                this.state[j + 12] = tmpState2[(j + 12 - bottomMove) % 12];
            }
        }
        else
        {
            return( false);
        }

        return( true);
    }

    private int[] state;
    private ArrayList<int[]> scrambleMoves;
    private Random random;
}
