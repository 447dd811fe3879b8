/*
 * Shows the solves behind one statistic. The SolveResult arrives in the intent under "Statistic",
 * its id sets the title, and StatSolveListAdapter lists it.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

public class StatisticDetailPanel extends Activity {

    private SolveResult statistic;
    private ListView solveList;
    private StatSolveListAdapter solveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setContext(getApplicationContext());
        if (!AppSettings.isDefaultTheme()) {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.statistic_detail_panel);
        // The key must match the "Statistic" extra that StatisticsPanel puts in the intent.
        statistic = (SolveResult) getIntent().getSerializableExtra("Statistic");
        setTitle(statistic.getId());
        solveList = findViewById(R.id.solveListView);
        solveAdapter = new StatSolveListAdapter(this, statistic);
        solveList.setAdapter(solveAdapter);
    }
}
