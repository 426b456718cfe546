/*
 * Hosts the scores screen: the league dropdown, the day tabs and the ad banner, and it drives
 * periodic reloading of scores. Picking a league stores it in TheApplication, cancels the old
 * Timer and starts a new one. The new Timer's TabsTimerTask posts TabsRefresher to a Handler, and
 * TabsRefresher runs SportDatesLoadTask or NflWeeksLoadTask. refreshState records load progress,
 * onPrepareOptionsMenu turns it into the refresh item's visibility and the spinner, and
 * finishRefresh marks a load done. The interval comes from default shared preferences and is
 * rechecked on resume; the last league is kept in private preferences across launches.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class TabsPager extends SherlockFragmentActivity implements ActionBar.OnNavigationListener {

    /**
     * Static, so every TabsPager instance shares it; onCreate replaces it with the current
     * layout's TabHost.
     */
    static TabHost tabHost;
    static GamesLoader firstDayLoader;
    static GamesLoaderV2 secondDayLoader;
    static GamesLoaderV3 thirdDayLoader;
    public static final Comparator<GamesDataModel> gameIdComparator = new GameIdComparator();

    int refreshInterval;
    int todayTab;
    TabWidget tabWidget;
    ArrayAdapter<CharSequence> leagueAdapter;
    /**
     * Boxed flag. onCreate sets it false before loadAd can unbox it.
     */
    Boolean adLoaded;
    boolean navigationPending;
    ViewPager viewPager;
    FragmentTabAdapter tabManager;
    SportDatesLoadTask scoresTask;
    NflWeeksLoadTask nflTask;
    Boolean leagueChanged;
    Boolean tabsAdded;
    DataModelGson gamesData;
    DataModelGsonNFL nflGamesData;

    private TimerTask refreshTask;
    private Boolean initialized;
    private int selectedLeagueIndex;
    private Timer refreshTimer;
    /**
     * Load progress read by onPrepareOptionsMenu. 2 means loading (refresh item hidden, spinner
     * on), 1 means done (spinner off), 0 means idle with the refresh item hidden. 3, set in
     * onCreate, matches no branch there.
     */
    private Integer refreshState;
    ActionBarSherlock actionBarSherlock = ActionBarSherlock.wrap(this);
    MenuItem refreshItem;
    MenuItem standingsItem;
    private boolean statusShown = false;

    /**
     * Returns true for null, empty or digit-free text and false at the first digit; "Final" gives
     * true, "Q4 2:31" gives false.
     */
    public static boolean hasNoDigits(String s) {

        if (s != null && s.length() != 0) {

            for (int i = 0; i < s.length(); i++) {
                if (Character.isDigit(s.charAt(i)))
                    return false;
            }
        }
        return true;
    }

    /**
     * Hides the icon in three cases. Both scores are set and the status has no digits, as with
     * "98", "95", "Final". No scores are set and the status holds digits, as with "7:30 PM". Or no
     * scores are set and the status has no digits. In any other case the icon shows unless the
     * row's statusText, which must already be set, contains "/". Scores must not be null.
     */
    @SuppressLint("DefaultLocale")
    static void updateStatusIconVisibility(
            GameRowViewHolder gameRowViewHolder, GamesDataModel gamesDataModel,
            Context context) {

        if (!gamesDataModel.getAwayTeamScore().equals("")
                && !gamesDataModel.getHomeTeamScore().equals("")
                && TabsPager.hasNoDigits(gamesDataModel.getStatus())) {
            gameRowViewHolder.statusIcon.setVisibility(View.INVISIBLE);
        } else if (gamesDataModel.getAwayTeamScore().equals("")
                && gamesDataModel.getHomeTeamScore().equals("")
                && !TabsPager.hasNoDigits(gamesDataModel.getStatus())) {
            gameRowViewHolder.statusIcon.setVisibility(View.INVISIBLE);
        } else if (gamesDataModel.getAwayTeamScore().equals("")
                && gamesDataModel.getHomeTeamScore().equals("")
                && TabsPager.hasNoDigits(gamesDataModel.getStatus())) {
            gameRowViewHolder.statusIcon.setVisibility(View.INVISIBLE);
        } else if (!gameRowViewHolder.statusText.getText().toString()
                .contains("/")) {
            gameRowViewHolder.statusIcon
                    .setVisibility(View.VISIBLE);
        } else {
            gameRowViewHolder.statusIcon
                    .setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false in the same three cases that hide the status icon, and true otherwise, e.g.
     * one score empty. awayScore and homeScore must not be null.
     */
    static boolean isLive(String awayScore, String homeScore, String status) {
        // Unlike updateStatusIconVisibility, the remaining cases never check for '/'. So a game
        // with both scores and status "1/2" is live here, yet its icon is hidden there if
        // statusText reads "1/2".
        boolean flag = true;
        if (!awayScore.equals("") && !homeScore.equals("") && hasNoDigits(status))
            flag = false;
        else if (awayScore.equals("") && homeScore.equals("") && !hasNoDigits(status))
            flag = false;
        else if (awayScore.equals("") && homeScore.equals("") && hasNoDigits(status))
            flag = false;
        return flag;
    }

    /**
     * Requests a banner into R.id.adView only on the first call for each activity instance; later
     * calls return at once.
     */
    final void loadAd() {

        if (!adLoaded) {
            ((AdView) findViewById(R.id.adView))
                    .loadAd(new AdRequest.Builder()
                            .build());
            adLoaded = true;

        }
        return;

    }

    /**
     * Marks a load done. Tabs come back if a league switch disabled them, and invalidating the
     * menu lets onPrepareOptionsMenu turn the spinner off for state 1.
     */
    final void finishRefresh() {

        if (navigationPending)
            tabWidget.setEnabled(true);

        refreshState = 1;
        supportInvalidateOptionsMenu();
        setSupportProgressBarIndeterminateVisibility(false);

    }

    /**
     * refreshTimer must be a new, uncancelled Timer, since Timer.schedule throws
     * IllegalStateException after cancel; both callers make a new one first. A delay of 0 runs the
     * first load at once, then again every refreshInterval ms, so 45000 gives one tick every 45
     * seconds. The Handler binds to the calling thread, which is the main thread for both callers.
     */
    public void startAutoRefresh() {

        Handler handler = new Handler();
        refreshTask = new TabsTimerTask(this, handler);
        refreshTimer.schedule(refreshTask, 0L, refreshInterval);

    }

    public int getRefreshInterval() {

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Interval in milliseconds under this exact key, or 45000 when none is stored.
        return sharedPreferences.getInt("AutorefReshInterval", 45000);
    }

    /**
     * Asks about Wi-Fi only when the mobile network is absent or not connected. A thrown exception
     * is printed and gives false.
     */
    public boolean isNetworkAvailable() {

        boolean flag;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Either mobile or Wi-Fi CONNECTED counts as online.
            NetworkInfo networkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (networkInfo != null
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                flag = true;
            } else {


                NetworkInfo networkInfo2 = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo2 != null
                        && networkInfo2.getState() == NetworkInfo.State.CONNECTED) {
                    flag = true;
                } else {

                    flag = false;
                }
            }
        } catch (Exception exception) {

            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    void showNoNetworkDialog() {

        AlertDialogFragment alertDialogFragment = AlertDialogFragment
                .newInstance(R.string.noNetwork, R.string.noNetworkMessage);
        // The tag "dialog" names this fragment in the support fragment manager.
        alertDialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    public void closeActivity() {

        finish();

    }

    public void onDialogCancelled() {
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        initialized = false;
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features; the spinner
        // starts hidden.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarIndeterminateVisibility(false);
        // 3 means no load has started yet, and onPrepareOptionsMenu leaves the menu alone for it.
        refreshState = 3;
        setContentView(R.layout.tabs_pager);
        adLoaded = false;
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        SharedPreferences prefs = getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE);
        // The league saved by onDestroy chooses which navigation array fills the dropdown; an
        // unknown value falls back to the NBA array.
        String league = prefs.getString("league", "NBA"); // NBA is default
        // league.
        Context context = getSupportActionBar().getThemedContext();
        if ("NBA".equals(league)) {
            leagueAdapter = ArrayAdapter.createFromResource(context,
                    R.array.ligaNBA, R.layout.spinner_item);
            leagueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        } else if ("NHL".equals(league)) {
            leagueAdapter = ArrayAdapter.createFromResource(context,
                    R.array.ligaNHL, R.layout.spinner_item);
            leagueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        } else if ("NFL".equals(league)) {
            leagueAdapter = ArrayAdapter.createFromResource(context,
                    R.array.ligaNFL, R.layout.spinner_item);
            leagueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        } else if ("MLB".equals(league)) {
            leagueAdapter = ArrayAdapter.createFromResource(context,
                    R.array.ligaMLB, R.layout.spinner_item);
            leagueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        } else {
            leagueAdapter = ArrayAdapter.createFromResource(context,
                    R.array.ligaNBA, R.layout.spinner_item);
            leagueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        }

        // List navigation shows leagueAdapter as a dropdown.
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // With this activity as listener, selections run onNavigationItemSelected, which is where
        // the refresh Timer is first created; onResume makes one only when the stored interval has
        // changed.
        getSupportActionBar().setListNavigationCallbacks(leagueAdapter, this);
        getSupportActionBar().setTitle("");
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() is needed before tabs are added to a TabHost found with findViewById.
        tabHost.setup();
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Baseline for onResume, which restarts the timer only when the stored value differs from
        // this.
        refreshInterval = getRefreshInterval();
        com.cyrovo.livescorebigfour.helpers.LaunchHelper.init(this, 0, 5, false,
                this);
        com.cyrovo.livescorebigfour.helpers.LaunchHelper.onLaunch(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Refresh is added first so it is menu item 0, which onPrepareOptionsMenu checks by title;
        // both titles are matched again in onOptionsItemSelected.
        refreshItem = menu.add("Refresh");
        refreshItem.setIcon(R.drawable.navigation_refresh);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        standingsItem = menu.add("Standings");
        standingsItem.setIcon(R.drawable.ic_action_sort_by_size);
        standingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Items from this resource are handled only when titled exactly "Settings" or "Share".
        getSupportMenuInflater().inflate(R.menu.getlivescore_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {

        // Saves the league TheApplication holds so the next onCreate picks the same dropdown
        // array; commit writes synchronously.
        String liga = ((TheApplication) getApplicationContext()).getLiga();
        SharedPreferences prefs = getSharedPreferences("SharedPreferences",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("league", liga); // Saving last selected
        // league
        editor.commit();
        // The timer would go on loading for a closed screen.
        if (refreshTimer != null)
            refreshTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {

        try {

            // Tabs are disabled and state 2 set before any load starts, so tabs can't be switched
            // and the spinner shows; finishRefresh turns the tabs back on through
            // navigationPending.
            selectedLeagueIndex = itemPosition;
            tabWidget.setEnabled(false);
            navigationPending = true;
            refreshState = 2;
            supportInvalidateOptionsMenu();
            // The selected item's text becomes the league that TabsRefresher and
            // onOptionsItemSelected later read back from TheApplication.
            String liga = leagueAdapter.getItem(itemPosition).toString();
            ((TheApplication) getApplicationContext()).setLiga(liga);

            // Offline: the dialog shows and no new Timer is started.
            if (!isNetworkAvailable()) {
                setSupportProgressBarIndeterminateVisibility(false);
                showNoNetworkDialog();
            } else {
                // The old Timer and scores task are cancelled and a new Timer made, since a
                // cancelled Timer cannot take new tasks.
                if (refreshTimer != null)
                    refreshTimer.cancel();
                if (scoresTask != null)
                    scoresTask.cancel(true);
                leagueChanged = true;
                refreshTimer = new Timer();
                startAutoRefresh();

            }

        } catch (Exception e) {

        }

        // Any exception above is swallowed, and the selection is still reported as handled.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {

        // Every item, Settings and Share included, first needs a network connection.
        if (!isNetworkAvailable()) {
            showNoNetworkDialog();
        } else {

            String liga = ((TheApplication) getApplicationContext()).getLiga();
            // Items are told apart by title text, so a title that changes no longer reaches its
            // branch.
            if ("Refresh".equals(menuitem.getTitle())) {
                refreshState = 2;
                supportInvalidateOptionsMenu();
                // NFL uses NflWeeksLoadTask and every other league SportDatesLoadTask, the same
                // choice TabsRefresher makes.
                if ("NFL".equals(liga)) {
                    nflTask = new NflWeeksLoadTask(this);
                    nflTask.execute(new Void[0]);
                } else {
                    scoresTask = new SportDatesLoadTask(this);
                    scoresTask.execute(new Void[0]);
                }
            } else if ("Settings".equals(menuitem.getTitle())) {
                startActivity(new Intent(this, Settings.class));
            } else if ("Share".equals(menuitem.getTitle())) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT,"SportsCenter for Android has been released ");
                startActivity(Intent.createChooser(shareIntent,"Share SportsCenter"));
            } else if ("Standings".equals(menuitem.getTitle())) {
                // Standings gets the current league as the "liga" extra.
                Intent intent = new Intent(getBaseContext(), Standings.class);
                intent.putExtra("liga", liga);
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Records the interval in force when the screen leaves, say 45000, so onResume can spot a
        // change made in Settings in the meantime, say to 30000.
        refreshInterval = getRefreshInterval();

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // refreshState is boxed and set in onCreate, so it is non-null by the first menu pass.
        if (refreshState.intValue() == 0) {
            if (menu.getItem(0) != null
                    && menu.getItem(0).getTitle().equals("Refresh")) {
                refreshItem.setVisible(false);
            }
            setSupportProgressBarIndeterminateVisibility(false);
        } else if (refreshState.intValue() == 1) {

            setSupportProgressBarIndeterminateVisibility(false);
            // statusShown only ever changes from false to true here.
            if (!statusShown) statusShown = true;

        } else if (refreshState.intValue() == 2) {
            if (menu.getItem(0) != null
                    && menu.getItem(0).getTitle().equals("Refresh")) {
                refreshItem.setVisible(false);
            }
            setSupportProgressBarIndeterminateVisibility(true);
        }

        return true;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // A changed interval replaces the whole refresh chain. The old timer, its task and any
        // running scores task are cancelled before a new Timer starts.
        if (refreshInterval != getRefreshInterval()) {
            if (refreshTimer != null)
                refreshTimer.cancel();
            if (refreshTask != null)
                refreshTask.cancel();
            if (scoresTask != null)
                scoresTask.cancel(true);
            refreshTimer = new Timer();
            // The new timer runs at the stored interval, which is also the next baseline.
            refreshInterval = getRefreshInterval();
            startAutoRefresh();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the static tabHost, which onCreate set for this layout.
        outState.putString("tab", tabHost.getCurrentTabTag()); // save the tab
        // selected
    }

}
