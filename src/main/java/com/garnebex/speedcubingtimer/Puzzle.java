/*
 * Base type for the puzzles here. It holds identity and display settings, plus the move groups and
 * suffixes that the default scramble draws from. Subclasses fill these in their constructors.
 * generateScramble picks a group, then an option within it, then a suffix for each move, and
 * resets the group weights through clearMoves. The class is Serializable, so its move groups are
 * serialized with it.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public abstract class Puzzle implements Serializable {
    private String key;
    private String displayName;
    private int defaultLength;
    private int length;
    private boolean enabled;
    private boolean blindfolded;
    private boolean localized;
    private String separator;

    // Groups of moves a scramble is built from
    private ArrayList<WeightedChoice> moves;
    // Suffixes appended to each move
    private ArrayList<String> suffixes;

    public Puzzle(Context context) {
        enabled = true;
        blindfolded = false;
        localized = false;
        // Two spaces by default; generateScramble puts it after every move and trims the last one
        // off.
        separator = "  ";
        moves = new ArrayList<>();
        suffixes = new ArrayList<>();
    }

    public String getKey() {return key;}
    public void setKey(String key) {this.key = key;}

    public String getDisplayName() {return displayName;}
    public void setDisplayName(String displayName) {this.displayName = displayName;}

    public int getDefaultLength() {return defaultLength;}
    public void setDefaultLength(int defaultLength) {this.defaultLength = defaultLength;}

    public int getLength() {return length;}
    public void setLength(int length) {this.length = length;}

    public boolean isEnabled() {return enabled;}
    public void setEnabled(boolean enabled) {this.enabled = enabled;}

    public boolean isBlindfolded() {return blindfolded;}
    public void setBlindfolded(boolean blindfolded) {this.blindfolded = blindfolded;}

    public boolean isLocalized() {return localized;}
    public void setLocalized(boolean localized) {this.localized = localized;}

    public String getSeparator() {return separator;}
    public void setSeparator(String value) {this.separator = value;}

    /**
     * NamedPuzzle sets localized, so its caller-given name is shown; puzzles left unlocalized show
     * their key.
     */
    public String getLabel() {return (localized ? displayName : key);}

    public void addMove(WeightedChoice choice) {
        moves.add(choice);
    }
    public ArrayList<WeightedChoice> getMoves() {return moves;}

    public void addSuffix(String suffix) {suffixes.add(suffix);}
    public ArrayList<String> getSuffixes() {return suffixes;}

    public String generateScramble() {
        String scramble = "";

        Random random = new Random();

        int previousMove = -1;
        int movesDone = 0;

        // At least one move group and one suffix are needed, or nextInt(0) throws
        // IllegalArgumentException.
        while (movesDone < length) {
            int nextMove = random.nextInt(moves.size());

            // Never use the same move group twice in a row
            if (nextMove == previousMove) {
                // Retries without counting a move, so, e.g., with the 3x3's three groups two
                // consecutive moves never come from the same group.
                continue;
            }

            String move = moves.get(nextMove).pick();

            int suffix = random.nextInt(suffixes.size());
            move += suffixes.get(suffix);

            scramble += move + separator;

            movesDone++;
            previousMove = nextMove;
        }

        clearMoves();

        return scramble.trim();
    }

    /**
     * Clears each group's accumulated weights, so the bias built up during one scramble does not
     * carry into the next.
     */
    protected void clearMoves() {
        for (int i = 0; i < moves.size(); i++) {
            moves.get(i).reset();
        }
    }
}
