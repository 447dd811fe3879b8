/*
 * Drives the puzzle-preference screen through Robolectric: ticking puzzles off, cloning a puzzle
 * under a new name, changing a scramble length and removing a clone. Each test works on the list
 * built in openPuzzles and reads the results back through TimerUtils and its storage. Ticks and
 * length edits are checked only after controller.pause(), while a clone shows up in storage as
 * soon as its dialog is answered.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferredPuzzlePanelTest {
    private ActivityController<PreferredPuzzlePanel> controller;
    private ListView list;

    @Before
    public void openPuzzles() {
        // storage() runs before the activity is built, so the screen loads its puzzles from the
        // storage prepared for this test.
        storage();
        controller = Robolectric.buildActivity(PreferredPuzzlePanel.class).setup();
        idle();
        list = controller.get().findViewById(R.id.puzzleListView);
    }

    /**
     * Builds a fresh row view from the adapter (convertView null) and clicks its checkbox, so the
     * adapter's own listener for that position runs whether or not the row is laid out on screen.
     */
    private void clickCheckBox(int position) {
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.puzzleCheckBox)).performClick();
    }

    /** Picks item of the row's menu and answers the dialog with text. */
    private void answer(int position, int item, String text) {
        contextMenu(list, position, item);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Menu item 0 opens the clone-name dialog and any other item opens the length dialog, so
        // the matching field is picked; answer(1, 1, "30") types 30 into scrambleLengthEditText
        // and confirms.
        EditText edit = dialog.findViewById(item == 0 ? R.id.puzzleNameEditText : R.id.scrambleLengthEditText);
        edit.setText(text);
        clickYes();
    }

    /**
     * Counts enabled puzzles as the size of the name list TimerUtils builds from a copy of them.
     */
    private static int enabledCount(List<Puzzle> puzzles) {
        return TimerUtils.getEnabledNames(new ArrayList<>(puzzles)).size();
    }

    @Test
    public void untickedPuzzleIsSavedOnLeavingButTheLastOneStays() {
        // 17 built-in puzzles, with Square-1 last at index 16.
        assertEquals(17, list.getCount());
        assertEquals("Square-1", ((Puzzle) list.getItemAtPosition(16)).getDisplayName());
        // Row 1 starts enabled, because one click leaves it disabled; 10 left enabled after the
        // pause means 11 are enabled by default.
        clickCheckBox(1);
        controller.pause();
        assertFalse(TimerUtils.createPuzzles().get(1).isEnabled());
        assertEquals(10, enabledCount(TimerUtils.createPuzzles()));

        // Unticks every enabled row in turn; the count of 1 that follows shows the screen keeps
        // the last enabled puzzle ticked.
        for (int i = 0; i < 17; i++) {
            if (((Puzzle) list.getItemAtPosition(i)).isEnabled()) clickCheckBox(i);
        }
        controller.pause();
        assertEquals(1, enabledCount(TimerUtils.createPuzzles()));
    }

    @Test
    public void cloneIsAddedUnlessItsNameIsEmptyOrTaken() {
        // Cloning row 1 as "OH" appends "[OH]" at position 17, stores it with the base key "3x3",
        // and the regex expects 25 moves joined by two spaces.
        answer(1, 0, "OH");
        assertEquals(18, list.getCount());
        assertEquals("[OH]", ((Puzzle) list.getItemAtPosition(17)).getDisplayName());
        List<NamedPuzzle> clones = TimerUtils.getStorage().getCustomPuzzles();
        assertEquals(1, clones.size());
        assertEquals("3x3", clones.get(0).getKey());
        assertEquals("[OH]", clones.get(0).getLabel());
        assertTrue(clones.get(0).generateScramble().matches("([UDLRFB]['2]?  ){24}[UDLRFB]['2]?"));

        // A blank name is refused, and so is "OH" taken from row 2, a different base puzzle, so
        // clone names must be unique across all puzzles; the list and storage stay at one clone.
        answer(1, 0, "  ");
        assertEquals(context().getString(R.string.no_puzzle_name), ShadowToast.getTextOfLatestToast());
        answer(2, 0, "OH");
        assertEquals(context().getString(R.string.puzzle_name_existed), ShadowToast.getTextOfLatestToast());
        assertEquals(18, list.getCount());
        assertEquals(1, TimerUtils.getStorage().getCustomPuzzles().size());
    }

    @Test
    public void scrambleLengthIsKeptOnLeavingUnlessRefused() {
        // 30 is accepted, 101 is refused as too long and "abc" as no length; the refusals leave 30
        // in place, which is saved on pause and gives 30 scramble tokens.
        answer(1, 1, "30");
        answer(1, 1, "101");
        assertEquals(context().getString(R.string.exceed_scramble_length), ShadowToast.getTextOfLatestToast());
        answer(1, 1, "abc");
        assertEquals(context().getString(R.string.no_scramble_length), ShadowToast.getTextOfLatestToast());
        controller.pause();
        Puzzle puzzle = TimerUtils.createPuzzles().get(1);
        assertEquals(30, puzzle.getLength());
        assertEquals(30, puzzle.generateScramble().split("\\s+").length);
    }

    @Test
    public void removingACloneRemovesItsSolves() {
        answer(1, 0, "OH");
        // One solve goes to the clone's category and one to its base puzzle, both in session 1;
        // session 0 in getSolvesInCategory reads across all sessions.
        storeSolve("[OH]", 9000, 1, 0, 0);
        storeSolve("3x3", 9000, 1, 0, 0);
        // Menu item 2 on the clone's row removes it once confirmed, together with only the "[OH]"
        // solves.
        contextMenu(list, 17, 2);
        clickYes();
        assertEquals(17, list.getCount());
        assertTrue(TimerUtils.getStorage().getCustomPuzzles().isEmpty());
        assertTrue(TimerUtils.getStorage().getSolvesInCategory(0, "[OH]").isEmpty());
        assertEquals(1, TimerUtils.getStorage().getSolvesInCategory(0, "3x3").size());
    }
}
