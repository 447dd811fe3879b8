/*
 * Helpers shared by the Robolectric tests. storage() must run before storeSolve or open, since
 * both reach the database through TimerUtils.getStorage. open takes an activity through its start
 * lifecycle and then runs pending main-looper tasks. The menu and dialog helpers also idle after
 * each click, so callbacks and list reloads finish before assertions.
 */
package com.garnebex.speedcubingtimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Shared helpers: storage wired as the start wires it, solves stored, screens opened. */
final class Fixtures {
    private Fixtures() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Wires settings and storage as TimerPanel.onCreate does. */
    static SolveDatabaseHelper storage() {
        AppSettings.setContext(context());
        TimerUtils.setStorage(new SolveDatabaseHelper(context()));
        return TimerUtils.getStorage();
    }

    static Solve storeSolve(String category, long timeTaken, long sessionId, int plus2, int dnf) {
        Solve solve = new Solve();
        solve.setCategory(category);
        // The scramble and date come from the time, so each solve can be recognised: 9000 ms gives
        // "R U 9000" and date 9000000.
        solve.setScramble("R U " + timeTaken);
        solve.setDate(1000L * timeTaken);
        solve.setTimeTaken(timeTaken);
        solve.setSessionId(sessionId);
        solve.setPlus2(plus2);
        solve.setDnf(dnf);
        // The returned id is set on the object, so a test can pass it to updateSolve later.
        solve.setId(TimerUtils.getStorage().insertSolve(solve));
        return solve;
    }

    static <T extends Activity> T open(Class<T> panel) {
        T activity = Robolectric.buildActivity(panel).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a view and picks item i of the context menu that it opens. */
    static void contextMenu(View view, int i) {
        view.performLongClick();
        idle();
        // The menu is reached as the latest dialog, cast to AlertDialog, and an item is picked by
        // its index in menu order.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(i);
        idle();
    }

    /** Long-presses row position of a list, scrolled into view, and picks item i of its menu. */
    static void contextMenu(ListView list, int position, int i) {
        // Children are indexed from the first visible row; for example, position 12 with first
        // visible 10 is child 2.
        list.setSelection(position);
        idle();
        contextMenu(list.getChildAt(position - list.getFirstVisiblePosition()), i);
    }

    static void clickYes() {
        // Acts on the most recent alert dialog, so it must follow the action that opened it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
