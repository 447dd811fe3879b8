/*
 * Generates one scramble for each built-in puzzle and checks it against that puzzle's notation,
 * then checks the 4x4 wide-move setting and clone scrambles. Face-turn puzzles share assertTurns,
 * which checks the token count, the move pattern and that no move group repeats. Megaminx,
 * Square-1, Clock and Pyraminx get layouts of their own, matched by key.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ScrambleTest {

    @Before
    public void wire() {
        storage();
    }

    /** Checks a scramble of face turns: its length, its notation, and no move group twice in a row. */
    private static void assertTurns(Puzzle puzzle, String scramble, String move, boolean sameAxisGroups) {
        // Splitting on any whitespace means the token count ignores how many spaces separate the
        // moves.
        String[] tokens = scramble.split("\\s+");
        assertEquals(puzzle.getKey(), puzzle.getLength(), tokens.length);
        // Starts empty so the first token can never equal it.
        String previous = "";
        for (String token : tokens) {
            assertTrue(puzzle.getKey() + ": " + token, token.matches(move));
            // Strips trailing primes, 2s and w, so "R", "R'", "R2" and "Rw" all form the group R.
            String group = token.replaceAll("['2w]+$", "");
            // Folds opposite faces and wide moves onto one axis name, so "R L" becomes "L L" and
            // fails; a layer prefix survives, so "2R" becomes "2L" and stays apart from "L".
            if (sameAxisGroups) group = group.replaceAll("[Du]", "U").replaceAll("[Rr]", "L").replaceAll("[Bf]", "F");
            assertNotEquals(puzzle.getKey() + ": " + scramble, previous, group);
            previous = group;
        }
    }

    @Test
    public void eachPuzzleScramblesByItsOwnRules() {
        for (Puzzle puzzle : TimerUtils.createPuzzles()) {
            String key = puzzle.getKey();
            String scramble = puzzle.generateScramble();
            if (key.equals("Megaminx")) {
                String[] lines = scramble.split("\n");
                assertEquals(7, lines.length);
                // Each of the 7 lines has five R and D pairs of ++ or -- and then ends with U or
                // U'.
                for (String line : lines) assertTrue(line, line.matches("(R(\\+\\+|--) D(\\+\\+|--) ){5}U'?"));
            } else if (key.equals("Square-1")) {
                // Pairs of -6 to 6 separated by " / ", with an optional leading slash.
                assertTrue(scramble, scramble.matches("( / )?\\(-?[0-6],-?[0-6]\\)( / \\(-?[0-6],-?[0-6]\\))*"));
                // The -1 limit keeps a trailing empty piece, so pieces minus one counts every
                // slash; 15 are required.
                assertEquals(15, scramble.split(" / ", -1).length - 1);
            } else if (key.equals("Clock")) {
                String previousPin = "";
                for (String token : scramble.split("\\s+")) {
                    // A token is either four letters from U and d, or u or d with an optional
                    // amount of 2 to 6 and an optional prime.
                    assertTrue(token, token.matches("[Ud]{4}|[ud]([2-6]'?)?"));
                    // Two short tokens in a row may not start with the same letter; a four-letter
                    // token clears previousPin so it allows any letter next.
                    if (token.length() < 4) assertNotEquals(scramble, previousPin, token.substring(0, 1));
                    previousPin = token.length() < 4 ? token.substring(0, 1) : "";
                }
                // The scramble must end with a four-letter token.
                assertTrue(scramble, scramble.matches(".*[Ud]{4}"));
            } else if (key.equals("Pyraminx")) {
                // Removes every lowercase tip move along with the whitespace before it; because
                // the tips trail the face moves, the remaining length marks where the tips begin.
                String faces = scramble.replaceAll("\\s*[ulrb]'?", "");
                String tips = scramble.substring(faces.length()).trim();
                Set<String> tipSet = new HashSet<>();
                for (String tip : tips.isEmpty() ? new String[0] : tips.split("\\s+")) {
                    // Each tip is a lowercase letter with an optional prime, and no tip letter
                    // appears twice.
                    assertTrue(tip, tip.matches("[ulrb]'?") && tipSet.add(tip.substring(0, 1)));
                }
                assertTrue(tipSet.size() <= 4);
                String[] faceTokens = faces.split("\\s+");
                // Face moves and tips together make 11, so 3 tips leave 8 face moves.
                assertEquals(11, faceTokens.length + tipSet.size());
                for (int i = 0; i < faceTokens.length; i++) {
                    assertTrue(faces, faceTokens[i].matches("[ULRB]'?"));
                    // Neighbouring face moves use different letters.
                    if (i > 0) assertNotEquals(faces, faceTokens[i - 1].charAt(0), faceTokens[i].charAt(0));
                }
            } else if (key.equals("Skewb")) {
                assertTurns(puzzle, scramble, "[ULRB]'?", false);
            } else if (key.equals("2x2")) {
                assertTurns(puzzle, scramble, "[URF]['2]?", true);
            } else if (key.startsWith("6x6") || key.startsWith("7x7")) {
                // 6x6 and 7x7 moves may carry a layer prefix of 2 or 3.
                assertTurns(puzzle, scramble, "[23]?[UDLRFB]['2]?", true);
            } else if (key.startsWith("4x4") || key.startsWith("5x5")) {
                // 4x4 and 5x5 use lowercase u, r and f for wide moves under the default setting.
                assertTurns(puzzle, scramble, "[UDLRFBurf]['2]?", true);
            } else {
                assertTurns(puzzle, scramble, "[UDLRFB]['2]?", true);
            }
        }
    }

    @Test
    public void wideMovesFollowThe4x4NotationSetting() {
        // Setting 1 is read when the scrambles are generated, so 4x4 and 5x5 both write wide moves
        // with w and never in lowercase.
        AppSettings.setScrambleType4x4(1);
        String scramble = new Puzzle4x4(context()).generateScramble() + new Puzzle5x5(context()).generateScramble();
        assertFalse(scramble, scramble.matches(".*[urf].*"));
        assertTrue(scramble, scramble.matches(".*[URF]w.*"));
        // Under this setting 5x5 tokens pass the face-turn checks with an optional w.
        assertTurns(new Puzzle5x5(context()), new Puzzle5x5(context()).generateScramble(), "[UDLRFB]w?['2]?", true);
        // Setting 0 brings the lowercase wide moves back and drops w.
        AppSettings.setScrambleType4x4(0);
        scramble = new Puzzle4x4(context()).generateScramble();
        assertFalse(scramble, scramble.contains("w"));
        assertTrue(scramble, scramble.matches(".*[urf].*"));
    }

    @Test
    public void cloneScramblesAsItsPuzzleAtItsOwnLength() {
        // A clone keeps its label as given, scrambles with Skewb's moves and uses its own length
        // of 5 tokens.
        NamedPuzzle clone = new NamedPuzzle("Skewb", "[S]");
        assertEquals("[S]", clone.getLabel());
        clone.setLength(5);
        assertTurns(clone, clone.generateScramble(), "[ULRB]'?", false);
    }
}
