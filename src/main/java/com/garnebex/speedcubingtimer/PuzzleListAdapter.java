/*
 * Shows each Puzzle as a list row with a label and a checkbox, and writes checkbox changes back to
 * that puzzle's enabled flag. It refuses to let the user uncheck the last enabled puzzle. Rows are
 * recycled through a ViewHolder. The checkbox tag carries the current row position, so the one
 * listener attached when a row is inflated always acts on the row the view is showing now.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class PuzzleListAdapter extends ArrayAdapter<Puzzle>
{
    private ArrayList<Puzzle> puzzles = null;

    public PuzzleListAdapter(Context context, ArrayList<Puzzle> p)
    {
        super(context, R.layout.select_puzzle_listview_row_layout, p);
        // Kept so countChecked scans the same list the adapter displays, including rows that are
        // not on screen.
        this.puzzles = p;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.select_puzzle_listview_row_layout, parent, false);

            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.puzzleTextView);
            holder.checkBox = view.findViewById(R.id.puzzleCheckBox);
            view.setTag(holder);

            // The listener is attached only when a view is inflated, so it reads the position from
            // the tag rather than capturing it; a recycled view shows a different row.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keep at least one puzzle checked
                    if (countChecked() == 1 && !isChecked) {
                        notifyDataSetChanged();
                    }
                    else {
                        int position = (Integer) buttonView.getTag();
                        getItem(position).setEnabled(isChecked);
                    }
                }
            });
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set before setChecked, because setChecked on a recycled view can fire the listener, and
        // the listener must read this row's position, not the row the view showed before.
        holder.checkBox.setTag(position);

        Puzzle currentPuzzle = getItem(position);

        holder.label.setText(currentPuzzle.getDisplayName());
        holder.checkBox.setChecked(currentPuzzle.isEnabled());

        return view;
    }

    private int countChecked(){
        int count = 0;
        for(int i=0; i<puzzles.size();i++)
            if(puzzles.get(i).isEnabled()) count++;

        return count;
    }

    private class ViewHolder {
        TextView label;
        CheckBox checkBox;
    }
}
