/*
 * Lets the user pick, add, rename or remove timing sessions and keeps the list on screen in step
 * with storage. Every change is written to storage first and then reloadSessionList runs, which
 * fetches the sessions again and builds a new adapter. Because of this, the sessions field always
 * has the order that row positions index into. A tap stores the chosen id in AppSettings and
 * finishes, and TimerPanel reads that id again in onRestart. A long press records its target in
 * selectedSession before a dialog opens, and the dialog's Yes callback reads it later.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

/**
 * Lists the sessions with their solve counts: a tap makes one the current session, the options
 * menu makes a new one, and a long press renames or deletes one.
 */
public class SessionPanel extends Activity {

    /**
     * The list the adapter shows, so a row position from a click or a context menu indexes it
     * directly; each reload replaces it.
     */
    private List<Session> sessions;
    private ListView sessionListView;
    /**
     * Set on every context-menu pick; the rename and remove dialogs act on it when Yes is clicked,
     * not when they open.
     */
    private Session selectedSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the theme check below, which reads AppSettings.
        AppSettings.setContext(getApplicationContext());
        if (!AppSettings.isDefaultTheme()) {
            // setTheme comes before setContentView so the inflated views take the theme.
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.session_panel);
        sessionListView = findViewById(R.id.sessionListView);
        // Long-pressing a row opens the menu inflated in onCreateContextMenu, and the pick arrives
        // in onContextItemSelected.
        registerForContextMenu(sessionListView);
        sessionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppSettings.setSessionId(sessions.get(position).getId());
                // Finishing returns to the screen below, which picks up the new session id from
                // AppSettings.
                finish();
            }
        });
        reloadSessionList();
    }

    private void reloadSessionList() {
        sessions = TimerUtils.getOrCreateSessions();
        // A new adapter each time, because the sessions list itself is a new instance after every
        // reload.
        sessionListView.setAdapter(new SessionListAdapter(this, sessions));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.session_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.newSessionMenu) {
            // The session is stored first, and the reload then shows it as a new row.
            TimerUtils.createDefaultSession();
            reloadSessionList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.session_context_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The cast holds because the menu is registered only on the ListView, and an AdapterView
        // supplies AdapterContextMenuInfo.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Kept in a field for the dialog callbacks.
        selectedSession = sessions.get(info.position);
        switch (item.getItemId()) {
            case R.id.renameMenu:
                showRenameDialog();
                return true;
            case R.id.removeMenu:
                showRemoveDialog();
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    private void showRenameDialog() {
        final EditText sessionNameEditText = new EditText(this);
        sessionNameEditText.setText(selectedSession.getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.rename);
        builder.setView(sessionNameEditText);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Trimmed, so a name of only spaces counts as empty: the toast shows, the stored
                // name is left unchanged, and the dialog still closes.
                String name = sessionNameEditText.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(SessionPanel.this, R.string.no_session_name, Toast.LENGTH_LONG).show();
                    return;
                }
                selectedSession.setName(name);
                // Written before the reload, because the reload reads the sessions back from
                // storage.
                TimerUtils.getStorage().updateSession(selectedSession);
                reloadSessionList();
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    private void showRemoveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.remove);
        builder.setMessage(R.string.remove_question);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteSession leaves the solves, so they go first.
                TimerUtils.getStorage().deleteSolvesBySession(selectedSession.getId());
                TimerUtils.getStorage().deleteSession(selectedSession);
                // The reload rebuilds the list from storage, so the removed row disappears and
                // positions shift up.
                reloadSessionList();
            }
        });
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}
