/*
 * Checks the solve database: an upgrade from a version-1 file, queries that take session 0 as all
 * sessions, names containing a quote, the averaging helpers and time formatting. The averaging
 * cases use solves(), where a negative number stands for a DNF of that size.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void version1DatabaseKeepsItsSolvesInSession1() {
        // openOrCreateDatabase needs the databases directory to exist before the helper has opened
        // anything.
        context().getDatabasePath("SolveDB").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath("SolveDB"), null);
        // The version-1 layout has a solves table with no session column.
        old.execSQL("CREATE TABLE solves(id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, scramble TEXT, date INTEGER, timeTaken INTEGER, plus2 INTEGER, dnf INTEGER )");
        old.execSQL("INSERT INTO solves(category, scramble, date, timeTaken, plus2, dnf) VALUES ('3x3', 'R U', 1, 9000, 0, 0), ('3x3', 'F', 2, 9500, 1, 0)");
        old.setVersion(1);
        old.close();

        // Opening the helper upgrades the file to version 5, places the old solves in session 1
        // and keeps them in insertion order, with the +2 flag intact.
        SolveDatabaseHelper storage = storage();
        List<Solve> solves = storage.getSolvesInCategory(1, "3x3");
        assertEquals(2, solves.size());
        assertEquals(9500, solves.get(1).getTimeTaken());
        assertEquals(1, solves.get(1).getPlus2());
        assertEquals(5, storage.getReadableDatabase().getVersion());
        assertEquals(1, TimerUtils.getOrCreateSessions().size());
        storage.insertCustomPuzzle(new NamedPuzzle("3x3", "[OH]"));
        // After the upgrade, a custom puzzle makes 18 entries next to the 17 built-ins.
        assertEquals(18, TimerUtils.createPuzzles().size());
    }

    @Test
    public void sessionZeroReadsEverySessionAndQuotesWork() {
        SolveDatabaseHelper storage = storage();
        // The apostrophe in the category checks that queries handle quotes.
        storeSolve("It's", 9000, 2, 0, 0);
        storeSolve("It's", 8000, 3, 0, 0);
        assertEquals(2, storage.getSolvesInCategory(0, "It's").size());
        assertEquals(1, storage.getSolvesInCategory(3, "It's").size());
        assertEquals(8000, storage.getBestSolve(0, "It's").getTimeTaken());
        storage.deleteSolvesByCategory("It's");
        assertTrue(storage.getSolvesInCategory(0, "It's").isEmpty());
    }

    /**
     * A negative number marks a DNF and is stored as its absolute value, so -1 is a DNF of 1.
     */
    private static List<Solve> solves(long... times) {
        List<Solve> solves = new LinkedList<>();
        for (long time : times) {
            Solve solve = new Solve();
            solve.setTimeTaken(Math.abs(time));
            solve.setDnf(time < 0 ? 1 : 0);
            solves.add(solve);
        }
        return solves;
    }

    @Test
    public void averagesDropBestAndWorstAndCountDnfsAsWorst() {
        // Drops 10 and 20: (12 + 14 + 11) / 3 = 12 in integer division; with a DNF, 10 and the DNF
        // are dropped: 43 / 3 = 14; two DNFs give -1.
        assertEquals(12, TimerUtils.computeAverage(solves(10, 12, 14, 20, 11)));
        assertEquals(14, TimerUtils.computeAverage(solves(10, 12, -1, 20, 11)));
        assertEquals(-1, TimerUtils.computeAverage(solves(10, -1, -1, 20, 11)));

        List<Solve> best = new ArrayList<>();
        List<Solve> all = solves(30, 12, 10, 11, 40);
        // The window 12, 10, 11 averages 11, and best receives those three solves, items 1 to 3.
        assertEquals(11, TimerUtils.findBestAverage(all, 3, best));
        assertEquals(all.subList(1, 4), best);

        // Windows of five over seven solves: 12, then 12, 14, 20 with 11 and the DNF dropped, 46 /
        // 3 = 15, then -1 for two DNFs.
        assertEquals(Arrays.asList(12L, 15L, -1L), TimerUtils.computeAverages(solves(10, 12, 14, 20, 11, -1, -1), 5));
    }

    @Test
    public void formatTimeKeepsMinutesPast59() {
        storage();
        // 3600000 ms shows as 60 minutes rather than rolling over into hours.
        assertEquals("60:00.000", TimerUtils.formatTime(3600000));
        assertEquals("01:15.123", TimerUtils.formatTime(75123));
    }
}
