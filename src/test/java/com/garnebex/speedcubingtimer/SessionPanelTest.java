/*
 * Checks the session screen over two sessions holding solves: the list rows and their solve
 * counts, adding a session from the options menu, renaming, deleting and choosing a row. The setup
 * stores solves before opening the panel, so the rows show counts of 1 and 2.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionPanelTest {
    private SessionPanel panel;
    private ListView list;
    private Session first;
    private Session second;

    @Before
    public void twoSessionsWithSolves() {
        storage();
        // first is taken before createDefaultSession; after that call, index 0 is the new session,
        // and the list also shows it first.
        first = TimerUtils.getOrCreateSessions().get(0);
        TimerUtils.createDefaultSession();
        second = TimerUtils.getOrCreateSessions().get(0);
        second.setName("Second");
        TimerUtils.getStorage().updateSession(second);
        // first gets one solve and second gets two, the second of those in another category.
        storeSolve("3x3", 9000, first.getId(), 0, 0);
        storeSolve("3x3", 9500, second.getId(), 0, 0);
        storeSolve("2x2", 4000, second.getId(), 0, 0);
        panel = open(SessionPanel.class);
        list = panel.findViewById(R.id.sessionListView);
    }

    /**
     * Reads from laid-out child views, so position counts among the rows that are actually drawn.
     */
    private String row(int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsSessionsWithSolveCountsAndNewAddsOne() {
        assertEquals(2, list.getCount());
        assertEquals("Second", row(0, R.id.sessionTextView));
        // The label keeps the plural even for one solve.
        assertEquals("2 solves", row(0, R.id.solveCountTextView));
        assertEquals("1 solves", row(1, R.id.solveCountTextView));
        RoboMenu menu = new RoboMenu(panel);
        panel.onCreateOptionsMenu(menu);
        // The new-session item is handled, and both the list and storage go to three.
        assertTrue(panel.onOptionsItemSelected(menu.findItem(R.id.newSessionMenu)));
        assertEquals(3, list.getCount());
        assertEquals(3, TimerUtils.getStorage().getAllSessions().size());
    }

    @Test
    public void renameStoresTheNameAndRefusesAnEmptyOne() {
        // Menu item 0 on row 1 (first) renames it; the dialog's focused view is its text field.
        contextMenu(list, 1, 0);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().getCurrentFocus()).setText("Morning");
        clickYes();
        assertEquals("Morning", TimerUtils.findSessionById(TimerUtils.getOrCreateSessions(), first.getId()).getName());
        contextMenu(list, 1, 0);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().getCurrentFocus()).setText(" ");
        clickYes();
        assertEquals(context().getString(R.string.no_session_name), ShadowToast.getTextOfLatestToast());
        assertEquals("Morning", TimerUtils.findSessionById(TimerUtils.getOrCreateSessions(), first.getId()).getName());
    }

    @Test
    public void deleteRemovesTheSessionAndOnlyItsSolves() {
        // Menu item 1 on row 0 deletes second once confirmed, removing its two solves while
        // first's single solve stays.
        contextMenu(list, 0, 1);
        clickYes();
        List<Session> sessions = TimerUtils.getStorage().getAllSessions();
        assertEquals(1, sessions.size());
        assertEquals(first.getId(), sessions.get(0).getId());
        assertTrue(TimerUtils.getStorage().getSolvesBySession(second.getId()).isEmpty());
        assertEquals(1, TimerUtils.getStorage().getSolvesBySession(first.getId()).size());
    }

    @Test
    public void choosingARowStoresItAndHistoryOpensOnIt() {
        // Storing second beforehand means the click must replace it with first's id.
        AppSettings.setSessionId(second.getId());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(first.getId(), AppSettings.getSessionId());
        assertTrue(panel.isFinishing());
        // HistoryPanel opened afterward selects the chosen session by name in its spinner.
        HistoryPanel history = open(HistoryPanel.class);
        assertEquals(first.getName(), ((Spinner) history.findViewById(R.id.sessionSpinner)).getSelectedItem());
    }
}
