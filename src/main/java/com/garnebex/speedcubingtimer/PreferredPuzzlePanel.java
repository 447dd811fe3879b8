/*
 * Lists the puzzles from TimerUtils.createPuzzles and offers clone, scramble-length and remove
 * actions through a long-press context menu. The menu handler stores the tapped puzzle in
 * selectedPuzzle, and the dialog it opens acts on that field once the user confirms. Clones and
 * removals go to storage straight away and rebuild the adapter. The whole puzzles list is handed
 * to savePuzzleSettings whenever the activity pauses.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class PreferredPuzzlePanel extends Activity {

    /**
     * Read and changed by the menu, the dialogs and onPause, which saves the whole list on every
     * pause.
     */
    private ArrayList<Puzzle> puzzles;
    private ListView puzzleListView;
    private PuzzleListAdapter adapter;
    /**
     * Holds the puzzle from the most recent context-menu choice. The dialog listeners read it when
     * a button is clicked, not when the dialog is shown.
     */
    private Puzzle selectedPuzzle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first AppSettings read below.
        AppSettings.setContext(getApplicationContext());
        if (!AppSettings.isDefaultTheme()) {
            // setTheme must come before setContentView so that the inflated views take the chosen
            // theme.
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.preferred_puzzle_panel);
        puzzles = TimerUtils.createPuzzles();
        puzzleListView = findViewById(R.id.puzzleListView);
        // Long-pressing a row now calls onCreateContextMenu with that row's position.
        registerForContextMenu(puzzleListView);
        setupAdapter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so leaving this screen in any way stores the current puzzle list.
        TimerUtils.getStorage().savePuzzleSettings(puzzles);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The cast holds because the menu is registered on a ListView. Its position indexes
        // puzzles, the list the adapter was built from.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Puzzle puzzle = puzzles.get(info.position);
        // Localized puzzles get custom_puzzle_menu and the rest get factory_puzzle_menu, so the
        // actions a row offers depend on those two menu resources.
        if (puzzle.isLocalized()) {
            inflater.inflate(R.menu.custom_puzzle_menu, menu);
        } else {
            inflater.inflate(R.menu.factory_puzzle_menu, menu);
        }
    }

    // Return true if the item selection is resolved
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Kept in a field because the dialog listeners run after this method has returned.
        selectedPuzzle = adapter.getItem(info.position);
        switch (item.getItemId()) {
            case R.id.cloneMenu:
                // Clone puzzle
                showCloneDialog();
                result = true;
                break;
            case R.id.changeScrambleLengthMenu:
                // Change scramble length
                showChangeScrambleLengthDialog();
                result = true;
                break;
            case R.id.removeMenu:
                // Remove puzzle
                showRemoveDialog();
                result = true;
                break;
            default:
                // Ids not handled here go to the superclass, whose answer is returned.
                result = super.onContextItemSelected(item);
        }
        return result;
    }

    private void setupAdapter() {
        // A new adapter is built on every call, so each call redraws the list from the current
        // contents of puzzles.
        adapter = new PuzzleListAdapter(this, puzzles);
        puzzleListView.setAdapter(adapter);
    }

    private void showRemoveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remove);
        builder.setMessage(R.string.remove_question);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            // ArrayList.remove(Object) drops the first element equal to selectedPuzzle. Storage is
            // then cleared of that puzzle's solves, its custom-puzzle record and its settings
            // before the list is redrawn.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Remove the selected puzzle, i.e. remove it from puzzles
                puzzles.remove(selectedPuzzle);
                // Delete all solves in the selected puzzle and all its settings
                TimerUtils.getStorage().deleteSolvesByCategory(selectedPuzzle.getLabel());
                // Solves are deleted by the puzzle's label, while the custom record and the
                // settings are deleted through the puzzle object.
                TimerUtils.getStorage().deleteCustomPuzzle(selectedPuzzle);
                TimerUtils.getStorage().deletePuzzleSettings(selectedPuzzle);
                setupAdapter();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showCloneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View dialogView = inflater.inflate(R.layout.clone_puzzle_layout, null);
        builder.setView(dialogView)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Get the puzzle name and add a new puzzle
                        EditText puzzleNameEditText = dialogView.findViewById(R.id.puzzleNameEditText);
                        // trim makes input of only spaces count as empty, which shows
                        // no_puzzle_name and adds nothing.
                        String puzzleName = puzzleNameEditText.getText().toString().trim();
                        if (!puzzleName.isEmpty()) {
                            // The typed name is wrapped in square brackets, so "OH" becomes
                            // "[OH]". The duplicate check compares display names against this
                            // bracketed form.
                            String localizedName = "[" + puzzleName + "]";
                            // Check if puzzleName already exists
                            for (int i = 0; i < puzzles.size(); i++) {
                                // A match shows puzzle_name_existed and returns before anything is
                                // added or stored.
                                if (puzzles.get(i).getDisplayName().equals(localizedName)) {
                                    Toast.makeText(dialogView.getContext(), R.string.puzzle_name_existed, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            // The clone is built from the source puzzle's key and the bracketed
                            // name.
                            NamedPuzzle puzzle = new NamedPuzzle(selectedPuzzle.getKey(), localizedName);
                            puzzles.add(puzzle);
                            // Written to storage at once, separately from the list save in
                            // onPause.
                            TimerUtils.getStorage().insertCustomPuzzle(puzzle);
                            setupAdapter();
                        } else {
                            Toast.makeText(dialogView.getContext(), R.string.no_puzzle_name, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing to do
                    }
                });
        builder.show();
    }

    private void showChangeScrambleLengthDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.change_scramble_length_layout, null);
        builder.setView(dialogView)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText scrambleLengthEditText = dialogView.findViewById(R.id.scrambleLengthEditText);
                        try {
                            // Text that is not an integer, including an empty field, makes
                            // parseInt throw and shows no_scramble_length. The length then stays
                            // as it was.
                            int length = Integer.parseInt(scrambleLengthEditText.getText().toString());
                            // Only an upper bound is checked. For example, 101 shows
                            // exceed_scramble_length and keeps the old length, while 100 is
                            // applied.
                            if (length > 100) {
                                // Scramble length should be limited to 100
                                Toast.makeText(dialogView.getContext(), R.string.exceed_scramble_length, Toast.LENGTH_LONG).show();
                            } else {
                                // Nothing is stored here; the change reaches storage only through
                                // the save in onPause.
                                selectedPuzzle.setLength(length);
                            }
                        } catch (Exception e) {
                            Toast.makeText(dialogView.getContext(), R.string.no_scramble_length, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing to do
                    }
                });
        EditText scrambleLengthEditText = dialogView.findViewById(R.id.scrambleLengthEditText);
        // The field is prefilled with the current length, so confirming without editing sets the
        // same value again.
        scrambleLengthEditText.setText(String.format("%d", selectedPuzzle.getLength()));
        builder.show();
    }
}
