/*
 * Checks the statistics list and its detail screen over twelve stored 3x3 solves, tracing each
 * row's value back to the averaging rules. Clicking a row opens StatisticDetailPanel only for rows
 * that have solves behind them.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsPanelTest {
    private long session;

    /** Twelve 3x3 solves of 10.1 s to 11.2 s; the third is a DNF. */
    @Before
    public void storeTwelveSolves() {
        storage();
        session = TimerUtils.getOrCreateSessions().get(0).getId();
        // Times are 10100 + 100 * i, so they run from 10.1 s to 11.2 s, and solve 3, at 10300, is
        // the DNF.
        for (int i = 1; i <= 12; i++) storeSolve("3x3", 10000 + 100 * i, session, 0, i == 3 ? 1 : 0);
    }

    private static String cell(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsFollowTheAveragingRules() {
        StatisticsPanel panel = open(StatisticsPanel.class);
        ListView list = panel.findViewById(R.id.statListView);
        // 11 of the 12 solves are not DNF.
        assertEquals("11/12 solves", ((TextView) panel.findViewById(R.id.solveCountTextView)).getText().toString());
        // Row 2 is the latest five, 10.8 to 11.2, without best and worst: (10.9 + 11.0 + 11.1) / 3
        // = 11.000. Rows 3 and 7 drop 10.1 and the DNF from all twelve: 107.4 / 10 = 10.740. Row 6
        // is the first five with the DNF as worst: (10.2 + 10.4 + 10.5) / 3 = 10.3667, shown as
        // 10.366, so the fraction is dropped. Row 10 equals the eleven finished solves less 10.1
        // and 11.2: 96.2 / 9 = 10.688.
        String[] times = {"00:10.100", "00:11.200", "00:11.000", "00:10.740", "00:00.000", "00:00.000",
                "00:10.366", "00:10.740", "00:00.000", "00:00.000", "00:10.688"};
        assertEquals(times.length, list.getCount());
        for (int i = 0; i < times.length; i++) assertEquals(times[i], cell(list, i, R.id.timingTextView));
        assertEquals("Ao5", cell(list, 2, R.id.captionTextView));

        // Two new DNFs in the latest five make that Ao5 a DNF.
        storeSolve("3x3", 9000, session, 0, 1);
        storeSolve("3x3", 9000, session, 0, 1);
        list = open(StatisticsPanel.class).findViewById(R.id.statListView);
        assertEquals("DNF", cell(list, 2, R.id.timingTextView));
    }

    @Test
    public void rowWithSolvesOpensItsDetailWithBestAndWorstInBrackets() {
        StatisticsPanel panel = open(StatisticsPanel.class);
        ListView list = panel.findViewById(R.id.statListView);
        // Rows 4 and 10 start nothing; row 2 then opens the detail screen.
        shadowOf(list).performItemClick(4);
        shadowOf(list).performItemClick(10);
        assertNull(shadowOf(panel).getNextStartedActivity());
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(panel).getNextStartedActivity();
        assertEquals(StatisticDetailPanel.class.getName(), intent.getComponent().getClassName());

        StatisticDetailPanel detail = Robolectric.buildActivity(StatisticDetailPanel.class, intent).setup().get();
        ListView solves = detail.findViewById(R.id.solveListView);
        // The five Ao5 solves in stored order, with the best and worst in brackets.
        String[] shown = {"(00:10.800)", "00:10.900", "00:11.000", "00:11.100", "(00:11.200)"};
        assertEquals(shown.length, solves.getCount());
        for (int i = 0; i < shown.length; i++) assertEquals(shown[i], cell(solves, i, R.id.solveTimeTextView));
    }
}
