/*
 * Shows a list of SolveResult items, one stat row per item, putting getId() into the caption view
 * and getName() into the timing view. A row view handed back by the list is reused instead of
 * inflated again.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class StatListAdapter extends ArrayAdapter<SolveResult> {

	public StatListAdapter(Context context, List<SolveResult> solveAverages) {
		super(context, R.layout.stat_listview_row_layout, solveAverages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Use the recycled view or create a new one
		View solveResultView = convertView;
		
		// Inflating with attachToRoot false lets the list attach the row itself; both text views
		// are set on every call, so a reused row never keeps values from its previous item.
		if (solveResultView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			solveResultView = inflater.inflate(R.layout.stat_listview_row_layout, parent, false);
		}
		
		// Get the solve result
		SolveResult solveResult = getItem(position);
		
		// Set the caption field
		TextView captionTextView = solveResultView.findViewById(R.id.captionTextView);
		captionTextView.setText(solveResult.getId());
		
		// Set the timing field
		TextView timingTextView = solveResultView.findViewById(R.id.timingTextView);
		timingTextView.setText(solveResult.getName());

		return solveResultView;
	}

}
