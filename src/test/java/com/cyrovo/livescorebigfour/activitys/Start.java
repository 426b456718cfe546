/*
 * Serves stubs/feed directly rather than a copy, so anything the screen does cannot alter a test's
 * own folder. It then polls for up to 20 s for the selected tab's list to fill. Afterwards it
 * prints the spinner entries, the tab tags with the current one in brackets, and one line per list
 * row. Nothing is asserted, so the run passes even when no games appear.
 */
package com.cyrovo.livescorebigfour.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cyrovo.livescorebigfour.R;

import feedstub.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start: serves the sample feed of stubs/feed, launches the real TabsPager under Robolectric
 * with the league of -Dleague (stored first as the app stores it), lets the timer and the loads
 * run, and prints what the main screen shows. Run by name: mvn -q test -Dtest=Start -Dleague=NFL
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void show() throws Exception {
        // Takes the shared port, so it cannot run while another feed server holds it.
        FeedServer feed = new FeedServer(FeedServer.PORT, new File("stubs/feed"));
        feed.start();
        try {
            // Stored before the activity is built, so the screen reads this league on create;
            // without -Dleague the default is used.
            RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)
                    .edit().putString("league", System.getProperty("league", "NBA")).commit();
            TabsPager screen = Robolectric.buildActivity(TabsPager.class).setup().get();
            ListView list = null;
            // Polls like TestFeed.await but stops as soon as the list has rows, with a 20 s limit.
            for (long end = System.currentTimeMillis() + 20000; list == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                ListFragment page = screen.tabManager == null ? null : (ListFragment) screen.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.pager + ":" + TabsPager.tabHost.getCurrentTab());
                if (page != null && page.getListView().getAdapter().getCount() > 0)
                    list = page.getListView();
            }
            List<String> leagues = new ArrayList<String>();
            for (int i = 0; i < screen.leagueAdapter.getCount(); i++)
                leagues.add(screen.leagueAdapter.getItem(i).toString());
            System.out.println("Leagues: " + String.join(", ", leagues));
            // ShadowTabHost keeps its specs in a private field, read here to list every tab in
            // order.
            Field specs = ShadowTabHost.class.getDeclaredField("tabSpecs");
            specs.setAccessible(true);
            List<String> tabs = new ArrayList<String>();
            for (Object spec : (List<?>) specs.get(shadowOf(TabsPager.tabHost))) {
                String tag = ((TabHost.TabSpec) spec).getTag();
                tabs.add(tag.equals(TabsPager.tabHost.getCurrentTabTag()) ? "[" + tag + "]" : tag);
            }
            System.out.println("Tabs: " + String.join(" | ", tabs));
            ListAdapter rows = list == null ? null : list.getAdapter();
            // Rows are built fresh from the adapter rather than taken from the list's children, so
            // rows scrolled off screen print too.
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View row = rows.getView(i, null, list);
                // A row with a header title view is a day header. Any other row prints away team
                // and score, home team and score, and status in fixed columns, with team names
                // padded to 24 characters.
                System.out.println(row.findViewById(R.id.list_header_title) != null
                        ? "-- " + text(row, R.id.list_header_title) + " --"
                        : String.format("  %-24s %4s  @ %-24s %4s   %s", text(row, R.id.tvAwayTeam), text(row, R.id.tvAwayTeamScore),
                                text(row, R.id.tvHomeTeam), text(row, R.id.tvHomeTeamScore), text(row, R.id.tvGameStatus)));
            }
            if (rows == null)
                System.out.println("(no games shown)");
        } finally {
            // Stops the server even when a step throws, which frees the port.
            feed.stop();
        }
    }

    /**
     * Throws when the row has no view of that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
