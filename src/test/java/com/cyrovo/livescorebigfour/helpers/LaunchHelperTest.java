/*
 * Robolectric tests of the launch-counted rate prompt. launch opens a TabsPager through the
 * Screens helpers open and list, so each call counts as one app launch. click presses one button
 * on the newest AlertDialog and checks that it closed. The first test drives the main screen; the
 * second calls LaunchHelper.init and onLaunch on a bare Activity.
 */
package com.cyrovo.livescorebigfour.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.cyrovo.livescorebigfour.activitys.Screens;
import com.cyrovo.livescorebigfour.activitys.TabsPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchHelperTest extends Screens {

    private TabsPager launch() throws Exception {
        TabsPager t = open(TabsPager.class, null).get();
        list(t);
        return t;
    }

    private static AlertDialog click(int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        d.getButton(button).performClick();
        // Runs the work the click posted, so the dismissal has taken effect before isShowing is
        // checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return d;
    }

    /** The main screen passes 0 days and 5 launches: the fifth asks to rate; Rate opens the store page; no more asking. */
    @Test public void fifthLaunchAsksToRateOnce() throws Exception {
        // n runs from 1 to 4: four launches show no dialog, and the fifth launch comes below.
        for (int n = 1; n < 5; n++) {
            launch();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        TabsPager t = launch();
        AlertDialog d = click(DialogInterface.BUTTON_POSITIVE);
        Intent i = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.cyrovo.livescorebigfour", i.getAction() + " " + i.getDataString());
        launch();
        // The newest dialog is still the one just dismissed, so the sixth launch showed none.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Launches past the count but days not reached: no prompt; debug: a prompt; after No thanks: none. */
    @Test public void daysDebugAndNoThanks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchHelper.init(a, 1, 1, false, a);
        LaunchHelper.onLaunch(a);
        LaunchHelper.onLaunch(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With debug on and the same counts, the next launch prompts although the days have not
        // passed.
        LaunchHelper.init(a, 1, 1, true, a);
        LaunchHelper.onLaunch(a);
        AlertDialog d = click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        LaunchHelper.onLaunch(a);
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }
}
