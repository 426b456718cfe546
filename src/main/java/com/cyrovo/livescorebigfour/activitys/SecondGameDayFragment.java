/*
 * Shows the second tab's games as a list. onActivityCreated builds one games list shared by a V2
 * list adapter and a V2 mixed adapter, attaches the one for the league stored in the application
 * and starts loader 0 with the list hidden. onCreateLoader publishes each new GamesLoaderV2 in the
 * static TabsPager.secondDayLoader. The load tasks call onContentChanged on that loader after a
 * fetch, and each finished load refills the shared list through onGamesLoaded. A tap on a row
 * opens MatchDetails with the values read from that row.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Second day tab. It publishes its loader as TabsPager.secondDayLoader and uses a separate row
 * adapter for NFL.
 */
public class SecondGameDayFragment extends SherlockListFragment implements LoaderCallbacks<List<GamesDataModel>>{
	
	/**
	 * Both adapters hold this list, so it is refilled in place rather than replaced. It stays null
	 * until onActivityCreated.
	 */
	ArrayList games = null;
	GameDayListAdapterV2 adapter;
	/**
	 * This adapter is used only when the league is NFL; adapter covers every other league.
	 */
	private GameDayMixedAdapterV2 nflAdapter;
	int currentIndex = 0;
	boolean detailsVisible;

	/**
	 * The league is read again here, and only the adapter for that league is notified after the
	 * list is refilled.
	 */
	public void onGamesLoaded(Loader<List<GamesDataModel>> loader,
			List<GamesDataModel> resultGames) {
		
		String liga = ((TheApplication) getActivity().getApplicationContext())
				.getLiga();
		if ("NFL".equals(liga)) {
			games.clear();
			for (GamesDataModel g : resultGames) {
				games.add(g);
			}
			nflAdapter.notifyDataSetChanged();
		} else {
			games.clear();
			for (GamesDataModel g : resultGames) {
				games.add(g);
			}
			adapter.notifyDataSetChanged();
		}

		// The list should now be shown.
		if (isResumed()) {
			setListShown(true);
		} else {
			// A load that finishes before the fragment is resumed shows the list without
			// animation.
			setListShownNoAnimation(true);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setEmptyText("No games");
		setHasOptionsMenu(true);

		// Create an empty adapter we will use to display the loaded data.
		games = new ArrayList();
		// Both adapters get the same games list, so whichever one is attached shows the rows
		// copied in by onGamesLoaded.
		adapter = new GameDayListAdapterV2(getActivity(),R.layout.lv_gameday, games);
		nflAdapter = new GameDayMixedAdapterV2(getActivity(),
				R.layout.lv_gameday, games);
		String liga = ((TheApplication) getActivity().getApplicationContext())
				.getLiga();
		if ("NFL".equals(liga)) {
			setListAdapter(nflAdapter);
			// Loader id 0 belongs to this fragment's own LoaderManager, so it does not clash with
			// the other tabs' id 0.
			getLoaderManager().initLoader(0, null, this);
		} else {
			setListAdapter(adapter);
			getLoaderManager().initLoader(0, null, this);
		}

		// A progress indicator shows until the first load reveals the list.
		setListShown(false);

		// check if details fragment is available
		View detailsFrame = getActivity().findViewById(R.id.details_nba);
		// This is true only when the activity's layout has a visible details_nba view.
		detailsVisible = detailsFrame != null
				&& detailsFrame.getVisibility() == View.VISIBLE;
	}

	@Override
	public Loader<List<GamesDataModel>> onCreateLoader(int arg0, Bundle arg1) {
		String ligaCode = ((TheApplication) getActivity()
				.getApplicationContext()).getLiga();
		// Storing the loader in secondDayLoader lets the load tasks reach it after each fetch.
		TabsPager.secondDayLoader = new GamesLoaderV2(getActivity());
		return TabsPager.secondDayLoader;

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		// The values come from the tapped row's views rather than from games, so they match what
		// the row displays.
		TextView hdnEventId = (TextView) v.findViewById(R.id.tvHdnEventId);
		TextView hdnHomeTeam = (TextView) v.findViewById(R.id.tvHomeTeam);
		TextView hdnAwayTeam = (TextView) v.findViewById(R.id.tvAwayTeam);
		TextView gameStatus = (TextView) v.findViewById(R.id.tvGameStatus);

		String eventId = hdnEventId.getText().toString();
		String awayTeam = hdnAwayTeam.getText().toString();
		String homeTeam = hdnHomeTeam.getText().toString();
		String status = gameStatus.getText().toString();

		String liga = ((TheApplication) getActivity().getApplicationContext())
				.getLiga();

		Intent intent = new Intent(getActivity().getBaseContext(),
				MatchDetails.class);
		// The live flag is computed from the displayed team and status texts and sent with the
		// league, event id and team names.
		intent.putExtra("isLive", Boolean.valueOf(TabsPager.isLive(awayTeam, homeTeam, status)));
		intent.putExtra("liga", liga);
		intent.putExtra("eventId", eventId);
		intent.putExtra("awayTeam", awayTeam);
		intent.putExtra("homeTeam", homeTeam);
		getActivity().startActivity(intent);
	}

	@Override
	public void onLoadFinished(Loader<List<GamesDataModel>> loader,
			List<GamesDataModel> data) {
		// Reloads started by onContentChanged arrive here as well.
		onGamesLoaded(loader, data);
		
	}

	/**
	 * Nothing is released here, so the games list keeps its last rows.
	 */
	@Override
	public void onLoaderReset(Loader<List<GamesDataModel>> loader) {
		
	}

}
