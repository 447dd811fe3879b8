/*
 * Checks that the settings screen loads the AppSettings values into its widgets, writes changes
 * back when paused, hands back RESULT_OK on finishing, and enables or disables check boxes by
 * their rules. open builds a fresh activity each time and keeps its controller so a test can pause
 * it.
 */
package com.garnebex.speedcubingtimer;

import static com.garnebex.speedcubingtimer.Fixtures.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingPanelTest {
    private ActivityController<SettingPanel> controller;

    @Before
    public void wire() {
        storage();
    }

    /**
     * The controller is kept in the field so tests can call pause to trigger saving.
     */
    private SettingPanel open() {
        controller = Robolectric.buildActivity(SettingPanel.class).setup();
        idle();
        return controller.get();
    }

    private static CheckBox box(SettingPanel panel, int id) {
        return panel.findViewById(id);
    }

    @Test
    public void showsStoredValuesAndStoresChangesOnLeaving() {
        // Values are stored before opening, so the widgets must show them.
        AppSettings.setPrecision(1);
        AppSettings.setScrambleType4x4(1);
        AppSettings.setFontSize(120);
        AppSettings.setInspection(false);
        SettingPanel panel = open();
        assertEquals(1, ((Spinner) panel.findViewById(R.id.precisionSpinner)).getSelectedItemPosition());
        // Scramble type 1 is shown as the entry "Uw Rw Fw".
        assertEquals("Uw Rw Fw", ((Spinner) panel.findViewById(R.id.scrambleType4x4Spinner)).getSelectedItem());
        assertEquals("120", ((EditText) panel.findViewById(R.id.fontSizeEditText)).getText().toString());
        assertFalse(box(panel, R.id.inspectionCheckBox).isChecked());
        // This box was not set here, yet it starts checked.
        assertTrue(box(panel, R.id.enableAltScrambleColorCheckBox).isChecked());

        ((Spinner) panel.findViewById(R.id.themeSpinner)).setSelection(1);
        ((Spinner) panel.findViewById(R.id.precisionSpinner)).setSelection(0);
        ((EditText) panel.findViewById(R.id.fontSizeEditText)).setText("90");
        box(panel, R.id.skipStartTimerDelayCheckBox).setChecked(true);
        box(panel, R.id.enableAltScrambleColorCheckBox).setChecked(false);
        // Pausing writes every change back to AppSettings.
        controller.pause();
        assertEquals(1, AppSettings.getTheme());
        assertEquals(0, AppSettings.getPrecision());
        assertEquals(90, AppSettings.getFontSize());
        assertTrue(AppSettings.isSkipStartTimeDelay());
        assertFalse(AppSettings.isAltScrambleColor());

        ((EditText) panel.findViewById(R.id.fontSizeEditText)).setText("big");
        ((Spinner) panel.findViewById(R.id.precisionSpinner)).setSelection(1);
        controller.pause();
        assertEquals(90, AppSettings.getFontSize());
        assertEquals("01:15.12", TimerUtils.formatTime(75123));
    }

    @Test
    public void leavingHandsOnOk() {
        SettingPanel panel = open();
        // A device takes the result as it stands when the screen finishes, before onPause.
        panel.finish();
        // Checked right after finish, without a pause.
        assertEquals(Activity.RESULT_OK, shadowOf(panel).getResultCode());
    }

    @Test
    public void checkBoxesFollowTheirEnablingRules() {
        SettingPanel panel = open();
        CheckBox scrambleOnly = box(panel, R.id.generateScrambleOnlyCheckBox);
        CheckBox enterTiming = box(panel, R.id.enterTimingCheckBox);
        CheckBox inspection = box(panel, R.id.inspectionCheckBox);
        CheckBox warning = box(panel, R.id.inspectionWarningCheckBox);
        // All three start enabled with every box at its initial state.
        assertTrue(enterTiming.isEnabled() && inspection.isEnabled() && warning.isEnabled());

        // Scramble-only mode disables timing entry, inspection and the inspection warning.
        scrambleOnly.setChecked(true);
        assertFalse(enterTiming.isEnabled());
        assertFalse(inspection.isEnabled());
        assertFalse(warning.isEnabled());

        scrambleOnly.setChecked(false);
        // Entering times by hand keeps its own box enabled but disables inspection.
        enterTiming.setChecked(true);
        assertTrue(enterTiming.isEnabled());
        assertFalse(inspection.isEnabled());

        enterTiming.setChecked(false);
        // Turning inspection off disables the warning box.
        inspection.setChecked(false);
        assertTrue(inspection.isEnabled());
        assertFalse(warning.isEnabled());
    }
}
