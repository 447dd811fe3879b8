/*
 * Shows the app's preferences as three spinners, a font-size field and six check boxes, loading
 * each one from AppSettings in onCreate. onPause writes every widget's state back to AppSettings,
 * so nothing is saved while the screen is in use. Three of the check boxes form a chain, and
 * updateCheckBoxStates enables or disables the later ones whenever an earlier one changes.
 */
package com.garnebex.speedcubingtimer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

public class SettingPanel extends Activity {

    private Spinner themeSpinner;
    private Spinner precisionSpinner;
    private Spinner scrambleType4x4Spinner;
    private EditText fontSizeEditText;
    private CheckBox generateScrambleOnlyCheckBox;
    private CheckBox enterTimingCheckBox;
    private CheckBox inspectionCheckBox;
    private CheckBox inspectionWarningCheckBox;
    private CheckBox enableAltScrambleColorCheckBox;
    private CheckBox skipStartTimerDelayCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the first AppSettings read below.
        AppSettings.setContext(getApplicationContext());
        if (!AppSettings.isDefaultTheme()) {
            // Applied before setContentView so that the layout inflates with this theme.
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.setting_panel);
        // The activity that started this one for a result receives RESULT_OK. It is set before
        // any finish(), which hands the result on as it then stands.
        setResult(RESULT_OK);
        themeSpinner = findViewById(R.id.themeSpinner);
        ArrayAdapter<CharSequence> themeAdapter = ArrayAdapter.createFromResource(this, R.array.themes, R.layout.spinner_item);
        themeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        themeSpinner.setAdapter(themeAdapter);
        // The stored value is used directly as the spinner position, so the order of entries in
        // the themes array must match the numbers AppSettings keeps. The same holds for precision
        // and the 4x4 scramble type.
        themeSpinner.setSelection(AppSettings.getTheme());
        precisionSpinner = findViewById(R.id.precisionSpinner);
        ArrayAdapter<CharSequence> precisionAdapter = ArrayAdapter.createFromResource(this, R.array.precision, R.layout.spinner_item);
        precisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        precisionSpinner.setAdapter(precisionAdapter);
        precisionSpinner.setSelection(AppSettings.getPrecision());
        scrambleType4x4Spinner = findViewById(R.id.scrambleType4x4Spinner);
        ArrayAdapter<CharSequence> scrambleType4x4Adapter = ArrayAdapter.createFromResource(this, R.array.scramble_type_4x4, R.layout.spinner_item);
        scrambleType4x4Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        scrambleType4x4Spinner.setAdapter(scrambleType4x4Adapter);
        scrambleType4x4Spinner.setSelection(AppSettings.getScrambleType4x4());
        fontSizeEditText = findViewById(R.id.fontSizeEditText);
        // Shown as a plain integer so that onPause can parse it back with Integer.parseInt.
        fontSizeEditText.setText(String.format("%d", AppSettings.getFontSize()));
        generateScrambleOnlyCheckBox = findViewById(R.id.generateScrambleOnlyCheckBox);
        generateScrambleOnlyCheckBox.setChecked(AppSettings.isScrambleOnly());
        // Only the scramble-only, enter-timing and inspection boxes get listeners, because their
        // states are the inputs of updateCheckBoxStates.
        generateScrambleOnlyCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCheckBoxStates();
            }
        });
        enterTimingCheckBox = findViewById(R.id.enterTimingCheckBox);
        enterTimingCheckBox.setChecked(AppSettings.isEnterTiming());
        enterTimingCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCheckBoxStates();
            }
        });
        inspectionCheckBox = findViewById(R.id.inspectionCheckBox);
        inspectionCheckBox.setChecked(AppSettings.isInspection());
        inspectionCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCheckBoxStates();
            }
        });
        inspectionWarningCheckBox = findViewById(R.id.inspectionWarningCheckBox);
        inspectionWarningCheckBox.setChecked(AppSettings.isInspectionWarning());
        enableAltScrambleColorCheckBox = findViewById(R.id.enableAltScrambleColorCheckBox);
        enableAltScrambleColorCheckBox.setChecked(AppSettings.isAltScrambleColor());
        skipStartTimerDelayCheckBox = findViewById(R.id.skipStartTimerDelayCheckBox);
        skipStartTimerDelayCheckBox.setChecked(AppSettings.isSkipStartTimeDelay());
        // Each setChecked above ran before its listener was attached, so no listener has fired
        // yet. This call sets the initial enabled states.
        updateCheckBoxStates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The selected position is saved as the setting, matching how onCreate selects it.
        AppSettings.setTheme(themeSpinner.getSelectedItemPosition());
        AppSettings.setPrecision(precisionSpinner.getSelectedItemPosition());
        AppSettings.setScrambleType4x4(scrambleType4x4Spinner.getSelectedItemPosition());
        try {
            // A blank field or text such as "12a" throws, and the stored size is kept. Any value
            // that parseInt accepts is saved.
            AppSettings.setFontSize(Integer.parseInt(fontSizeEditText.getText().toString()));
        } catch (NumberFormatException e) {
            // Keep the stored font size when the field holds no valid number
        }
        // Disabled boxes are still saved with their checked state, because disabling only stops
        // the user from toggling them.
        AppSettings.setScrambleOnly(generateScrambleOnlyCheckBox.isChecked());
        AppSettings.setEnterTiming(enterTimingCheckBox.isChecked());
        AppSettings.setInspection(inspectionCheckBox.isChecked());
        AppSettings.setInspectionWarning(inspectionWarningCheckBox.isChecked());
        AppSettings.setAltScrambleColor(enableAltScrambleColorCheckBox.isChecked());
        AppSettings.setSkipStartTimeDelay(skipStartTimerDelayCheckBox.isChecked());
    }

    /**
     * Each line reads the enabled state set by the line before, so their order matters. If
     * scramble-only is checked, enter timing is disabled, and that in turn disables inspection and
     * then the warning, whatever their checked states. Inspection needs enter timing enabled and
     * unchecked, and the warning needs inspection enabled and checked.
     */
    private void updateCheckBoxStates() {
        enterTimingCheckBox.setEnabled(!generateScrambleOnlyCheckBox.isChecked());
        inspectionCheckBox.setEnabled(enterTimingCheckBox.isEnabled() && !enterTimingCheckBox.isChecked());
        inspectionWarningCheckBox.setEnabled(inspectionCheckBox.isEnabled() && inspectionCheckBox.isChecked());
    }
}
