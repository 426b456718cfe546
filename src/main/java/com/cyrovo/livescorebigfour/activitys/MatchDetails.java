/*
 * Shows one match's details for a league and event passed in the launching Intent. It keeps them
 * current with a Timer that runs MatchDetailsTimerTask at the interval saved in default shared
 * preferences. The Refresh menu item starts a MatchDetailsLoader with a league_event key instead,
 * hiding the item and showing the action bar spinner. onPause snapshots the interval, and onResume
 * rebuilds the timer when the stored value has changed, so refreshTimer must hold an uncancelled
 * Timer before scheduleRefresh runs. onDestroy cancels the timer.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrovo.livescorebigfour.R;

import java.util.Timer;
import java.util.TimerTask;

public class MatchDetails extends SherlockActivity {
				
	
	MenuItem refreshItem; 
	TextView homeTeamView;
	TextView awayTeamView;
	WebView gameStatusView;
	TextView homeScoreView;
	TextView awayScoreView;	
	WebView detailsView;	
	MatchDetailsLoader refreshTask;
	private Timer refreshTimer; //ablauf
	private TimerTask refreshTimerTask;  
	/**
	 * Set to false in onCreate; once loadAd sends a request it stays true, so later calls do
	 * nothing.
	 */
	boolean adLoaded;	
	/**
	 * Snapshot of the stored interval, taken in onCreate and onPause and compared in onResume to
	 * detect a change made while this screen was away.
	 */
	int refreshInterval;
	
	
	final void loadAd(){
		if(adLoaded == false) {
			
			AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adLoaded = true;
			
		} 
        
}


	/**
	 * The stored value is in milliseconds, as Settings writes it and TabsPager reads it; the default
	 * is 60000 ms. The key lookup is case-sensitive.
	 */
	public  int getRefreshInterval() {
	       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MatchDetails.this);
	       return settings.getInt("AutorefReshInterval", 60000);
	    }
	
	
	public String getEventId() {
		// Needs the launching Intent to carry extras; getExtras() returns null otherwise, and this
		// call would throw.
		return getIntent().getExtras().getString("eventId");
	}
	
	public String getLiga() {
		// Lowercased here, for example "NBA" becomes "nba"; onCreate uppercases it again for the
		// subtitle.
		return getIntent().getExtras().getString("liga").toLowerCase();
	}
	
	public String getHomeTeam() {
		return getIntent().getExtras().getString("homeTeam");
	}
	
	public String getAwayTeam() {
		return getIntent().getExtras().getString("awayTeam");
	}
	
	public Boolean isLive() {
		// getBoolean gives false when the key is absent, and the result is autoboxed to Boolean.
		return getIntent().getExtras().getBoolean("isLive");
	}
	
	
	public void scheduleRefresh() {
		// A no-argument Handler binds to the looper of the calling thread, which is the main
		// thread for both callers here.
		Handler handler = new Handler();
		refreshTimerTask = new MatchDetailsTimerTask(MatchDetails.this, handler);	
			// Delay 0 runs the task at once, then repeats with a fixed delay of the stored
			// interval; with the 60000 ms default that is once a minute.
			refreshTimer.schedule(refreshTimerTask, 0, getRefreshInterval());
	
	}
		
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.details_nba);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setSupportProgressBarIndeterminateVisibility(true);
        getSupportActionBar().setSubtitle(getLiga().toUpperCase());
        gameStatusView = (WebView)findViewById(R.id.WVGameStatus);
        gameStatusView.setBackgroundColor(Color.TRANSPARENT);
		gameStatusView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        homeTeamView = (TextView) findViewById(R.id.tvHomeTeam);
        awayTeamView = (TextView)findViewById(R.id.tvAwayTeam);
        homeScoreView = (TextView)findViewById(R.id.tvHomeTeamScore);
        awayScoreView = (TextView)findViewById(R.id.tvAwayTeamScore);
        adLoaded = false;
        refreshInterval = getRefreshInterval();

        // Must exist before scheduleRefresh, which schedules onto it.
        refreshTimer = new Timer();      
		scheduleRefresh();
        detailsView = (WebView)findViewById(R.id.WebViewDetails);
        detailsView.setBackgroundColor(Color.TRANSPARENT);
        detailsView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    }
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		 refreshItem =  menu.add("Refresh");
		 refreshItem.setIcon(R.drawable.navigation_refresh);
		 refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		 // Menu actions are matched by title text, so these titles must stay in step with the
		 // checks in onOptionsItemSelected.
		 // Hidden while the first load runs; shown if it ended before the menu was made.
		 refreshItem.setVisible(refreshTask != null && refreshTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		 getSupportMenuInflater().inflate(R.menu.getlivescore_menu, menu);
		 return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every branch, and an unmatched item, ends in returning true.
		if ("Refresh".equals(item.getTitle()))
		{
			 setSupportProgressBarIndeterminateVisibility(true);
			 refreshItem.setVisible(false);
			// A new loader is built on each tap because an AsyncTask can execute only once; league
			// "NBA" with event "123" gives the key "nba_123".
			refreshTask = new MatchDetailsLoader(this);
		 	refreshTask.execute(getLiga() + "_" + getEventId());
		}

		else if ("Match details".equals(item.getTitle()))
		{
			finish();
			
		}
		
	
		else
			if ("Settings".equals(item.getTitle()))
			{
				startActivity(new Intent(this, Settings.class));	
				
			}
			else if("Share".equals(item.getTitle())) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				 sendIntent.setType("text/plain");
				 String message = "SportsCenter: NBA NFL NHL MLB for Android has been released ";
				 sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				 startActivity(Intent.createChooser(sendIntent, "Share SportsCenter"));
			}
		

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Taken on pause so that onResume can tell whether Settings changed the interval
		// meanwhile.
		refreshInterval = getRefreshInterval();
	}
	
	
	  @Override
	protected void onResume() {
				super.onResume();
				// For example, a stored 60000 against a new 30000 differs, so the timer is
				// rebuilt; equal values leave the running schedule alone.
				if ( refreshInterval != getRefreshInterval() ){		
					
					//Пересоздание таймера 
					refreshTimer.cancel(); //анулируем таймеры refresh
					refreshTimerTask.cancel();
					refreshTask.cancel(true);

					// A cancelled Timer rejects new tasks with an exception, so a fresh one is
					// required before rescheduling.
					refreshTimer=new Timer();
				
					scheduleRefresh();
				
				}

	    }

	@Override
	protected void onDestroy() {
		// The timer would go on refreshing a closed screen.
		refreshTimer.cancel();
		super.onDestroy();
	}
	
	
	
	
	
}
