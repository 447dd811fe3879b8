/*
 * Draws a line chart of solve times for the chosen session and puzzle category, with rolling
 * averages over three window sizes. Two spinners set the session and category fields, and each
 * selection calls updateSolveCount. That method does nothing until both fields are set; then it
 * queries storage for all solves and valid solves, shows the count and passes both lists to
 * drawChart. drawChart turns the solves and the results of TimerUtils.computeAverages into four
 * series and replaces the chart view inside the chart layout. The chosen session id is saved
 * through AppSettings, which HistoryPanel also reads when it opens.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.a.model.Dataset;
import org.a.model.Series;
import org.a.renderer.LineChartRenderer;
import org.a.renderer.SeriesRenderer;
import org.touch.ChartFactory;

public class ChartPanel extends Activity {

    private ArrayList<Puzzle> categories;
    private List<Session> sessions;
    private Spinner sessionSpinner;
    private Spinner categorySpinner;
    private TextView solveCountTextView;
    private Session session;
    private Puzzle category;
    /**
     * Colour for axes, labels and legend, chosen to contrast with the active theme: white on the
     * default theme, black otherwise.
     */
    private int textColor;


    private LineChartRenderer chartRenderer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setContext(getApplicationContext());

        if(AppSettings.isDefaultTheme()){
            textColor = Color.WHITE;
        }else{
            // setTheme comes before setContentView so the layout is inflated with it.
            setTheme(R.style.AppTheme);
            textColor = Color.BLACK;
        }

        setContentView(R.layout.chart_panel);

        categories = TimerUtils.createPuzzles();
        sessions = TimerUtils.getOrCreateSessions();

        sessionSpinner = findViewById(R.id.sessionSpinner);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, TimerUtils.getSessionNames(sessions));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(arrayAdapter);
        sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Finds the session by its selected name rather than by position, then saves its
                // id so onCreate can restore it through getSessionId.
                session = TimerUtils.findSessionByName(sessions, sessionSpinner.getSelectedItem().toString());
                AppSettings.setSessionId(session.getId());
                updateSolveCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Restores the last saved session; the listener is attached first so this selection goes
        // through it.
        sessionSpinner.setSelection(TimerUtils.indexOfSession(sessions, AppSettings.getSessionId()));

        categorySpinner = findViewById(R.id.categorySpinner);

        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, TimerUtils.getEnabledNames(categories));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(arrayAdapter);

        solveCountTextView = findViewById(R.id.solveCountTextView);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                category = TimerUtils.findPuzzle(categories, categorySpinner.getSelectedItem().toString());
                updateSolveCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The saved category is used as a position in the list of enabled names, not looked up by
        // name.
        categorySpinner.setSelection(AppSettings.getCategory());
    }

    private void updateSolveCount(){

        // A spinner callback can arrive before both fields are set, for example the session
        // listener firing while no category is chosen yet, so the method waits until both exist.
        if(session==null || category==null){
            return;
        }

        String key = category.getLabel();
        List<Solve> solves = TimerUtils.getStorage().getSolvesInCategory(session.getId(), key);
        List<Solve> valid = TimerUtils.getStorage().getValidSolves(session.getId(), key);
        // Shows valid over total: 8 valid out of 10 gives "8/10 " followed by the solves string.
        solveCountTextView.setText(String.format("%d/%d ", valid.size(), solves.size())+getString(R.string.solves));
        drawChart(solves, valid);
    }

    private void drawChart(List<Solve> solves, List<Solve> valid){
        // The averages are computed from the full solve list, not only from the valid solves.
        List<Long> avg5 = TimerUtils.computeAverages(solves, TimerUtils.avgSize5);
        List<Long> avg12 = TimerUtils.computeAverages(solves, TimerUtils.avgSize12);
        List<Long> avg50 = TimerUtils.computeAverages(solves, TimerUtils.avgSize50);


        Series singleSeries = new Series(getResources().getString(R.string.single));
        Series avgSeries5 = new Series(getResources().getString(R.string.average_of_5));
        Series avgSeries12 = new Series(getResources().getString(R.string.average_of_12));
        Series avgSeries50 = new Series(getResources().getString(R.string.average_of_50));
        int i = 1;

        // Entry k of an average list is plotted at x = k + window size, so the first average lands
        // on the solve number that completes its first window. Entries equal to -1 are left out,
        // leaving gaps. Values are divided by 1000.0 to fit the seconds axis, so 12345 becomes
        // 12.345.
        for (i=TimerUtils.avgSize5;i<(avg5.size()+TimerUtils.avgSize5);i++){
            if( avg5.get(i-TimerUtils.avgSize5)!=-1 ){
                avgSeries5.add(i, avg5.get(i-TimerUtils.avgSize5)/1000.0);
            }
        }

        for (i=TimerUtils.avgSize12;i<(avg12.size()+TimerUtils.avgSize12);i++){
            if( avg12.get(i-TimerUtils.avgSize12)!=-1 ){
                avgSeries12.add(i, avg12.get(i-TimerUtils.avgSize12)/1000.0);
            }
        }

        for (i=TimerUtils.avgSize50;i<(avg50.size()+TimerUtils.avgSize50);i++){
            if( avg50.get(i-TimerUtils.avgSize50)!=-1 ){
                avgSeries50.add(i, avg50.get(i-TimerUtils.avgSize50)/1000.0);
            }
        }

        // Singles are numbered from 1 and i advances for every solve. A solve with a nonzero DNF
        // value therefore leaves a gap instead of shifting later solves to the left.
        i=1;
        for(Solve solve:solves){
            if(solve.getDnf()==0) {
                long time = solve.getTimeTaken();
                singleSeries.add(i, time / 1000.0);
            }
            i++;
        }


        Dataset dataset = new Dataset();
        dataset.addSeries(singleSeries);
        dataset.addSeries(avgSeries5);
        dataset.addSeries(avgSeries12);
        dataset.addSeries(avgSeries50);

        // The renderers are added below in the same order as the series in the dataset: cyan for
        // singles, then red, green and orange for the averages.
        SeriesRenderer seriesRenderer = new SeriesRenderer();
        seriesRenderer.setColor(Color.CYAN);
        seriesRenderer.setLineWidth(2.0F);

        SeriesRenderer seriesRenderer5 = new SeriesRenderer();
        seriesRenderer5.setColor(Color.RED);
        seriesRenderer5.setLineWidth(2.0F);

        SeriesRenderer seriesRenderer12 = new SeriesRenderer();
        seriesRenderer12.setColor(Color.GREEN);
        seriesRenderer12.setLineWidth(2.0F);

        SeriesRenderer seriesRenderer50 = new SeriesRenderer();
        seriesRenderer50.setColor(Color.rgb(255,165,0));
        seriesRenderer50.setLineWidth(2.0F);

        chartRenderer = new LineChartRenderer();

        chartRenderer.setXLabels(10);
        chartRenderer.setXTitle(getResources().getString(R.string.number_of_solves));
        chartRenderer.setXLabelsColor(textColor);
        // The x range runs from 0 to the total solve count, which is the highest solve number the
        // singles series can reach.
        int maxX = solves.size();
        chartRenderer.setXAxisMax(maxX);
        chartRenderer.setXAxisMin(0.0);
        chartRenderer.setYLabels(10);
        chartRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        chartRenderer.setYTitle(getResources().getString(R.string.timing_seconds));
        chartRenderer.setYLabelsColor(0, textColor);
        chartRenderer.setYAxisMin(0.0);

        // An alpha of 0 makes the margin area transparent, so the theme background shows through.
        chartRenderer.setMarginsColor(Color.argb(0, 255, 0, 0));
        chartRenderer.setAxesColor(textColor);
        chartRenderer.setLabelsColor(textColor);
        chartRenderer.setLegendTextSize(24.0F);
        chartRenderer.setAxisTitleTextSize(24.0F);
        chartRenderer.setLabelsTextSize(24.0F);
        chartRenderer.setLegendHeight(90);
        chartRenderer.setShowGrid(true);
        chartRenderer.setMargins(new int[]{30, 100, 100, 30});
        // Panning and zooming use maxX as their x bound, matching setXAxisMax, and leave y open
        // above 0.
        chartRenderer.setPanLimits(new double[]{0, maxX, 0, Double.MAX_VALUE});
        chartRenderer.setZoomLimits(new double[]{0, maxX, 0, Double.MAX_VALUE});

        chartRenderer.addSeriesRenderer(seriesRenderer);
        chartRenderer.addSeriesRenderer(seriesRenderer5);
        chartRenderer.addSeriesRenderer(seriesRenderer12);
        chartRenderer.addSeriesRenderer(seriesRenderer50);


        LinearLayout layout = findViewById(R.id.chart);
        // Every selection change redraws the chart, so the old chart view is removed first;
        // otherwise charts would pile up in the layout.
        layout.removeAllViews();
        layout.addView(ChartFactory.getLineChartView(ChartPanel.this, dataset, chartRenderer));
    }

}
