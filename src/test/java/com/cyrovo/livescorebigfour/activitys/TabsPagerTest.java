/*
 * Tests the main screen against the stub feed. It covers the league spinner, the day or week tabs
 * kept in step with the pager, rows built from the feed, and timed and manual refreshes. It also
 * checks the no-network dialog, saved state, and that loads stop or wait as they should. Row
 * helpers read the adapter's models rather than row layouts, and chooseLeague waits until the
 * current page shows an expected row.
 */
package com.cyrovo.livescorebigfour.activitys;

import static com.cyrovo.livescorebigfour.TestFeed.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class TabsPagerTest extends Screens {

    /** Starts the main screen and waits until its selected tab shows games. */
    ActivityController<TabsPager> start() throws Exception {
        ActivityController<TabsPager> controller = open(TabsPager.class, null);
        // Used only to wait until the selected tab shows rows; the list itself is dropped.
        list(controller.get());
        return controller;
    }

    /**
     * Returns null for a page the pager has not created yet.
     */
    static ListFragment page(TabsPager screen, int position) {
        return (ListFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** A page's rows as "away score|home score|status", or "-- date" for a header. */
    static List<String> rows(TabsPager screen, int position) {
        ListFragment page = page(screen, position);
        List<String> rows = new ArrayList<String>();
        // A page without a view counts as empty rather than failing.
        ListAdapter adapter = page == null || page.getView() == null ? null : page.getListView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            GamesDataModel g = (GamesDataModel) adapter.getItem(i);
            // For example, team A at 71 and team B at 68 in Q3 5:21 give "A 71|B 68|Q3 5:21". A
            // game not yet started has empty scores, which leaves a trailing space before each
            // '|'.
            rows.add(Boolean.TRUE.equals(g.getIsHeader()) ? "-- " + g.getDate() : g.getAwayTeam() + " "
                    + g.getAwayTeamScore() + "|" + g.getHomeTeam() + " " + g.getHomeTeamScore() + "|" + g.getStatus());
        }
        return rows;
    }

    static void chooseLeague(TabsPager screen, int position, String firstRow) throws Exception {
        // Called directly, as the action bar would on a spinner pick; the position also serves as
        // the item id.
        screen.onNavigationItemSelected(position, position);
        // Searches whichever tab is current once the league has loaded.
        assertTrue(await(() -> rows(screen, TabsPager.tabHost.getCurrentTab()).contains(firstRow)));
    }

    @Test
    public void startShowsTodaysGamesOfTheDefaultLeague() throws Exception {
        TabsPager screen = start().get();
        // At start the spinner lists the four leagues in this fixed order.
        for (int i = 0; i < 4; i++)
            assertEquals(new String[] {"NBA", "NHL", "NFL", "MLB"}[i], screen.leagueAdapter.getItem(i));
        assertEquals("NBA", ((TheApplication) screen.getApplication()).getLiga());
        // Three day tabs with the middle one selected, which is why rows are read from page 1.
        assertEquals(3, screen.tabManager.getCount());
        assertEquals("Tue 12/15", TabsPager.tabHost.getCurrentTabTag());
        assertNotNull(shadowOf(TabsPager.tabHost).getSpecByTag("Mon 12/14"));
        // Page 1 holds a game not yet started, with empty scores, followed by the started one.
        assertEquals(List.of("Dallas Mavericks |Denver Nuggets |7:30 PM ET",
                "Toronto Raptors 71|Chicago Bulls 68|Q3 5:21"), rows(screen, 1));
        ListView list = page(screen, 1).getListView();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Toronto Raptors", ((TextView) row.findViewById(R.id.tvAwayTeam)).getText().toString());
        assertEquals("68", ((TextView) row.findViewById(R.id.tvHomeTeamScore)).getText().toString());
        // Only the started game's row shows the live icon.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivLive).getVisibility());
        // The start makes exactly one ad request.
        assertEquals(1, ((AdView) screen.findViewById(R.id.adView)).getRequests().size());
    }

    @Test
    public void eachLeagueLoadsItsDaysOrWeeks() throws Exception {
        TabsPager screen = start().get();
        // Arguments are spinner positions, each paired with a row known to be in that league's
        // feed.
        chooseLeague(screen, 1, "Montreal Canadiens 1|Ottawa Senators 1|2nd 12:40");
        chooseLeague(screen, 3, "Los Angeles Dodgers 2|San Francisco Giants 3|Top 6th");
        assertNotNull(shadowOf(TabsPager.tabHost).getSpecByTag("Sun 4/12"));
        // The pager stays on the middle page across league changes.
        assertEquals(1, screen.viewPager.getCurrentItem());
        // Position 2 loads weeks, whose pages begin with a day header.
        chooseLeague(screen, 2, "-- Thu 12/17");
        assertNotNull(shadowOf(TabsPager.tabHost).getSpecByTag("Week 15"));
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(List.of("-- Sun 12/27", "Baltimore Ravens |Cincinnati Bengals |1:00 PM ET",
                "San Francisco 49ers |San Diego Chargers |4:25 PM ET"), rows(screen, 2));
        // Page 0 begins with a header as well.
        assertEquals("-- Thu 12/10", rows(screen, 0).get(0));
        // Switching leagues asks for no new ad.
        assertEquals(1, ((AdView) screen.findViewById(R.id.adView)).getRequests().size());
    }

    @Test
    public void tabsAndPagerMoveTogether() throws Exception {
        TabsPager screen = start().get();
        TabsPager.tabHost.setCurrentTab(2);
        assertEquals(2, screen.viewPager.getCurrentItem());
        assertTrue(await(() -> rows(screen, 2).equals(List.of("New York Knicks |Philadelphia 76ers |8:00 PM ET"))));
        screen.viewPager.setCurrentItem(0);
        assertEquals(0, TabsPager.tabHost.getCurrentTab());
        assertTrue(await(() -> rows(screen, 0).contains("Boston Celtics 102|Miami Heat 99|Final")));
    }

    @Test
    public void autoRefreshUpdatesInPlaceAndRebuildsOnANewFirstDate() throws Exception {
        ActivityController<TabsPager> controller = start();
        TabsPager screen = controller.get();
        FragmentTabAdapter tabs = screen.tabManager;
        // Edited before the resume, so the next tick sees 75.
        feed.put("Nba", feed.read("Nba").replace("\"71\"", "\"75\""));
        // The interval is read on resume, hence pause, write, resume.
        controller.pause();
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putInt("AutorefReshInterval", 200).commit();
        controller.resume();
        assertTrue(await(() -> rows(screen, 1).contains("Toronto Raptors 75|Chicago Bulls 68|Q3 5:21")));
        // A score change updates rows in place and keeps the same tab adapter object.
        assertSame(tabs, screen.tabManager);
        // Changing the first day's label makes the next tick rebuild the tabs with a new adapter.
        feed.put("Nba", feed.read("Nba").replace("Mon 12/14", "Thu 12/17"));
        assertTrue(await(() -> screen.tabManager != tabs));
        assertNotNull(shadowOf(TabsPager.tabHost).getSpecByTag("Thu 12/17"));
    }

    @Test
    public void refreshReloadsAndHidesItselfUntilDone() throws Exception {
        TabsPager screen = start().get();
        List<Runnable> held = new ArrayList<Runnable>();
        // Tasks queue in this list instead of running, so the state while a load is pending can be
        // checked.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        feed.put("Nba", feed.read("Nba").replace("\"71\"", "\"80\""));
        screen.onOptionsItemSelected(screen.refreshItem);
        // Runs the click's main-thread work but not the held load.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.refreshItem.isVisible());
        // Exactly one load was queued.
        assertEquals(1, held.size());
        // Running the held task by hand does the load; its result is posted to the main looper,
        // which await drains.
        held.get(0).run();
        assertTrue(await(() -> screen.refreshItem.isVisible()));
        assertTrue(rows(screen, 1).contains("Toronto Raptors 80|Chicago Bulls 68|Q3 5:21"));
    }

    @Test
    public void noNetworkAsksToClose() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are cleared, so the screen finds no connection and shows its dialog.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        TabsPager screen = open(TabsPager.class, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button keeps the screen open; the dialog is then shown again to try the
        // positive button, which closes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        screen.showNoNetworkDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leagueIsRememberedAndTabSaved() throws Exception {
        ActivityController<TabsPager> controller = start();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The current tab tag is saved under "tab".
        assertEquals("Tue 12/15", state.getString("tab"));
        chooseLeague(controller.get(), 2, "-- Thu 12/17");
        // A new screen after destroy shows the choice outlives the activity: it comes first in the
        // spinner and is the app's league.
        controller.pause().stop().destroy();
        TabsPager screen = start().get();
        assertEquals("NFL", screen.leagueAdapter.getItem(0));
        assertEquals("NFL", ((TheApplication) screen.getApplication()).getLiga());
        assertNotNull(shadowOf(TabsPager.tabHost).getSpecByTag("Week 15"));
    }

    /** In NFL mode a tick while the weeks load runs starts no second load; the next one starts once it ends. */
    @Test
    public void nflTicksWaitForTheRunningLoad() throws Exception {
        ActivityController<TabsPager> controller = start();
        TabsPager screen = controller.get();
        chooseLeague(screen, 2, "-- Thu 12/17");
        List<Runnable> held = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // At 50 ms about ten ticks fire in 500 ms, yet only one load is queued while that load has
        // not run.
        controller.pause();
        prefs().edit().putInt("AutorefReshInterval", 50).commit();
        controller.resume();
        pass(500);
        assertEquals(1, held.size());
        // Once it runs, the next tick queues a second load.
        held.get(0).run();
        assertTrue(await(() -> held.size() == 2));
    }

    /** A malformed schedule still ends the refresh (Refresh comes back), for days and for weeks. */
    @Test
    public void malformedFeedEndsTheRefresh() throws Exception {
        TabsPager screen = start().get();
        // A cut-off JSON document.
        feed.put("Nba", "{\"dates\":");
        screen.onOptionsItemSelected(screen.refreshItem);
        assertTrue(await(() -> screen.scoresTask.getStatus() == AsyncTask.Status.FINISHED && screen.refreshItem.isVisible()));
        // The rows from before stay after the failed parse.
        assertTrue(rows(screen, 1).contains("Toronto Raptors 71|Chicago Bulls 68|Q3 5:21"));
        chooseLeague(screen, 2, "-- Thu 12/17");
        feed.put("Nfl", "{\"dates\":");
        screen.onOptionsItemSelected(screen.refreshItem);
        assertTrue(await(() -> screen.nflTask.getStatus() == AsyncTask.Status.FINISHED && screen.refreshItem.isVisible()));
    }

    /** Once the main screen is closed, its timer starts no more loads. */
    @Test
    public void closedScreenStopsRefreshing() throws Exception {
        ActivityController<TabsPager> controller = start();
        TabsPager screen = controller.get();
        // Resumed at 50 ms so ticks come often, then destroyed; after 200 ms to settle, 500 ms
        // more must start no new task.
        controller.pause();
        prefs().edit().putInt("AutorefReshInterval", 50).commit();
        controller.resume();
        controller.pause().stop().destroy();
        pass(200);
        SportDatesLoadTask last = screen.scoresTask;
        pass(500);
        assertSame(last, screen.scoresTask);
    }
}
