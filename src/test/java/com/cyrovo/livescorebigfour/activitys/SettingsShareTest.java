/*
 * Tests the Settings and Share menu items on the main, details and standings screens. Settings
 * opens the settings screen, and picking its first entry stores an interval that the paused
 * screens take up when resumed. Share starts a chooser whose target is plain text.
 */
package com.cyrovo.livescorebigfour.activitys;

import static com.cyrovo.livescorebigfour.TestFeed.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;

import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SettingsShareTest extends Screens {

    /** Settings from each screen stores the chosen interval; the main and details screens restart on it. */
    @Test public void settingsIntervalRestartsScreens() throws Exception {
        prefs().edit().putInt("AutorefReshInterval", 250).commit();
        ActivityController<TabsPager> tc = open(TabsPager.class, null);
        ActivityController<MatchDetails> dc = open(MatchDetails.class, game());
        // Standings gets the same extras but is never paused; only the other two screens are
        // checked for a restart.
        for (Activity a : new Activity[] {tc.get(), dc.get(), open(Standings.class, game()).get()}) {
            select(a, "Settings");
            next(a, Settings.class);
        }
        // Fetches the main list while that screen is still running, before it is paused.
        ListView games = list(tc.get());
        tc.pause();
        dc.pause();
        // Opened without an intent rather than with the one captured by next.
        ListView l = open(Settings.class, null).get().getListView();
        l.performItemClick(l.getAdapter().getView(0, null, l), 0, 0);
        // The first entry stands for 30000 ms, long enough that no timer tick falls inside the
        // checks below.
        assertEquals(30000, prefs().getInt("AutorefReshInterval", 0));
        assertTrue(l.isItemChecked(0));

        // The main feed holds scores as quoted strings and the details answer separates them with
        // '@', so q keeps the replacement to the score itself, turning "71" into "91".
        restarts(tc, () -> tc.get().scoresTask, "Nba", "\"",
                () -> ((GamesDataModel) games.getItemAtPosition(1)).getAwayTeamScore());
        restarts(dc, () -> dc.get().refreshTask, "nba_1004", "@", () -> dc.get().awayScoreView.getText());
    }

    /** Back on the screen, its timer restarts: a load at once (91), then none at the old 250 ms (92 not shown). */
    private void restarts(ActivityController<?> c, Supplier<AsyncTask<?, ?, ?>> task, String file, String q,
            Supplier<CharSequence> score) throws Exception {
        String text = feed.read(file);
        // Lets the load started before the pause finish, so only the restart reads the edited
        // file.
        assertTrue(await(() -> task.get().getStatus() == AsyncTask.Status.FINISHED));
        feed.put(file, text.replace(q + "71" + q, q + "91" + q));
        // Resuming reads the new 30000 ms interval and loads at once, which shows 91.
        c.resume();
        assertTrue(await(() -> "91".contentEquals(score.get())));
        // 92 is served for the next second. At 30000 ms no load comes, while at the old 250 ms
        // about four would.
        feed.put(file, text.replace(q + "71" + q, q + "92" + q));
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals("91", score.get().toString());
    }

    /** Share on each screen offers a chooser of plain text with that screen's text. */
    @Test public void shareFromEachScreen() throws Exception {
        Activity[] s = {open(TabsPager.class, null).get(), open(MatchDetails.class, game()).get(),
                open(Standings.class, game()).get()};
        for (Activity a : s) {
            select(a, "Share");
            Intent c = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            Intent i = c.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND + " text/plain", i.getAction() + " " + i.getType());
            String text = i.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.endsWith(" for Android has been released "));
            // Text from the details and standings screens lists the leagues; the main screen's
            // text does not.
            assertEquals(a != s[0], text.contains(": NBA NFL NHL MLB for"));
        }
    }
}
