package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.support.v4.content.Loader;

import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the third-day game list for the selected league from data held by TheApplication.
 */
public class GamesLoaderV3 extends Loader<List<GamesDataModel>>
{
	private Context context;
	private List<GamesDataModel> games;
	
	public GamesLoaderV3(Context context) 
	{
	        super(context);
	        this.context = context;
	        loadGames();
	}
	
	
	public void onCanceled(List<GamesDataModel> data) {
		publishGames(data);
	}

	@Override
	public void deliverResult(List<GamesDataModel> data) {
		deliverGames(data);
	}
	
	@Override
	protected void onStartLoading() {
		 if(games != null) {
            deliverGames(games);
        }
	}
	
	@Override
	protected void onStopLoading() {
		// No load runs in the background, so there is nothing to cancel.
	}
	
	@Override
	protected void onForceLoad() {
		super.onForceLoad();
     onStopLoading();
     loadGames();
     // onStartLoading() delivers only a non-null list, whereas a direct deliverGames call would
     // also pass null on.
     onStartLoading();
	}
	
	
	
	/**
	 * The two checks are independent: when both hold, the list reaches super.deliverResult twice.
	 * Only the first check skips a null list. The field always holds the last list passed in.
	 */
	public void deliverGames (List<GamesDataModel> games) 
	{
	    if(isReset() && games != null) {
	        super.deliverResult(games);
	    }
	    this.games = games;

	    if(isStarted()) {
	    	
	        super.deliverResult(games);
	    }

	    if(games != null) {
	        onGamesPublished(games);
	    }
	}
	
	
	public void publishGames(List<GamesDataModel> games) {
	    onGamesPublished(games);
	}

	/**
	 * Empty hook. deliverGames calls it only with a non-null list; publishGames passes any value.
	 */
	protected void onGamesPublished(List<GamesDataModel> games) {
	}
	
	
	public List<GamesDataModel> loadGames() 
	{
		ScoreFeedParser parser = new ScoreFeedParser();
		
		final DataModelGson gamesDataGson;
		final DataModelGsonNFL gamesDataNFL;
		
		TheApplication app = (TheApplication)context.getApplicationContext();
		String league = app.getLiga();
		
		
		// Only the exact string NFL picks NFL data. Any other value, including null, uses
		// getNbaData().
		if(("NFL").equals(league))
		{
			gamesDataNFL = app.getNflData();
			gamesDataGson=null;
		}
		else
		{
			gamesDataNFL = null;
			gamesDataGson = app.getNbaData();
		}
		
		// Starts empty, so an exception thrown before the assignment returns an empty list.
		games = new ArrayList<GamesDataModel>();
		
		try 
		{
			if(("NFL").equals(league))
			{
				games = parser.parseNflThirdDayGames(gamesDataNFL);
			}
			else
			{
				games = parser.parseThirdDayGames(gamesDataGson);
				// Only the non-NFL list is sorted. NFL games keep parser order.
				Collections.sort(games, TabsPager.gameIdComparator);
			}
			
		} catch (Exception e1) {
		}
		
		return games;
	}
}
