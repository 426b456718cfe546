/*
 * Fetches the NFL feed off the main thread, stores the parsed data in the application, and then
 * updates the week tabs and day loaders on the main thread. doInBackground calls fetchNflGames,
 * and onPostExecute passes that result to applyNflGames. applyNflGames rebuilds the tabs through
 * setupNflTabs when the league has changed or when the first week label differs from the snapshot
 * in tabsPager.nflGamesData. In every case that gets past the network check, it then calls
 * onContentChanged on each day loader that exists. All tab state sits on TabsPager: todayTab,
 * tabsAdded, tabManager and the static tabHost and loaders.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL.Date;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL.Days;

class NflWeeksLoadTask extends AsyncTask<Void, Void, DataModelGsonNFL> {

	/**
	 * This activity's fields and static tab host are read and rewritten by the task. Its
	 * application context holds the league and the NFL data.
	 */
	final TabsPager tabsPager;

	NflWeeksLoadTask(TabsPager tabsPager) {
		this.tabsPager = tabsPager;
	}

	/**
	 * This runs at the end of setupNflTabs. For NFL it selects todayTab, or tab 0 when todayTab is
	 * -1; for any other league it leaves the current tab unchanged.
	 */
	private void selectNflTab() {

		TheApplication app = (TheApplication) tabsPager
				.getApplicationContext();
		String liga = app.getLiga();
		if ("NFL".equals(liga)) {
			if (tabsPager.todayTab == -1) {
				TabsPager.tabHost.setCurrentTab(0);
			} else {
				TabsPager.tabHost.setCurrentTab(tabsPager.todayTab);
			}
		}

	}

	/**
	 * Only the first week label of each data set is compared, so changes in later weeks or within
	 * a week do not count. Old weeks [a, b] and new weeks [c, d] give true; old [a, b] and new [a,
	 * c] give false.
	 */
	private boolean hasWeekChanged(DataModelGsonNFL oldData,
			DataModelGsonNFL newData) {
		Boolean changed = false;
		String[] oldWeek = new String[oldData.getDates().size()];
		String[] newWeek = new String[newData.getDates().size()];

		int i = 0;
		for (Days date : oldData.getDates()) {
			oldWeek[i] = date.getWeek();
			i++;
		}

		int j = 0;
		for (Days date : newData.getDates()) {
			newWeek[j] = date.getWeek();
			j++;
		}

		if (!oldWeek[0].equals(newWeek[0])) {
			changed = true;
		}

		return changed;
	}

	/**
	 * One to three weeks give one to three tabs. Any other count adds no tabs and leaves todayTab
	 * at -1.
	 */
	private void setupNflTabs(DataModelGsonNFL data) {
		// todayTab is reset first, so any week count other than one, two or three leaves no today
		// tab.
		tabsPager.todayTab = -1;
		int daysCount = data.getDates().size();
		String[] week = new String[daysCount];

		TabsPager.tabHost.setCurrentTab(0);
		TabsPager.tabHost.clearAllTabs();

		// Each rebuild gets a new adapter, bound to the same static tabHost and to the activity's
		// viewPager.
		tabsPager.tabManager = new FragmentTabAdapter(tabsPager, tabsPager,
				TabsPager.tabHost, tabsPager.viewPager);
		if (daysCount == 3) {

			int index = 0;

			for (Days date : data.getDates()) {
				week[index] = date.getWeek();
				index++;
			}
			// tabsAdded stays false while tabs are being added and becomes true once they all
			// exist.
			tabsPager.tabsAdded = false;
			// The week label serves as both the tab tag and its indicator text, and tab i always
			// gets the i-th day fragment class.
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[0]).setIndicator(week[0]),
					GameDayFragment.class, null);
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[1]).setIndicator(week[1]),
					SecondGameDayFragment.class, null);
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[2]).setIndicator(week[2]),
					ThirdGameDayFragment.class, null);
			tabsPager.tabsAdded = true;

			// A week counts as today if any of its days is flagged exactly "true", and the last
			// such week wins. If a day in the third of weeks [a, b, c] is flagged, todayTab
			// becomes 2.
			int weekIndex = 0;
			for (Days date : data.getDates()) {
				for (Date day : date.getDays()) {
					if ("true".equals(day.getToday())) {
						tabsPager.todayTab = weekIndex;
					}
				}
				weekIndex++;
			}

		} else if (daysCount == 2) {
			int index = 0;

			for (Days date : data.getDates()) {
				week[index] = date.getWeek();
				index++;
			}

			tabsPager.tabsAdded = false;
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[0]).setIndicator(week[0]),
					GameDayFragment.class, null);
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[1]).setIndicator(week[1]),
					SecondGameDayFragment.class, null);
			tabsPager.tabsAdded = true;

			int weekIndex = 0;
			for (Days date : data.getDates()) {
				for (Date day : date.getDays()) {
					if ("true".equals(day.getToday())) {
						tabsPager.todayTab = weekIndex;
					}
				}
				weekIndex++;
			}
		} else if (daysCount == 1) {
			int index = 0;

			for (Days date : data.getDates()) {
				week[index] = date.getWeek();
				index++;
			}

			tabsPager.tabsAdded = false;
			tabsPager.tabManager.addTab(TabsPager.tabHost
					.newTabSpec(week[0]).setIndicator(week[0]),
					GameDayFragment.class, null);
			tabsPager.tabsAdded = true;
			// With only one week, tab 0 is taken as today without checking the flags.
			tabsPager.todayTab = 0;
		}
		selectNflTab();

	}

	protected DataModelGsonNFL fetchNflGames(Void... params) {

		TheApplication app = (TheApplication) tabsPager.getApplicationContext();
		String liga = app.getLiga();

		// Stays null if the fetch or the parse throws; the exception is printed below.
		DataModelGsonNFL result = null;

		String json = "";
		ScoreFeedParser parser = new ScoreFeedParser();

		try {
			// snapshot of the stored data before it is replaced
			if (tabsPager.nflGamesData != null) {
				tabsPager.nflGamesData = app.getNflData();
			}
			// Only NFL triggers a fetch. For any other league json stays empty, nothing is parsed,
			// and the result is whatever NFL data the application already holds, which may be
			// null.
			if ("NFL".equals(liga)) {
				json = parser.fetchJson(tabsPager
						.getString(R.string.narogLSAService) + "Nfl");
			}

			// An empty response keeps the previously stored data.
			if (json.length() != 0) {
				Gson gson = new Gson();
				app.setNflData(gson.fromJson(json, DataModelGsonNFL.class));
				// On the first successful parse there is no snapshot yet, so the snapshot becomes
				// the new data.
				if (tabsPager.nflGamesData == null) {
					tabsPager.nflGamesData = app.getNflData();
				}
			}

			result = app.getNflData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected DataModelGsonNFL doInBackground(Void... params) {
		// This runs on a background thread. AsyncTask delivers the returned value to onPostExecute
		// on the main thread.
		return fetchNflGames(params);
	}

	@Override
	protected void onPostExecute(DataModelGsonNFL result) {
		this.applyNflGames(result);
	}

	/**
	 * Null data throws inside setupNflTabs or hasWeekChanged; loadAd and finishRefresh run on
	 * every path, so the refresh ends all the same.
	 */
	protected void applyNflGames(DataModelGsonNFL data) {
		try {

			// Without network only the dialog appears; the tabs and loaders are left untouched.
			if (!tabsPager.isNetworkAvailable()) {
				tabsPager.showNoNetworkDialog();
			} else {
				// A league switch always rebuilds the tabs. If setupNflTabs throws, leagueChanged
				// stays true, so the next run rebuilds again.
				if (tabsPager.leagueChanged) {
					setupNflTabs(data);
					tabsPager.leagueChanged = false;
					// A null loader means its fragment has not created one yet. That fragment
					// loads when it is created.
					if (TabsPager.firstDayLoader != null)
						TabsPager.firstDayLoader.onContentChanged();
					if (TabsPager.secondDayLoader != null)
						TabsPager.secondDayLoader.onContentChanged();
					if (TabsPager.thirdDayLoader != null)
						TabsPager.thirdDayLoader.onContentChanged();
				} else {
					// The comparison uses the snapshot taken in fetchNflGames before the new data
					// was stored.
					if (hasWeekChanged(tabsPager.nflGamesData, data)) {
						setupNflTabs(data);
						if (TabsPager.firstDayLoader != null)
							TabsPager.firstDayLoader.onContentChanged();
						if (TabsPager.secondDayLoader != null)
							TabsPager.secondDayLoader.onContentChanged();
						if (TabsPager.thirdDayLoader != null)
							TabsPager.thirdDayLoader.onContentChanged();
					} else {

						// When the first week is unchanged, the tabs stay as they are and only the
						// loaders reload.
						if (TabsPager.firstDayLoader != null)
							TabsPager.firstDayLoader.onContentChanged();
						if (TabsPager.secondDayLoader != null)
							TabsPager.secondDayLoader.onContentChanged();
						if (TabsPager.thirdDayLoader != null)
							TabsPager.thirdDayLoader.onContentChanged();
					}
				}
			}

		} catch (Exception e) {
			// Any exception ends the method here, but the finally block still loads the ad and
			// finishes the refresh.
			return;
		} finally {
			tabsPager.loadAd();
			tabsPager.finishRefresh();
		}

	}
}
