/*
 * Checks the timer screen: the default 3x3 scramble, timing a solve with two taps, a pending
 * scramble that is used once, +2 and DNF from the timer's context menu, each options item, and how
 * the chosen puzzle is stored. timeSolve moves the main-looper clock between the taps, so the
 * measured time equals the millis passed in.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerPanelTest {

    private static String text(TimerPanel panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /**
     * Each click starts or stops the timer; idleFor advances the looper clock by exactly millis in
     * between, and idle runs the work the stop queues.
     */
    private static void timeSolve(TimerPanel panel, long millis) {
        TextView timer = panel.findViewById(R.id.timerTextView);
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        timer.performClick();
        idle();
    }

    @Test
    public void freshStartShows3x3ScrambleAndTwoTapsStoreTheSolve() {
        TimerPanel panel = open(TimerPanel.class);
        assertEquals("3x3", ((Spinner) panel.findViewById(R.id.categorySpinner)).getSelectedItem());
        String scramble = text(panel, R.id.scrambleTextView);
        String[] moves = scramble.split("\\s+");
        assertEquals(25, moves.length);
        for (String move : moves) assertTrue(move, move.matches("[UDLRFB]['2]?"));

        timeSolve(panel, 12345);

        // The measured time follows the looper clock exactly, so 12345 ms shows as 00:12.345.
        assertEquals("00:12.345", text(panel, R.id.timerTextView));
        List<Solve> solves = TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId());
        assertEquals(1, solves.size());
        assertEquals("3x3", solves.get(0).getCategory());
        // The solve keeps the scramble that was on screen, and a new one replaces it afterward.
        assertEquals(scramble, solves.get(0).getScramble());
        assertEquals(12345, solves.get(0).getTimeTaken());
        // The session id in settings refers to a session that exists.
        assertNotNull(TimerUtils.findSessionById(TimerUtils.getOrCreateSessions(), AppSettings.getSessionId()));
        assertNotEquals(scramble, text(panel, R.id.scrambleTextView));
    }

    @Test
    public void pendingScrambleIsShownOnce() {
        storage();
        // Stored before opening, so the first scramble shown is this one.
        AppSettings.setSolveThisScramble("R U R' U'");
        TimerPanel panel = open(TimerPanel.class);
        assertEquals("R U R' U'", text(panel, R.id.scrambleTextView));
        timeSolve(panel, 1000);
        assertEquals("R U R' U'", TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId()).get(0).getScramble());
        // After one solve the pending scramble is cleared and a random 25-move scramble takes its
        // place.
        assertEquals("", AppSettings.getSolveThisScramble());
        assertEquals(25, text(panel, R.id.scrambleTextView).split("\\s+").length);
    }

    @Test
    public void plus2AndDnfChangeTheLastSolve() {
        TimerPanel panel = open(TimerPanel.class);
        timeSolve(panel, 10000);
        TextView timer = panel.findViewById(R.id.timerTextView);
        // Item 0 toggles +2: 10000 becomes 12000 and the text gains " +2".
        contextMenu(timer, 0);
        Solve solve = TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId()).get(0);
        assertEquals(1, solve.getPlus2());
        assertEquals(12000, solve.getTimeTaken());
        assertEquals("00:12.000 +2", timer.getText().toString());
        // Item 1 marks the solve as DNF.
        contextMenu(timer, 1);
        solve = TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId()).get(0);
        assertEquals(1, solve.getDnf());
        // Item 0 again removes the +2 and its 2000 ms; the text now ends with " DNF".
        contextMenu(timer, 0);
        solve = TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId()).get(0);
        assertEquals(0, solve.getPlus2());
        assertEquals(10000, solve.getTimeTaken());
        assertEquals("00:10.000 DNF", timer.getText().toString());
    }

    @Test
    public void optionsMenuStartsEachScreen() {
        TimerPanel panel = open(TimerPanel.class);
        RoboMenu menu = new RoboMenu(panel);
        panel.onCreateOptionsMenu(menu);
        int[] items = {R.id.puzzlesMenu, R.id.sessionsMenu, R.id.historyMenu, R.id.statisticsMenu,
                R.id.chartMenu, R.id.backupRestoreMenu, R.id.settingsMenu};
        Class<?>[] screens = {PreferredPuzzlePanel.class, SessionPanel.class, HistoryPanel.class,
                StatisticsPanel.class, ChartPanel.class, BackupRestorePanel.class, SettingPanel.class};
        for (int i = 0; i < items.length; i++) {
            // Each item is handled, and getNextStartedActivity takes the started intents in order,
            // one per item.
            assertTrue(panel.onOptionsItemSelected(menu.findItem(items[i])));
            assertEquals(screens[i].getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newPuzzleChoiceIsStoredAndScrambled() {
        TimerPanel panel = open(TimerPanel.class);
        ((Spinner) panel.findViewById(R.id.categorySpinner)).setSelection(0);
        idle();
        assertEquals(0, AppSettings.getCategory());
        String[] moves = text(panel, R.id.scrambleTextView).split("\\s+");
        assertEquals(12, moves.length);
        for (String move : moves) assertTrue(move, move.matches("[URF]['2]?"));
    }

    @Test
    public void storedPuzzlePastTheEnabledListFallsBackToTheFirst() {
        storage();
        // With puzzle 0 disabled, only ten puzzles stay enabled (positions 0 to 9), so the stored
        // 10 is past the end; the screen falls back to position 0, which is now 3x3, and stores 0.
        AppSettings.setCategory(10);
        ArrayList<Puzzle> puzzles = TimerUtils.createPuzzles();
        puzzles.get(0).setEnabled(false);
        TimerUtils.getStorage().savePuzzleSettings(puzzles);
        TimerPanel panel = open(TimerPanel.class);
        assertEquals("3x3", ((Spinner) panel.findViewById(R.id.categorySpinner)).getSelectedItem());
        assertEquals(0, AppSettings.getCategory());
        assertEquals(25, text(panel, R.id.scrambleTextView).split("\\s+").length);
    }
}
