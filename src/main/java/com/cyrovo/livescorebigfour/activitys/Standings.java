/*
 * Shows a league's standings in a transparent WebView, taking the league from the launching Intent
 * and starting one StandingsLoader for it during onCreate. The screen has no timer or refresh
 * item, and it shares its menu resource with the other screens, reacting to those items by their
 * titles.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrovo.livescorebigfour.R;

public class Standings extends SherlockActivity {
	
	
	
	StandingsLoader standingsTask;
	WebView standingsView;
	/**
	 * Each call builds and sends a new ad request; there is no once-only guard.
	 */
	final void loadAd(){
			
			AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
				
	        
	}

	
	public String getLiga() {
		// Throws if the Intent lacks extras or the "liga" key; the value is lowercased before use.
		return getIntent().getExtras().getString("liga").toLowerCase();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.standings);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setSupportProgressBarIndeterminateVisibility(true);
		ActionBar ab = getSupportActionBar();
		ab.setTitle("Standings");
		ab.setSubtitle(getLiga().toUpperCase());
		standingsView = (WebView)findViewById(R.id.webViewStandings);
        standingsView.setBackgroundColor(Color.TRANSPARENT);
        standingsView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        
		standingsTask = new StandingsLoader(this);
    	// Runs once per activity creation with the lowercased league, for example "NHL" becomes
    	// "nhl".
    	standingsTask.execute(getLiga());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		 getSupportMenuInflater().inflate(R.menu.getlivescore_menu, menu);
		 
	    return true;
			
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		// Items are matched by their title text, so these strings must match the menu resource.
		if ("Settings".equals(item.getTitle()))
		{
			startActivity(new Intent(this, Settings.class));
		
		}
		else 
			if("Share".equals(item.getTitle())) {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				 sendIntent.setType("text/plain");
				 String message = "SportsCenter: NBA NFL NHL MLB for Android has been released ";
				 sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				 startActivity(Intent.createChooser(sendIntent, "Share SportsCenter"));
			}
			else 
				if ("Standings".equals(item.getTitle()))
				{
					// Choosing "Standings" here closes this screen and returns to the previous
					// activity.
					finish();
				
				}	
		

		// Returns true for every item, including ones no branch matched.
		return true;
	}
	
	
	
}
