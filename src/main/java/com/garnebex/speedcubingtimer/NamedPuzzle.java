/*
 * Wraps one of the built-in puzzles, chosen by its key, under a display name the caller gives. The
 * constructor builds the wrapped puzzle without a context and copies its key, lengths, separator
 * and blindfolded flag. It then marks itself localized, so getLabel returns the given name.
 * Scrambles and length changes are passed on to the wrapped puzzle, and the wrapper's own move
 * list stays empty.
 */
package com.garnebex.speedcubingtimer;

public class NamedPuzzle extends Puzzle {
    /**
     * The delegate that produces scrambles; it is set once, by the key switch.
     */
    private Puzzle puzzle;

    public NamedPuzzle(String puzzleKey, String displayName) {
        super(null);

        // A key that matches no case leaves puzzle null, so the getKey call below throws
        // NullPointerException. A null key throws at the switch itself.
        switch (puzzleKey) {
            case "2x2":
                this.puzzle = new Puzzle2x2(null);
                break;
            case "3x3":
                this.puzzle = new Puzzle3x3(null);
                break;
            case "3x3 Blindfolded":
                this.puzzle = new Blindfolded3x3(null);
                break;
            case "3x3 Feet":
                this.puzzle = new Feet3x3(null);
                break;
            case "3x3 Multiple Blindfolded":
                this.puzzle = new MultiBlindfolded3x3(null);
                break;
            case "3x3 One Hand":
                this.puzzle = new OneHand3x3(null);
                break;
            case "4x4":
                this.puzzle = new Puzzle4x4(null);
                break;
            case "4x4 Blindfolded":
                this.puzzle = new Blindfolded4x4(null);
                break;
            case "5x5":
                this.puzzle = new Puzzle5x5(null);
                break;
            case "5x5 Blindfolded":
                this.puzzle = new Blindfolded5x5(null);
                break;
            case "6x6":
                this.puzzle = new Puzzle6x6(null);
                break;
            case "7x7":
                this.puzzle = new Puzzle7x7(null);
                break;
            case "Clock":
                this.puzzle = new ClockPuzzle(null);
                break;
            case "Megaminx":
                this.puzzle = new MegaminxPuzzle(null);
                break;
            case "Pyraminx":
                this.puzzle = new PyraminxPuzzle(null);
                break;
            case "Skewb":
                this.puzzle = new SkewbPuzzle(null);
                break;
            case "Square-1":
                this.puzzle = new Square1Puzzle(null);
                break;
        }

        setKey(puzzle.getKey());
        setDisplayName(displayName);
        setDefaultLength(puzzle.getDefaultLength());
        setLength(puzzle.getLength());
        setSeparator(puzzle.getSeparator());
        // The enabled flag is not copied and stays true from the base constructor.
        setBlindfolded(puzzle.isBlindfolded());

        setLocalized(true);
    }

    @Override
    public void setLength(int length) {
        super.setLength(length);
        // Keeps the delegate in step, since generateScramble reads the delegate's length, not this
        // one.
        this.puzzle.setLength(length);
    }

    @Override
    public String generateScramble() {
        return puzzle.generateScramble();
    }
}
