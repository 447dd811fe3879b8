/*
 * Static helpers: time and date formatting, trimmed averages over windows of solves, orientation
 * locking, and building the puzzle and session lists from a shared storage helper. setStorage must
 * be called before createPuzzles or any session helper runs, since they all call getStorage
 * directly. Averages drop the best and the worst time, treat a single DNF as the worst, and give
 * -1 for two or more DNFs.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TimerUtils {
    // Default values for configuration
    public static int avgSize5 = 5;
    /**
     * These are public and non-final, so any code can overwrite them at run time.
     */
    public static int avgSize12 = 12;
    public static int avgSize15 = 15;
    public static int avgSize50 = 50;
    public static int avgSize100 = 100;
    public static int holdDelayMs = 2000;
    public static long resetDelayMs = 2000;

    /**
     * Shared for the whole process; it is null until setStorage is called.
     */
    private static SolveDatabaseHelper storage;

    public static void setStorage(SolveDatabaseHelper storage) {
        TimerUtils.storage = storage;
    }

    public static SolveDatabaseHelper getStorage() {return storage;}

    public static String formatDate(long date) {
        // Locale.UK fixes English month abbreviations whatever the device language; a new
        // formatter is built on each call.
        return new SimpleDateFormat("dd MMM yyyy", Locale.UK).format(date);
    }

    public static String formatDateTime(long date) {
        return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.UK).format(date);
    }

    public static String formatTime(long timeInMillis) {
        // Splits the milliseconds without wrapping minutes: 83456 gives 1 min, 23 s and 456 ms,
        // and an hour shows as 60:00.000.
        int secVal = (int) (timeInMillis / 1000);
        int minuteVal = secVal / 60;
        secVal = secVal % 60;
        timeInMillis = timeInMillis % 1000;

        // Zero-padded to three digits so that cutting to two keeps tenths and hundredths: 456
        // becomes "45" with no rounding, and 7 becomes "00".
        String millis = String.format("%03d", timeInMillis);

        // Apply precision setting
        if (AppSettings.getPrecision() == 1)
            millis = millis.substring(0, 2);

        return String.format("%02d", minuteVal) + ":" +
                        String.format("%02d", secVal) + "." +
                        millis;
    }

    /**
     * Trimmed mean of one window. It drops the best and the worst times, and with a single DNF
     * only the best, because the DNF time is never added to sum. Both branches divide by size
     * minus 2, so a window needs more than two solves.
     */
    public static long computeAverage(List<Solve> solves) {
        long worst = Long.MIN_VALUE;
        long best = Long.MAX_VALUE;
        long sum = 0;
        int dnfCount = 0;

        for (int i = 0; i < solves.size(); i++) {
            Solve solve = solves.get(i);
            if (solve.getDnf() == 1) {
                dnfCount++;
                continue;
            }

            long time = solve.getTimeTaken();
            best = Math.min(best, time);
            worst = Math.max(worst, time);
            sum += time;
        }

        long avg = -1;

        if (dnfCount == 0) {
            // Example: 10, 12, 14, 16, 18 gives (70 − 28) / 3 = 14.
            avg = (sum - (worst + best)) / (solves.size() - 2);
        }
        else if (dnfCount == 1) {
            // Example: 10, 12, DNF, 16, 18 gives (56 − 10) / 3 = 15, with the fraction truncated.
            avg = (sum - best) / (solves.size() - 2);
        }

        return avg;
    }

    /**
     * Slides a window of samples consecutive solves over the list and keeps the lowest average
     * that is not -1. The winning window is copied into the caller's bestOfElements, which is
     * cleared only when a better window is found. Returns Long.MAX_VALUE and leaves bestOfElements
     * untouched when no window qualifies, including when samples exceeds the list size.
     */
    public static long findBestAverage(List<Solve> solves, int samples, List<Solve> bestOfElements) {
        List<Solve>elements = new LinkedList<>();

        long best = Long.MAX_VALUE;

        // Windows start at 0 through size − samples: 7 solves with samples 5 give windows at 0, 1
        // and 2.
        for (int i = 0; i < (solves.size() - samples) + 1; i++) {
            elements.add(solves.get(i));

            for (int j = i + 1; elements.size() < samples; j++) {
                elements.add(solves.get(j));
            }

            if (elements.size() == samples) {
                long avg = computeAverage(elements);
                if (avg != -1 && avg < best) {
                    bestOfElements.clear();
                    bestOfElements.addAll(elements);
                    best = avg;
                }
            }

            elements.clear();
        }

        return best;
    }

    /**
     * Uses the same windows as findBestAverage and adds one entry per start, in order, giving size
     * − samples + 1 entries. Windows with two or more DNFs keep their -1.
     */
    public static List<Long> computeAverages(List<Solve> solves, int samples) {
        List<Solve>elements = new LinkedList<>();
        List<Long>avgs = new LinkedList<>();

        for (int i = 0; i < (solves.size() - samples) + 1; i++) {
            elements.add(solves.get(i));

            for (int j = i + 1; elements.size() < samples; j++) {
                elements.add(solves.get(j));
            }

            if (elements.size() == samples) {
                avgs.add(computeAverage(elements));
            }

            elements.clear();
        }

        return avgs;
    }

    // Locks the activity to the orientation it currently has
    public static void lockOrientation(Activity activity) {
        // Landscape is the fallback; the branches below replace it where the rotation and the
        // current width and height call for another value.
        int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();
        int height;
        int width;

        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        // At a quarter turn, a wide display gives landscape at 90 or reverse landscape at 270, and
        // a tall display gives reverse portrait at 90 or portrait at 270.
        if (rotation != Surface.ROTATION_0 && rotation != Surface.ROTATION_180) {
            if (width > height) {
                if (rotation != Surface.ROTATION_90)
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
            else {
                orientation = rotation == Surface.ROTATION_90
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        else if (width > height) {
            // At 0 or 180, a wide display gives landscape at 0 and reverse landscape at 180.
            if (rotation != Surface.ROTATION_0)
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
        else {
            // At 0 or 180, a tall display gives portrait at 0 and reverse portrait at 180.
            orientation = rotation == Surface.ROTATION_0
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        }

        // A fixed requested orientation stops the activity from following device rotation.
        activity.setRequestedOrientation(orientation);
    }

    /**
     * Builds the seventeen built-in puzzles in a fixed order, which getEnabledNames keeps, using
     * the app context so display names are filled in.
     */
    public static ArrayList<Puzzle> createPuzzles() {
        ArrayList<Puzzle> puzzles = new ArrayList<>();
        Context context = AppSettings.getContext();

        puzzles.add(new Puzzle2x2(context));
        puzzles.add(new Puzzle3x3(context));
        puzzles.add(new OneHand3x3(context));
        puzzles.add(new Blindfolded3x3(context));
        puzzles.add(new MultiBlindfolded3x3(context));
        puzzles.add(new Feet3x3(context));
        puzzles.add(new Puzzle4x4(context));
        puzzles.add(new Blindfolded4x4(context));
        puzzles.add(new Puzzle5x5(context));
        puzzles.add(new Blindfolded5x5(context));
        puzzles.add(new Puzzle6x6(context));
        puzzles.add(new Puzzle7x7(context));
        puzzles.add(new PyraminxPuzzle(context));
        puzzles.add(new MegaminxPuzzle(context));
        puzzles.add(new SkewbPuzzle(context));
        puzzles.add(new ClockPuzzle(context));
        puzzles.add(new Square1Puzzle(context));

        // Custom puzzles are appended before loadPuzzleSettings runs, so that call receives the
        // built-in and custom puzzles together.
        puzzles.addAll(TimerUtils.getStorage().getCustomPuzzles());

        TimerUtils.getStorage().loadPuzzleSettings(puzzles);

        return puzzles;
    }

    /**
     * Returns display names, not keys, in list order; findPuzzle matches on the same display
     * names, so a chosen name maps back to its puzzle.
     */
    public static ArrayList<String> getEnabledNames(ArrayList<Puzzle> puzzles) {
        ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < puzzles.size(); i++) {
            Puzzle puzzle = puzzles.get(i);
            if (puzzle.isEnabled())
                names.add(puzzle.getDisplayName());
        }

        return names;
    }

    /**
     * Exact, case-sensitive match on display name; the first match wins, and null means no puzzle
     * has that name.
     */
    public static Puzzle findPuzzle(ArrayList<Puzzle> puzzles, String name) {
        for (int i = 0; i < puzzles.size(); i++) {
            if (puzzles.get(i).getDisplayName().equals(name))
                return puzzles.get(i);
        }

        return null;
    }

    /**
     * When storage holds no sessions, this inserts one and reads the list back from storage
     * instead of returning the in-memory session.
     */
    public static List<Session> getOrCreateSessions() {
        List<Session> sessions = TimerUtils.getStorage().getAllSessions();

        if (sessions.size() == 0) {
            createDefaultSession();

            // Reload sessions
            sessions = TimerUtils.getStorage().getAllSessions();
        }

        return sessions;
    }

    public static void createDefaultSession() {
        Session newSession = new Session();
        newSession.setDate(System.currentTimeMillis());
        // The session is named after its own creation time, in formatDateTime's day, month, year,
        // hour and minute form.
        newSession.setName(formatDateTime(newSession.getDate()));
        TimerUtils.getStorage().insertSession(newSession);
    }

    public static ArrayList<String> getSessionNames(List<Session> sessions) {
        ArrayList<String> sessionNames = new ArrayList<>();

        for (int i = 0; i < sessions.size(); i++) {
            sessionNames.add(sessions.get(i).getName());
        }

        return sessionNames;
    }

    /**
     * Returns the first session whose name is equal, so a later session with a duplicate name is
     * never returned; null when none matches.
     */
    public static Session findSessionByName(List<Session> sessions, String name) {
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getName().equals(name))
                return sessions.get(i);
        }

        return null;
    }

    /**
     * Returns the first session with the given id, or null when none has it.
     */
    public static Session findSessionById(List<Session> sessions, long id) {
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getId() == id)
                return sessions.get(i);
        }

        return null;
    }

    /**
     * Returns the index of the session among the existing ones, by id
     */
    public static int indexOfSession(List<Session> sessions, long id) {
        // Returns -1 when no session has the id, so callers must check the result before indexing.
        for (int i = 0; i < sessions.size(); i++) {
            if (sessions.get(i).getId() == id)
                return i;
        }

        return -1;
    }
}
