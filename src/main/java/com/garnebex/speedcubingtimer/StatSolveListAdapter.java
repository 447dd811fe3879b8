package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Lists the solves behind one stat, with the best and worst solves marked.
 */
public class StatSolveListAdapter extends ArrayAdapter<Solve> {

	private SolveResult stat;
	
	public StatSolveListAdapter(Context context, SolveResult stat) {
		// Backed directly by stat.getSolves(). Row positions are compared with getBestIndex and
		// getWorstIndex, so they must index this same list.
		super(context, R.layout.solve_listview_row_layout, stat.getSolves());
		this.stat = stat;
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
		// The best and worst rows show their time in parentheses; if both indices are equal, only
		// that one row is marked.
		if (position == stat.getBestIndex() || position == stat.getWorstIndex())
			solveTimeview.setText("(" + TimerUtils.formatTime(solve.getTimeTaken()) + ")");
		else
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
		extraTextView.setText(solve.getFlagsText());
		
		// Set the scramble
		TextView scrambleTextView = solveView.findViewById(R.id.scrambleTextView);
		scrambleTextView.setText(solve.getScramble());

		return solveView;
	}

}
