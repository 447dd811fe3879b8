/*
 * Runs a start-up without any assertions: it launches TimerPanel, prints the puzzle and scramble,
 * times one solve with two clicks 1.5 s of main-looper time apart, then prints the time, the next
 * scramble and the number of solves stored in the current session. It fails only if a step throws.
 */
package com.garnebex.speedcubingtimer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part of a start (Robolectric stands in for Android): launches TimerPanel as the
 * launcher does, taps the time twice and prints what the screen shows. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        TimerPanel panel = Robolectric.buildActivity(TimerPanel.class).setup().get();
        // Runs the main-looper work queued during setup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView timer = panel.findViewById(R.id.timerTextView);
        System.out.println("Puzzle:   " + ((Spinner) panel.findViewById(R.id.categorySpinner)).getSelectedItem());
        System.out.println("Scramble: " + ((TextView) panel.findViewById(R.id.scrambleTextView)).getText());
        timer.performClick();
        // Moves the looper clock forward by 1500 ms between the start click and the stop click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Time:     " + timer.getText());
        System.out.println("Next:     " + ((TextView) panel.findViewById(R.id.scrambleTextView)).getText());
        System.out.println("Solves stored in this session: "
                + TimerUtils.getStorage().getSolvesBySession(AppSettings.getSessionId()).size());
    }
}
