/*
 * Tests the standings screen. Opened from the main screen for the current league, it shows the
 * served standings page unchanged, or an error naming the league when the file is missing.
 */
package com.cyrovo.livescorebigfour.activitys;

import static com.cyrovo.livescorebigfour.TestFeed.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class StandingsTest extends Screens {

    private Standings standings(Intent i) throws Exception {
        Standings s = open(Standings.class, i).get();
        // The first loadData marks the end of the load, on success and on error alike.
        assertTrue(await(() -> shadowOf(s.standingsView).getLastLoadData() != null));
        return s;
    }

    /** The Standings item opens the current league's standings page; Up closes it. */
    @Test public void standingsItemShowsLeagueStandings() throws Exception {
        TabsPager t = open(TabsPager.class, null).get();
        t.onOptionsItemSelected(t.standingsItem);
        Intent i = next(t, Standings.class);
        assertEquals("NBA", i.getStringExtra("liga"));
        Standings s = standings(i);
        // The page must equal the served file exactly, so the screen adds nothing around it.
        assertEquals(feed.read("standings_nba"), shown(s.standingsView));
        up(s);
    }

    @Test public void missingStandingsGiveErrorNamingLeague() throws Exception {
        // Deleted before the screen opens, so the very first load finds no file.
        feed.put("standings_nhl", null);
        Standings s = standings(new Intent().putExtra("liga", "NHL"));
        assertTrue(shown(s.standingsView).contains("Error getting NHL standings. <br>Check your network connection."));
    }
}
