/*
 * Lists the solves of the chosen session and puzzle category in the order
 * getSolvesInCategoryDescending returns, with a valid/total count above the list. The session and
 * category spinners set the session and category fields, and each change refreshes both the count
 * and the list once both fields are set. A long press on a row opens a context menu. Its actions
 * remove one solve or all of them after a confirmation dialog, share a solve's summary, export the
 * category, or pass the solve's scramble back through AppSettings and close the screen. The solve
 * picked from the menu is kept in selectedSolve so the dialog callback can reach it later.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class HistoryPanel extends Activity {

    /**
     * Rebuilt on every reload; context menu positions index into whichever adapter is current.
     */
    private SolveListAdapter solveAdapter;
    private ArrayList<Puzzle> categories;
    private List<Session> sessions;
    private Spinner sessionSpinner;
    private Spinner categorySpinner;
    private TextView solveCountTextView;
    private ListView solveListView;
    private Session session;
    private Puzzle category;
    /**
     * Set when a context menu item is chosen and read later by the remove dialog's Yes handler,
     * after onContextItemSelected has already returned.
     */
    private Solve selectedSolve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings.setContext(getApplicationContext());

        if(!AppSettings.isDefaultTheme()){
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.history_panel);

        categories = TimerUtils.createPuzzles();
        sessions = TimerUtils.getOrCreateSessions();

        sessionSpinner = findViewById(R.id.sessionSpinner);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, TimerUtils.getSessionNames(sessions));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sessionSpinner.setAdapter(arrayAdapter);
        sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                session = TimerUtils.findSessionByName(sessions, sessionSpinner.getSelectedItem().toString());
                // Saving the session id makes this screen and ChartPanel start from the same
                // session when they open.
                AppSettings.setSessionId(session.getId());
                updateSolveCount();
                reloadSolveList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sessionSpinner.setSelection(TimerUtils.indexOfSession(sessions, AppSettings.getSessionId()));

        categorySpinner = findViewById(R.id.categorySpinner);

        arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, TimerUtils.getEnabledNames(categories));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(arrayAdapter);

        solveCountTextView = findViewById(R.id.solveCountTextView);
        solveListView = findViewById(R.id.solveListView);

        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(solveListView);

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                category = TimerUtils.findPuzzle(categories, categorySpinner.getSelectedItem().toString());
                updateSolveCount();
                reloadSolveList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Treated as a position in the list of enabled names; the solveMenu action stores this
        // same position back.
        categorySpinner.setSelection(AppSettings.getCategory());

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.solve_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // For a ListView the menu info is an AdapterContextMenuInfo, whose position matches the
        // adapter row that was pressed.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        boolean result = false;

        selectedSolve = solveAdapter.getItem(info.position);

        switch (item.getItemId()) {
            case R.id.removeMenu:
                showRemoveDialog(false);
                result = true;
                break;
            case R.id.solveMenu:
                // Saves the category position and the solve's scramble in AppSettings, then
                // finish() closes this screen and returns to the one below it on the back stack.
                AppSettings.setCategory(categorySpinner.getSelectedItemPosition());
                AppSettings.setSolveThisScramble(selectedSolve.getScramble());
                finish();
                result = true;
                break;

            case R.id.shareMenu:
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                // Shares the solve's summary as plain text; the chooser lets the user pick the
                // receiving app each time.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, selectedSolve.getSummary());
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.share_to)));
                result = true;
                break;

            case R.id.removeAllMenu:
                showRemoveDialog(true);
                result = true;
                break;

            case R.id.exportAllMenu:
                // Exports under getLabel(), as the queries do. Only success shows a toast.
                if( TimerUtils.getStorage().exportSolvesToCsv(session.getId(), category.getLabel()) ){
                    Toast.makeText(this, R.string.export_completed, Toast.LENGTH_LONG).show();
                }
                result = true;
                        break;

            default:
                result = super.onContextItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Needs both session and category, because a callback from either spinner can run before the
     * other one is set.
     */
    private void updateSolveCount(){

        if(session==null || category==null){
            return;
        }

        String key = category.getLabel();
        List<Solve> solves = TimerUtils.getStorage().getSolvesInCategory(session.getId(), key);
        List<Solve> valid = TimerUtils.getStorage().getValidSolves(session.getId(), key);
        solveCountTextView.setText(String.format("%d/%d ", valid.size(), solves.size())+getString(R.string.solves));

    }

    private void reloadSolveList(){
        if(session==null || category==null){
            return;
        }

        // Each reload builds a fresh adapter, so after a delete the rows and their positions match
        // storage.
        List<Solve> solves = TimerUtils.getStorage().getSolvesInCategoryDescending(session.getId(), category.getLabel());
        solveAdapter = new SolveListAdapter(this, solves);
        solveListView.setAdapter(solveAdapter);

    }

    /**
     * all is final because the anonymous click listener captures it. True clears every solve of
     * the session and category; false deletes only selectedSolve.
     */
    private void showRemoveDialog(final boolean all){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        if(all){
            dialog.setTitle(R.string.remove_all);
            dialog.setMessage(R.string.remove_all_question);
        }else{
            dialog.setTitle(R.string.remove);
            dialog.setMessage(R.string.remove_question);
        }
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if(all){
                    TimerUtils.getStorage().deleteSolvesInCategory(session.getId(), category.getLabel());
                }else{
                    TimerUtils.getStorage().deleteSolve(selectedSolve);
                }
                // The count and list are refreshed after either kind of delete so the screen
                // matches storage; choosing No changes nothing.
                updateSolveCount();
                reloadSolveList();
                d.dismiss();
            }
        });
        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        dialog.show();
    }
}
