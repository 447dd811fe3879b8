/*
 * Shows whether a database backup exists and lets the user make one or restore from it through the
 * storage that TimerUtils.getStorage() returns. Both the status line and whether the restore
 * button is enabled come from getBackupDate(). They are refreshed when the screen is created and
 * again after each successful backup.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class BackupRestorePanel extends Activity {

    Button restoreButton;
    TextView statusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppSettings gets the application context before it is asked which theme to use.
        AppSettings.setContext(getApplicationContext());

        // setTheme only affects views inflated after it, so it must run before setContentView.
        if(!AppSettings.isDefaultTheme()){
            setTheme(R.style.AppTheme);
        }

        setContentView(R.layout.backup_restore_panel);

        statusTextView = findViewById(R.id.backupStatusTextView);
        restoreButton = findViewById(R.id.restoreButton);

        updateBackupStatus();


    }

    public void onBackupDatabaseButtonClicked(View v){
        if( TimerUtils.getStorage().backupDatabase() ){
            Toast.makeText(this, R.string.backup_completed, Toast.LENGTH_LONG).show();
            // The status is refreshed only on success, so the new backup date appears and the
            // restore button becomes enabled.
            updateBackupStatus();
        }else{
            Toast.makeText(this, R.string.backup_failed, Toast.LENGTH_LONG).show();
        }
    }

    public  void onRestoreDatabaseButtonClicked(View v){
        if(TimerUtils.getStorage().restoreDatabase()){
            Toast.makeText(this, R.string.restore_completed, Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(this, R.string.restore_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null date means there is no backup, so restore is disabled. Otherwise the date is shown
     * after the backup_date string and a space.
     */
    private void updateBackupStatus(){
        String date = TimerUtils.getStorage().getBackupDate();
        String text;
        if(date==null){
            text = getString(R.string.no_backup_database);
            restoreButton.setEnabled(false);
        }else{
            text = getString(R.string.backup_date)+" "+date;
            restoreButton.setEnabled(true);
        }
        statusTextView.setText(text);
    }
}
