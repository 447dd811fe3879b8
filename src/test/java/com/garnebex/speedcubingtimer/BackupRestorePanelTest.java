/*
 * Checks the backup screen end to end under Robolectric. With no backup the status says so and
 * restore is disabled. A backup click updates the status and enables restore, and a restore after
 * the solves were deleted brings both back. linkDataFolder has to run before the panel opens.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BackupRestorePanelTest {

    /** The host's layout: the app's folder under Environment.getDataDirectory(), as on a device. */
    private static void linkDataFolder() throws Exception {
        // Paths.get throws NullPointerException if ANDROID_DATA is not set in the test
        // environment.
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", "com.garnebex.speedcubingtimer");
        Files.createDirectories(link.getParent());
        // Deleted first, because createSymbolicLink throws when the link already exists from an
        // earlier run.
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, context().getDataDir().toPath());
    }

    @Test
    public void backupThenRestoreBringsDeletedSolvesBack() throws Exception {
        linkDataFolder();
        storage();
        long session = TimerUtils.getOrCreateSessions().get(0).getId();
        storeSolve("3x3", 9000, session, 0, 0);
        storeSolve("3x3", 9500, session, 0, 0);
        BackupRestorePanel panel = open(BackupRestorePanel.class);
        TextView status = panel.findViewById(R.id.backupStatusTextView);
        Button restore = panel.findViewById(R.id.restoreButton);
        assertEquals(context().getString(R.string.no_backup_database), status.getText().toString());
        assertFalse(restore.isEnabled());

        ((ViewGroup) restore.getParent()).getChildAt(1).performClick();
        assertTrue(status.getText().toString().startsWith(context().getString(R.string.backup_date)));
        assertTrue(restore.isEnabled());

        // Deleted straight through storage, so only the restore can bring them back.
        TimerUtils.getStorage().deleteSolvesBySession(session);
        assertTrue(TimerUtils.getStorage().getSolvesBySession(session).isEmpty());
        restore.performClick();
        assertEquals(2, TimerUtils.getStorage().getSolvesBySession(session).size());
    }
}
