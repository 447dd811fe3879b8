/*
 * Renders each Session as a row with its name and the number of solves stored for it, reusing
 * convertView when one is supplied.
 */
package com.garnebex.speedcubingtimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SessionListAdapter extends ArrayAdapter<Session>
{
    public  SessionListAdapter(Context ctx, List<Session> sessions)
    {
        super( ctx, R.layout.session_listview_row_layout, sessions);
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent)
    {
        if (convertView==null)
        {
            LayoutInflater inflater=LayoutInflater.from(getContext());
            convertView= inflater.inflate(R.layout.session_listview_row_layout, parent, false);
        }

        Session current_session = getItem( position);

        TextView sessionNameTextView = convertView.findViewById( R.id.sessionTextView);
        sessionNameTextView.setText( current_session.getName());

        // Every solve of the session is fetched just to take the size, and this happens each time
        // a row is drawn, so the cost grows with that session's solve count.
        int numSolves = TimerUtils.getStorage().getSolvesBySession( current_session.getId()).size();
        TextView solveCountTextView = convertView.findViewById( R.id.solveCountTextView);
        // The count is formatted with the default locale, followed by a space and the localized
        // word for solves.
        solveCountTextView.setText( String.format("%d",numSolves) + " " + super.getContext().getResources().getString( R.string.solves));

        return( convertView);
    }
}
