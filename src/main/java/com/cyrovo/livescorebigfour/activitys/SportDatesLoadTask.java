package com.cyrovo.livescorebigfour.activitys;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGson.Date;

/**
 * Fetches the schedule for the current league in the background, then rebuilds the day tabs on the
 * UI thread when auto refresh is on or the first date has changed.
 */
class SportDatesLoadTask extends AsyncTask<Void, Void, DataModelGson> {

	final TabsPager tabsPager;

	SportDatesLoadTask(TabsPager tabsPager) {
		this.tabsPager = tabsPager;
	}

	/**
	 * Picks the tab after a rebuild. For the four named leagues, todayTab chooses the tab unless it
	 * is -1; any other league, or -1, lands on tab 0. todayTab must stay below the number of tabs
	 * added.
	 */
	private void selectTab() {
		String liga = ((TheApplication) tabsPager.getApplicationContext()).getLiga();
		if ("NBA".equals(liga)) {
			if (tabsPager.todayTab == -1) {
				TabsPager.tabHost.setCurrentTab(0);
			} else {
				TabsPager.tabHost.setCurrentTab(tabsPager.todayTab);
			}
		} else if ("NHL".equals(liga)) {

			if (tabsPager.todayTab == -1) {
				TabsPager.tabHost.setCurrentTab(0);
			} else {
				TabsPager.tabHost.setCurrentTab(tabsPager.todayTab);
			}
		} else if ("NFL".equals(liga)) {
			if (tabsPager.todayTab == -1) {
				TabsPager.tabHost.setCurrentTab(0);
			} else {
				TabsPager.tabHost.setCurrentTab(tabsPager.todayTab);
			}
		} else if ("MLB".equals(liga)) {
			if (tabsPager.todayTab == -1) {
				TabsPager.tabHost.setCurrentTab(0);
			} else {
				TabsPager.tabHost.setCurrentTab(tabsPager.todayTab);
			}
		} else {
			TabsPager.tabHost.setCurrentTab(0);
		}

	}

	/**
	 * Compares only the first date of each model. Both date lists must be non-empty, since index 0
	 * is read without a check.
	 */
	private boolean hasDateChanged(DataModelGson oldData, DataModelGson newData) {
		Boolean changed = false;
		String[] oldDate = new String[oldData.getDates().size()];
		String[] newDate = new String[newData.getDates().size()];

		int i = 0;
		for (Date date : oldData.getDates()) {
			oldDate[i] = date.getDate();
			i++;
		}

		int j = 0;
		for (Date date : newData.getDates()) {
			newDate[j] = date.getDate();
			j++;
		}

		if (!oldDate[0].equals(newDate[0])) {
			changed = true;
		}

		return changed;
	}

