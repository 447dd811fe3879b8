package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows one solve per row using solve_listview_row_layout. Rows are reused, so every field is set
 * again on each call.
 */
public class SolveListAdapter extends ArrayAdapter<Solve> {

	public SolveListAdapter(Context context, List<Solve> solves) {
		super(context, R.layout.solve_listview_row_layout, solves);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Use the recycled view or create a new one
		View solveView = convertView;
		
		if (solveView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			solveView = inflater.inflate(R.layout.solve_listview_row_layout, parent, false);
		}
		
		// Get the solve
		Solve solve = getItem(position);
		
		// Set the solve time
		TextView solveTimeview = solveView.findViewById(R.id.solveTimeTextView);
		solveTimeview.setText(TimerUtils.formatTime(solve.getTimeTaken()));
		
		// Set the memorize time, or clear the one a recycled row still shows
		TextView memorizeTimeTextView = solveView.findViewById(R.id.memorizeTimeTextView);
		if (solve.getMemorizeTimeTaken() > 0) {
			memorizeTimeTextView.setText(TimerUtils.formatTime(solve.getMemorizeTimeTaken()));
		} else {
			memorizeTimeTextView.setText("");
		}
		
		// Set the date field
		TextView dateTextView = solveView.findViewById(R.id.dateTextView);
		dateTextView.setText(solve.getFormattedDate());
		
		// Set the extra field
		TextView extraTextView = solveView.findViewById(R.id.extraTextView);
		// Shows " +2", " DNF", both, or nothing.
		extraTextView.setText(solve.getFlagsText());
		
		// Set the scramble
		TextView scrambleTextView = solveView.findViewById(R.id.scrambleTextView);
		scrambleTextView.setText(solve.getScramble());

		return solveView;
	}

}
