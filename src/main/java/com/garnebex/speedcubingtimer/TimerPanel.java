/*
 * The main timing screen: it shows a scramble for the selected puzzle, times a solve that is
 * started and stopped by taps on the time, stores each solve and lets the last one be flagged.
 * onCreate wires the views and storage, then loadSettings fills the puzzle spinner. The spinner's
 * selection listener sets puzzle and calls showNextScramble, so a puzzle and a scramble exist
 * before the first tap. onTimerTapped toggles running, drives a 10 ms repaint loop on the
 * main-thread Handler, and on stop inserts the solve and keeps it as lastSolve for the penalty
 * menu. onRestart runs loadSettings again, or recreates the activity when the theme was changed on
 * another screen.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: shows a scramble of the chosen puzzle, times a solve between two taps on the time
 * and records it; a long press on the time gives +2 or DNF to the last solve.
 */
public class TimerPanel extends Activity {

    /**
     * Rebuilt by every loadSettings; findPuzzle looks up the spinner's displayed names in it.
     */
    private ArrayList<Puzzle> puzzles;
    private Spinner categorySpinner;
    private TextView scrambleTextView;
    private TextView timerTextView;
    /**
     * Set only by the spinner listener, so it stays null until the first selection is delivered.
     */
    private Puzzle puzzle;
    /**
     * The scramble on screen, which is saved with the next solve.
     */
    private String scramble;
    /**
     * The latest solve timed in this activity instance; null until one is stored, which keeps the
     * penalty menu closed.
     */
    private Solve lastSolve;
    /**
     * The theme read at creation; onRestart compares the current setting with it to detect a
     * change.
     */
    private int theme;
    private boolean running;
    /**
     * Taken from elapsedRealtime, a monotonic clock, so a wall-clock change during a solve does
     * not alter the measured time.
     */
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Repaints the running time and posts itself again every 10 ms until onTimerTapped removes it.
     */
    private final Runnable showRunningTime = new Runnable() {
        @Override
        public void run() {
            timerTextView.setText(TimerUtils.formatTime(SystemClock.elapsedRealtime() - startTime));
            handler.postDelayed(this, 10);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setContext(getApplicationContext());
        theme = AppSettings.getTheme();
        if (!AppSettings.isDefaultTheme()) {
            setTheme(R.style.AppTheme);
        }
        // Other screens, such as SessionPanel, reach this storage through TimerUtils.getStorage,
        // so it is set here before any of them opens.
        TimerUtils.setStorage(new SolveDatabaseHelper(getApplicationContext()));
        setContentView(R.layout.timer_panel);
        categorySpinner = findViewById(R.id.categorySpinner);
        scrambleTextView = findViewById(R.id.scrambleTextView);
        timerTextView = findViewById(R.id.timerTextView);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looked up by displayed name rather than by position, since the spinner lists
                // only the enabled names.
                puzzle = TimerUtils.findPuzzle(puzzles, categorySpinner.getSelectedItem().toString());
                // The position is saved, and loadSettings checks it against the current number of
                // names.
                AppSettings.setCategory(position);
                // A new selection also replaces the scramble on screen.
                showNextScramble();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Ignore
            }
        });
        timerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimerTapped();
            }
        });
        // A long press on the time opens the +2 / DNF menu of the last solve.
        registerForContextMenu(timerTextView);
        loadSettings();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from another screen: take up the theme, puzzles, session and scramble as they now stand.
        if (AppSettings.getTheme() != theme) {
            // recreate runs onCreate again, so setTheme is applied before the views are inflated.
            recreate();
        } else {
            loadSettings();
        }
    }

    private void loadSettings() {
        List<Session> sessions = TimerUtils.getOrCreateSessions();
        // If the saved session no longer exists, for example after it was removed in SessionPanel,
        // the first session is used instead.
        if (TimerUtils.findSessionById(sessions, AppSettings.getSessionId()) == null) {
            AppSettings.setSessionId(sessions.get(0).getId());
        }
        // Rebuilt on every load, so the spinner follows the current enabled list.
        puzzles = TimerUtils.createPuzzles();
        List<String> names = TimerUtils.getEnabledNames(puzzles);
        // An index left over from a longer list, for example 4 when only 3 names remain, falls
        // back to the first puzzle.
        if (AppSettings.getCategory() < 0 || AppSettings.getCategory() >= names.size()) {
            AppSettings.setCategory(0);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, names);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(arrayAdapter);
        // The listener shows the puzzle's scramble once the selection is made.
        categorySpinner.setSelection(AppSettings.getCategory());
    }

    /**
     * A scramble handed over by "solve this" in History is shown once; otherwise a new one.
     */
    private void showNextScramble() {
        scramble = AppSettings.getSolveThisScramble();
        // An empty setting means nothing was handed over; a handed-over scramble is cleared at
        // once, so the following call generates a fresh one.
        if (scramble.isEmpty()) {
            scramble = puzzle.generateScramble();
        } else {
            AppSettings.setSolveThisScramble("");
        }
        scrambleTextView.setText(scramble);
    }

    private void onTimerTapped() {
        if (!running) {
            running = true;
            startTime = SystemClock.elapsedRealtime();
            // TimerUtils.lockOrientation is called at start, and the stop path sets the requested
            // orientation back to UNSPECIFIED.
            TimerUtils.lockOrientation(this);
            // post runs the first repaint on the next turn of the main loop rather than inline.
            handler.post(showRunningTime);
            return;
        }
        running = false;
        // The loop is stopped before the final time is written, so a pending tick cannot overwrite
        // it.
        handler.removeCallbacks(showRunningTime);
        // Example: a start at 1000 ms and a stop at 13450 ms give 12450 ms.
        long timeTaken = SystemClock.elapsedRealtime() - startTime;
        timerTextView.setText(TimerUtils.formatTime(timeTaken));
        Solve solve = new Solve();
        solve.setCategory(puzzle.getLabel());
        solve.setScramble(scramble);
        solve.setDate(System.currentTimeMillis());
        solve.setTimeTaken(timeTaken);
        solve.setSessionId(AppSettings.getSessionId());
        // insertSolve's return value is kept as the id on the object that later updateSolve calls
        // receive.
        solve.setId(TimerUtils.getStorage().insertSolve(solve));
        lastSolve = solve;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        showNextScramble();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // No items are added while running or before any solve, so a penalty can never touch a
        // solve in progress or a null lastSolve.
        if (lastSolve != null && !running) {
            getMenuInflater().inflate(R.menu.penalty_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.plus2Menu:
                // A second +2 takes the two seconds back off.
                boolean plus2 = lastSolve.getPlus2() == 1;
                lastSolve.setPlus2(plus2 ? 0 : 1);
                // Example: 12450 ms becomes 14450 on the first +2 and 12450 again on the second.
                lastSolve.setTimeTaken(lastSolve.getTimeTaken() + (plus2 ? -2000 : 2000));
                break;
            case R.id.dnfMenu:
                // DNF toggles only the flag; the stored time stays as it is.
                lastSolve.setDnf(lastSolve.getDnf() == 1 ? 0 : 1);
                break;
            default:
                return super.onContextItemSelected(item);
        }
        // Stored before the label is redrawn with the time and the flags text.
        TimerUtils.getStorage().updateSolve(lastSolve);
        timerTextView.setText(TimerUtils.formatTime(lastSolve.getTimeTaken()) + lastSolve.getFlagsText());
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.timer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.puzzlesMenu:
                screen = PreferredPuzzlePanel.class;
                break;
            case R.id.sessionsMenu:
                screen = SessionPanel.class;
                break;
            case R.id.historyMenu:
                screen = HistoryPanel.class;
                break;
            case R.id.statisticsMenu:
                screen = StatisticsPanel.class;
                break;
            case R.id.chartMenu:
                screen = ChartPanel.class;
                break;
            case R.id.backupRestoreMenu:
                screen = BackupRestorePanel.class;
                break;
            case R.id.settingsMenu:
                // SettingPanel sets a result when it is left.
                startActivityForResult(new Intent(this, SettingPanel.class), 1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // These screens are opened without waiting for a result; changes made in them are picked
        // up by onRestart when they finish.
        startActivity(new Intent(this, screen));
        return true;
    }
}
