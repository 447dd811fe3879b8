/*
 * Shows timing statistics for one session and one puzzle category, both chosen with spinners. Each
 * spinner's listener stores its choice and calls updateStatistics, which does nothing until both
 * choices are set. updateStatistics queries storage for that pair and rebuilds the list: best and
 * worst single solves, current and best averages of 5, 12, 50 and 100, and a lifetime average.
 * Tapping a row that carries solves opens StatisticDetailPanel with that SolveResult.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StatisticsPanel extends Activity {

    private ArrayList<Puzzle> puzzles;
    private List<Session> sessions;
    private Spinner sessionSpinner;
    private Spinner categorySpinner;
    private TextView solveCountTextView;
    private ListView statListView;
    private StatListAdapter statAdapter;
    private Session selectedSession;
    private Puzzle selectedPuzzle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setContext(getApplicationContext());
        if (!AppSettings.isDefaultTheme()) {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.statistics_panel);
        puzzles = TimerUtils.createPuzzles();
        sessions = TimerUtils.getOrCreateSessions();
        sessionSpinner = findViewById(R.id.sessionSpinner);
        ArrayAdapter<String> sessionAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, TimerUtils.getSessionNames(sessions));
        sessionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(sessionAdapter);
        sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The session is looked up by the name shown in the spinner, not by its position.
                selectedSession = TimerUtils.findSessionByName(sessions, sessionSpinner.getSelectedItem().toString());
                // Also saves the choice as the session id in AppSettings.
                AppSettings.setSessionId(selectedSession.getId());
                updateStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Ignore
            }
        });
        // Preselects the stored session by finding the index of its id.
        sessionSpinner.setSelection(TimerUtils.indexOfSession(sessions, AppSettings.getSessionId()));
        categorySpinner = findViewById(R.id.categorySpinner);
        // Only enabled puzzles are listed, so category positions count enabled puzzles, not all
        // entries of puzzles.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, TimerUtils.getEnabledNames(puzzles));
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        solveCountTextView = findViewById(R.id.solveCountTextView);
        statListView = findViewById(R.id.statListView);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The puzzle is matched by the name shown in the spinner through findPuzzle.
                selectedPuzzle = TimerUtils.findPuzzle(puzzles, categorySpinner.getSelectedItem().toString());
                updateStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Ignore
            }
        });
        statListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SolveResult result = statAdapter.getItem(position);
                // createAverageStatistic and createBestAverageStatistic pass null solves when
                // there are too few, and such rows open nothing.
                if (result.getSolves() != null) {
                    Intent i = new Intent(StatisticsPanel.this, StatisticDetailPanel.class);
                    i.putExtra("Statistic", result);
                    startActivityForResult(i, 1);
                }
            }
        });
        // The stored category is applied as a position in the list of enabled names.
        categorySpinner.setSelection(AppSettings.getCategory());
    }

    private void updateStatistics() {
        // Either spinner may report its choice first, and until both fields are set there is
        // nothing to query.
        if (selectedSession == null || selectedPuzzle == null) {
            return;
        }
        List<SolveResult> statistics = new LinkedList<>();
        String category = selectedPuzzle.getLabel();
        List<Solve> allSolves = TimerUtils.getStorage().getSolvesInCategory(selectedSession.getId(), category);
        List<Solve> validSolves = TimerUtils.getStorage().getValidSolves(selectedSession.getId(), category);
        // Shows valid solves over all solves: 48 valid out of 50 gives "48/50 " followed by the
        // solves string.
        solveCountTextView.setText(String.format("%d/%d ", validSolves.size(), allSolves.size()) + getString(R.string.solves));

        Solve bestSolve = TimerUtils.getStorage().getBestSolve(selectedSession.getId(), category);
        // With no solve in the category, the row shows formatTime(0L) instead of a time.
        String bestTimeString = bestSolve != null ? TimerUtils.formatTime(bestSolve.getTimeTaken()) : TimerUtils.formatTime(0L);
        statistics.add(new SolveResult(R.string.personal_best, bestTimeString, bestSolve));

        Solve worstSolve = TimerUtils.getStorage().getWorstSolve(selectedSession.getId(), category);
        String worstTimeString = worstSolve != null ? TimerUtils.formatTime(worstSolve.getTimeTaken()) : TimerUtils.formatTime(0L);
        statistics.add(new SolveResult(R.string.personal_worst, worstTimeString, worstSolve));

        statistics.add(createAverageStatistic(R.string.average_of_5, TimerUtils.avgSize5));
        statistics.add(createAverageStatistic(R.string.average_of_12, TimerUtils.avgSize12));
        statistics.add(createAverageStatistic(R.string.average_of_50, TimerUtils.avgSize50));
        statistics.add(createAverageStatistic(R.string.average_of_100, TimerUtils.avgSize100));
        // Best averages scan allSolves, while the current averages above ask storage for only the
        // most recent solves.
        statistics.add(createBestAverageStatistic(allSolves, R.string.best_avg_of_5, TimerUtils.avgSize5));
        statistics.add(createBestAverageStatistic(allSolves, R.string.best_avg_of_12, TimerUtils.avgSize12));
        statistics.add(createBestAverageStatistic(allSolves, R.string.best_avg_of_50, TimerUtils.avgSize50));
        statistics.add(createBestAverageStatistic(allSolves, R.string.best_avg_of_100, TimerUtils.avgSize100));
        // Needs at least five valid solves; with four, the row shows formatTime(0L).
        String lifetimeAvgString = validSolves.size() >= 5 ? TimerUtils.formatTime(TimerUtils.computeAverage(validSolves)) : TimerUtils.formatTime(0L);
        statistics.add(new SolveResult(R.string.lifetime_average, lifetimeAvgString));

        // Rebuilt on every call, so each selection change redraws every row.
        statAdapter = new StatListAdapter(this, statistics);
        statListView.setAdapter(statAdapter);
    }

    /**
     * Takes the avgSize most recent solves. With fewer, such as 3 solves for an average of 5, the
     * row shows formatTime(0L) and carries no solves, so tapping it does nothing.
     */
    private SolveResult createAverageStatistic(int id, int avgSize) {
        List<Solve> solves = TimerUtils.getStorage().getRecentSolves(selectedSession.getId(), selectedPuzzle.getLabel(), avgSize);
        String timeString;
        if (solves.size() == avgSize) {
            long timing = TimerUtils.computeAverage(solves);
            // -1 marks a DNF average
            if (timing == -1L) {
                timeString = getString(R.string.dnf);
            } else {
                timeString = TimerUtils.formatTime(timing);
            }
        } else {
            timeString = TimerUtils.formatTime(0L);
            solves = null;
        }
        return new SolveResult(id, timeString, solves);
    }

    /**
     * solvesForAverage is handed to findBestAverage as an output list. A result of Long.MAX_VALUE
     * is treated as no average, which shows formatTime(0L) and drops the list.
     */
    private SolveResult createBestAverageStatistic(List<Solve> solves, int id, int avgSize) {
        LinkedList<Solve> solvesForAverage = new LinkedList<>();
        long bestAverage = TimerUtils.findBestAverage(solves, avgSize, solvesForAverage);
        String timeString;
        if (bestAverage < Long.MAX_VALUE) {
            timeString = TimerUtils.formatTime(bestAverage);
        } else {
            timeString = TimerUtils.formatTime(0L);
            solvesForAverage = null;
        }
        return new SolveResult(id, timeString, solvesForAverage);
    }
}
