/*
 * Shared helpers for the screen tests. open starts an activity through its lifecycle and records
 * it, so that stopTimers can cancel any refreshTimer it left running. The other helpers find
 * views, pick menu items, follow started intents and decode what a WebView was given. Each
 * subclass gets a fresh TestFeed per test through the rule.
 */
package com.cyrovo.livescorebigfour.activitys;

import static com.cyrovo.livescorebigfour.TestFeed.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TestFeed;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Base of the screen tests: the feed, screens started through Robolectric, their timers stopped after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    @Rule public TestFeed feed = new TestFeed();
    /**
     * Every activity opened in the current test, including ones already destroyed.
     */
    private final List<Activity> started = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> open(Class<T> c, Intent i) {
        // setup drives the activity through create, start, postCreate, resume and visible.
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        started.add(a.get());
        return a;
    }

    @After public void stopTimers() throws Exception {
        for (Activity a : started)
            try {
                // Read by reflection because the activities are of different classes; an activity
                // without the field is skipped.
                Field f = a.getClass().getDeclaredField("refreshTimer");
                f.setAccessible(true);
                // Cancelling keeps timer threads from firing into the next test.
                if (f.get(a) != null)
                    ((Timer) f.get(a)).cancel();
            } catch (NoSuchFieldException e) {
            }
    }

    /** The extras a tap on the started game Raptors at Bulls (NBA, Q3 5:21) gives. */
    protected static Intent game() {
        // Matches the extras that the main list sends for its started game, as MatchDetailsTest
        // checks key by key.
        return new Intent().putExtra("isLive", true).putExtra("liga", "NBA").putExtra("eventId", "1004")
                .putExtra("awayTeam", "Toronto Raptors").putExtra("homeTeam", "Chicago Bulls");
    }

    /** The selected day's list of the main screen, once it shows games. */
    protected static ListView list(TabsPager t) throws Exception {
        // A one-element array, so the lambda can hand back the list it found.
        ListView[] l = {null};
        assertTrue(await(() -> {
            // The tag FragmentPagerAdapter gives its pages, built from the pager id and the
            // position; the current tab's index picks the page.
            ListFragment p = t.tabManager == null ? null : (ListFragment) t.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + TabsPager.tabHost.getCurrentTab());
            return p != null && (l[0] = p.getListView()).getAdapter().getCount() > 0;
        }));
        return l[0];
    }

    /** Selects the options item of that title, as the action bar does. */
    protected static void select(Activity a, String title) throws Exception {
        // Invoked by reflection because each activity class declares its own overload. The item is
        // a fresh one carrying only the title, so this reaches handlers that look at the title.
        a.getClass().getMethod("onOptionsItemSelected", MenuItem.class).invoke(a, new MenuBuilder(a).add(title));
    }

    protected static Intent next(Activity a, Class<?> c) {
        // getNextStartedActivity consumes the intent, so each start can be taken only once.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Clicks the action bar's Up and checks that the screen closes. */
    protected static void up(Activity a) {
        View v = a.getWindow().getDecorView().findViewById(android.R.id.home);
        // Climbs from the home icon to its first clickable ancestor, the view that takes the Up
        // click.
        while (!v.isClickable())
            v = (View) v.getParent();
        v.performClick();
        assertTrue(a.isFinishing());
    }

    /** The page that a WebView shows for its last loadData: a data URL, which ends at a raw '#'. */
    protected static String shown(WebView v) {
        ShadowWebView.LoadData d = shadowOf(v).getLastLoadData();
        boolean base64 = "base64".equals(d.encoding);
        // Rebuilds the data URL so Uri decodes percent escapes. For example, mime type text/html
        // and data <p>a</p> give "text/html,<p>a</p>", and the part after the first comma is
        // returned.
        String url = Uri.parse("data:" + d.mimeType + (base64 ? ";base64," : ",") + d.data).getSchemeSpecificPart();
        String body = url.substring(url.indexOf(',') + 1);
        // A base64 body is decoded and read as UTF-8.
        return base64 ? new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8) : body;
    }

    /** Lets the main looper run for that long. */
    protected static void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Reuses await as a looper-driven sleep; its result is ignored, and it can wait at most
        // await's 10 s.
        await(() -> System.currentTimeMillis() > end);
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
