/*
 * Sets up two sessions and two puzzles, then checks that HistoryPanel lists only the current
 * session's solves of the chosen puzzle, newest first. It also checks the context-menu items by
 * index: 0 remove, 1 solve, 2 share, 3 remove all, 4 export.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** History of "3x3 One Hand", whose label (its key) differs from its display name. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPanelTest {
    private static final String LABEL = "3x3 One Hand";
    private HistoryPanel panel;
    private ListView list;
    private long session;
    private Solve plus2Solve;

    @Before
    public void solvesInTwoSessionsAndTwoPuzzles() {
        storage();
        ArrayList<Puzzle> puzzles = TimerUtils.createPuzzles();
        // The enabled flags are saved before category 2 is set, so the panel finds that position
        // among the enabled names.
        puzzles.get(2).setEnabled(true);
        TimerUtils.getStorage().savePuzzleSettings(puzzles);
        AppSettings.setCategory(2);
        session = TimerUtils.getOrCreateSessions().get(0).getId();
        TimerUtils.createDefaultSession();
        // The tests rely on the newly created session coming first in the list; the original id
        // was taken before it was created.
        Session other = TimerUtils.getOrCreateSessions().get(0);
        other.setName("Other");
        TimerUtils.getStorage().updateSession(other);
        // The original session stays current, so Other holds only the 7000 ms solve that must not
        // appear.
        AppSettings.setSessionId(session);
        storeSolve(LABEL, 9000, session, 0, 0);
        plus2Solve = storeSolve(LABEL, 11000, session, 1, 0);
        storeSolve(LABEL, 12000, session, 0, 1);
        storeSolve("3x3", 8000, session, 0, 0);
        storeSolve(LABEL, 7000, other.getId(), 0, 0);
        panel = open(HistoryPanel.class);
        list = panel.findViewById(R.id.solveListView);
    }

    private String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private String row(int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChosenSessionAndPuzzleNewestFirstWithFlags() {
        assertEquals("2/3 solves", text(R.id.solveCountTextView));
        // The 3x3 solve and the Other session's solve are excluded, which leaves three rows.
        assertEquals(3, list.getCount());
        // Newest first: dates are 1000 times the time, so the 12000 ms DNF is the newest.
        assertEquals("00:12.000", row(0, R.id.solveTimeTextView));
        assertEquals(" DNF", row(0, R.id.extraTextView));
        assertEquals(" +2", row(1, R.id.extraTextView));
        assertEquals("", row(2, R.id.extraTextView));
        assertEquals("R U 9000", row(2, R.id.scrambleTextView));
    }

    @Test
    public void aReusedRowDropsTheMemorizeTimeOfTheSolveBefore() {
        plus2Solve.setMemorizeTimeTaken(5000);
        TimerUtils.getStorage().updateSolve(plus2Solve);
        list = open(HistoryPanel.class).findViewById(R.id.solveListView);
        View reused = list.getAdapter().getView(1, null, list);
        assertEquals("00:05.000", ((TextView) reused.findViewById(R.id.memorizeTimeTextView)).getText().toString());
        // Rebinding the row to a solve without a memorize time must clear the text the +2 solve
        // left in it.
        list.getAdapter().getView(0, reused, list);
        assertEquals("", ((TextView) reused.findViewById(R.id.memorizeTimeTextView)).getText().toString());
    }

    @Test
    public void removeAndRemoveAllDeleteAfterYesOnly() {
        contextMenu(list, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No leaves all three stored.
        assertEquals(3, TimerUtils.getStorage().getSolvesInCategory(session, LABEL).size());
        contextMenu(list, 0, 0);
        clickYes();
        assertEquals(2, list.getCount());
        assertEquals("2/2 solves", text(R.id.solveCountTextView));
        contextMenu(list, 0, 3);
        clickYes();
        assertEquals(0, list.getCount());
        // After remove all, queries with session id 0 still find one solve of the label and one of
        // 3x3.
        assertEquals(1, TimerUtils.getStorage().getSolvesInCategory(0, LABEL).size());
        assertEquals(1, TimerUtils.getStorage().getSolvesInCategory(0, "3x3").size());
    }

    @Test
    public void shareStartsAChooserWithTheSummary() {
        contextMenu(list, 1, 2);
        Intent chooser = shadowOf(panel).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(plus2Solve.getSummary(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exportAllWritesTheLabelsCsv() throws Exception {
        contextMenu(list, 0, 4);
        // The file name is the label with its spaces turned into underscores.
        List<String> lines = Files.readAllLines(new File(Environment.getExternalStorageDirectory(), "3x3_One_Hand.csv").toPath());
        assertEquals("id,category,scramble,date,timeTaken,plus2,dnf,memorizeTimeTaken,sessionId", lines.get(0));
        // A header and three rows.
        assertEquals(4, lines.size());
        // The third line is the second row, because rows are written newest first: 12000, then the
        // +2 solve at 11000.
        assertEquals(plus2Solve.getId() + "," + LABEL + ",R U 11000,11000000,11000,1,0,0," + session, lines.get(2));
    }

    @Test
    public void solveHandsTheScrambleAndPuzzleToTheStart() {
        contextMenu(list, 1, 1);
        // The scramble is handed over through AppSettings, and TimerPanel's showNextScramble shows
        // it once.
        assertEquals("R U 11000", AppSettings.getSolveThisScramble());
        assertEquals(2, AppSettings.getCategory());
        assertEquals(session, AppSettings.getSessionId());
        assertTrue(panel.isFinishing());
    }
}