	/**
	 * One to three dates give one to three tabs, each with its own fragment class. Any other count
	 * leaves the host with no tabs and todayTab at -1.
	 */
	private void setupTabs(DataModelGson data) {
		tabsPager.todayTab = -1;
		int daysCount = data.getDates().size();
		String[] dates = new String[daysCount];

		TabsPager.tabHost.setCurrentTab(0);
		TabsPager.tabHost.clearAllTabs();

		// The adapter is created after the tabs are cleared, so it holds only the tabs added
		// below.
		tabsPager.tabManager = new FragmentTabAdapter(tabsPager, tabsPager,
				TabsPager.tabHost, tabsPager.viewPager);

		if (daysCount == 3) {

			int index = 0;

			for (Date date : data.getDates()) {
				dates[index] = date.getDate();
				index++;
			}
			// tabsAdded stays false while tabs are being added and becomes true once they all
			// exist.
			tabsPager.tabsAdded = false;
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[0]).setIndicator(
							dates[0]), GameDayFragment.class, null);
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[1]).setIndicator(
							dates[1]), SecondGameDayFragment.class, null);
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[2]).setIndicator(
							dates[2]), ThirdGameDayFragment.class, null);
			tabsPager.tabsAdded = true;

			// The last date flagged "true" wins. For dates [a, b, c] with b flagged,
			// todayTab becomes 1. The match is exact, so "TRUE" does not count.
			int today = 0;
			for (Date date : data.getDates()) {
				if ("true".equals(date.getToday())) {
					tabsPager.todayTab = today;
				}
				today++;
			}

		} else if (daysCount == 2) {
			int index = 0;

			for (Date date : data.getDates()) {
				dates[index] = date.getDate();
				index++;
			}

			tabsPager.tabsAdded = false;
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[0]).setIndicator(
							dates[0]), GameDayFragment.class, null);
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[1]).setIndicator(
							dates[1]), SecondGameDayFragment.class, null);
			tabsPager.tabsAdded = true;

			int today = 0;
			for (Date date : data.getDates()) {
				if ("true".equals(date.getToday())) {
					tabsPager.todayTab = today;
				}
				today++;
			}
		} else if (daysCount == 1) {
			int index = 0;

			for (Date date : data.getDates()) {
				dates[index] = date.getDate();
				index++;
			}

			tabsPager.tabsAdded = false;
			tabsPager.tabManager
					.addTab(TabsPager.tabHost.newTabSpec(dates[0]).setIndicator(
							dates[0]), GameDayFragment.class, null);
			tabsPager.tabsAdded = true;
			tabsPager.todayTab = 0;
		}
		selectTab();

	}

	protected DataModelGson fetchGames(Void... params) {

		TheApplication app = (TheApplication) tabsPager.getApplicationContext();
		String liga = app.getLiga();

		// Stays null if the fetch or the parse throws; the exception is printed below.
		DataModelGson result = null;

		String json = "";
		ScoreFeedParser parser = new ScoreFeedParser();

		try {
			// snapshot of the stored data before it is replaced
			if (tabsPager.gamesData != null) {
				tabsPager.gamesData = app.getNbaData();
			}
			// Any league other than NHL and MLB, NFL included, is fetched from the Nba endpoint.
			if ("NBA".equals(liga)) {
				json = parser.fetchJson(tabsPager
						.getString(R.string.narogLSAService) + "Nba");
			} else if ("NHL".equals(liga)) {
				json = parser.fetchJson(tabsPager
						.getString(R.string.narogLSAService) + "Nhl");
			} else if ("MLB".equals(liga)) {
				json = parser.fetchJson(tabsPager
						.getString(R.string.narogLSAService) + "Mlb");
			} else {
				json = parser.fetchJson(tabsPager
						.getString(R.string.narogLSAService) + "Nba");
			}

			// An empty reply keeps the previously stored model as the result. On the first fetch
			// gamesData is null and is pointed at the new model, so old and new are then the same
			// object.
			if (json.length() != 0) {
				Gson gson = new Gson();
				app.setNbaData(gson.fromJson(json, DataModelGson.class));
				if (tabsPager.gamesData == null) {
					tabsPager.gamesData = app.getNbaData();
				}
			}

			result = app.getNbaData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected DataModelGson doInBackground(Void... params) {
		return fetchGames(params);
	}

	@Override
	protected void onPostExecute(DataModelGson result) {
		this.applyGames(result);
	}

	/**
	 * Null data throws inside setupTabs or hasDateChanged; loadAd and finishRefresh run on every
	 * path, so the refresh ends all the same. Without network no tab or loader work happens.
	 */
	protected void applyGames(DataModelGson data) {
		try {

			if (!tabsPager.isNetworkAvailable()) {
				tabsPager.showNoNetworkDialog();
			} else {
				if (tabsPager.leagueChanged) {
					setupTabs(data);
					// Cleared after the first rebuild, so later runs rebuild only when the first
					// date changes.
					tabsPager.leagueChanged = false;
					// These fields hold the loaders created by the three day fragments. Each stays
					// null until its fragment has created its loader.
					if (TabsPager.firstDayLoader != null)
						TabsPager.firstDayLoader.onContentChanged();
					if (TabsPager.secondDayLoader != null)
						TabsPager.secondDayLoader.onContentChanged();
					if (TabsPager.thirdDayLoader != null)
						TabsPager.thirdDayLoader.onContentChanged();
				} else {
					if (hasDateChanged(tabsPager.gamesData, data)) {
						setupTabs(data);
						if (TabsPager.firstDayLoader != null)
							TabsPager.firstDayLoader.onContentChanged();
						if (TabsPager.secondDayLoader != null)
							TabsPager.secondDayLoader.onContentChanged();
						if (TabsPager.thirdDayLoader != null)
							TabsPager.thirdDayLoader.onContentChanged();
					} else {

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
			return;
		} finally {
			tabsPager.loadAd();
			tabsPager.finishRefresh();
		}

	}
}
