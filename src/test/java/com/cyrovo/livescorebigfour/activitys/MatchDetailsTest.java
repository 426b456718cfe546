/*
 * Tests the game details screen against the stub feed. It covers opening the screen from the main
 * list with the right extras, parsing the answer into details, scores and status, and reloads by
 * timer and by Refresh. It also checks the error page and that a destroyed screen starts no more
 * loads.
 */
package com.cyrovo.livescorebigfour.activitys;

import static com.cyrovo.livescorebigfour.TestFeed.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MatchDetailsTest extends Screens {

    /** Tap a started game; its details (the answer's four parts), reloads on the stored interval and by Refresh; Up closes. */
    @Test public void startedGameOpensDetails() throws Exception {
        TabsPager t = open(TabsPager.class, null).get();
        ListView l = list(t);
        // Position 1 of the selected day is the started game; position 0 is a game not yet
        // started.
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        Intent i = next(t, MatchDetails.class);
        for (String k : new String[] {"isLive", "liga", "eventId", "awayTeam", "homeTeam"})
            assertEquals(k, game().getExtras().get(k), i.getExtras().get(k));

        // Interval in milliseconds, written before the screen opens so that its timer reads it.
        prefs().edit().putInt("AutorefReshInterval", 300).commit();
        MatchDetails d = open(MatchDetails.class, i).get();
        // Waits for the first load to fill in the away score.
        assertTrue(await(() -> "71".contentEquals(d.awayScoreView.getText())));
        assertEquals("Toronto Raptors|Chicago Bulls|68", d.awayTeamView.getText() + "|" + d.homeTeamView.getText() + "|"
                + d.homeScoreView.getText());
        assertEquals(Color.WHITE, d.awayScoreView.getCurrentTextColor());
        assertEquals(Color.WHITE, d.homeScoreView.getCurrentTextColor());
        assertTrue(shown(d.gameStatusView).contains("<b>Q3 5:21</b>"));
        assertTrue(shown(d.detailsView).contains("<p>TOR 71 at CHI 68</p>"));

        // The answer is four parts joined by '@': details HTML, away score, home score and status
        // HTML. The next timer reload, within 300 ms, picks up the change.
        feed.put("nba_1004", "<p>box</p>@73@70@<b>Q3 2:02</b>");
        assertTrue(await(() -> "73".contentEquals(d.awayScoreView.getText())));
        assertEquals("<p>box</p>|73|70|<b>Q3 2:02</b>", shown(d.detailsView) + "|"
                + d.awayScoreView.getText() + "|" + d.homeScoreView.getText() + "|" + shown(d.gameStatusView));

        MatchDetailsLoader before = d.refreshTask;
        // Refresh replaces the loader with a new object and hides its item until that loader
        // finishes.
        d.onOptionsItemSelected(d.refreshItem);
        MatchDetailsLoader refresh = d.refreshTask;
        assertNotSame(before, refresh);
        assertFalse(d.refreshItem.isVisible());
        assertTrue(await(() -> refresh.getStatus() == AsyncTask.Status.FINISHED && d.refreshItem.isVisible()));
        up(d);
    }

    /** A feed without the game: the details page is the error page; status and scores stay empty. */
    @Test public void missingGameGivesErrorPage() throws Exception {
        // Removes the game's answer file before the screen opens, so the first load finds nothing.
        feed.put("nba_1004", null);
        MatchDetails d = open(MatchDetails.class, game()).get();
        // The Refresh item coming back marks the end of the failed load.
        assertTrue(await(() -> d.refreshItem.isVisible()));
        assertTrue(shown(d.detailsView).contains("Error getting game details. <br>Check your network connection."));
        // The status view never received a loadData call.
        assertNull(shadowOf(d.gameStatusView).getLastLoadData());
        assertEquals("", d.awayScoreView.getText() + "" + d.homeScoreView.getText());
    }

    /** Once the details screen is closed, its timer starts no more loads. */
    @Test public void closedDetailsStopRefreshing() throws Exception {
        prefs().edit().putInt("AutorefReshInterval", 50).commit();
        ActivityController<MatchDetails> c = open(MatchDetails.class, game());
        MatchDetails d = c.get();
        // Waits for one finished load, so the timer is known to be running before the screen is
        // destroyed.
        assertTrue(await(() -> d.refreshTask != null && d.refreshTask.getStatus() == AsyncTask.Status.FINISHED));
        c.pause().stop().destroy();
        // 200 ms lets a load already under way settle. In the next 500 ms, ten 50 ms intervals, no
        // new loader may appear.
        pass(200);
        MatchDetailsLoader last = d.refreshTask;
        pass(500);
        assertSame(last, d.refreshTask);
    }
}
