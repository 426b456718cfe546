package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.support.v4.a.a_2;

import com.cyrovo.livescorebigfour.TheApplication;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;
import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the second-day game list for the selected league from data held by TheApplication.
 */
public class GamesLoaderV2 extends a_2
{
	private Context context;
	private List<GamesDataModel> games;
	
	public GamesLoaderV2(Context context) 
	{
	        super(context);
	        this.context = context;
	        loadGames();
	}
	
	
	@Override
	public void a(Object data) {
		publishGames((List) data);
	}

	@Override
	public void b(Object data) {
		deliverGames((List) data);
	}
	
	@Override
	protected void g() {
		 if(games != null) {
            deliverGames(games);
        }
	}
	
	@Override
	protected void i() {
		a();
	}
	
	/**
	 * Rebuilds the list before delivering it, so this call picks up whatever the application holds
	 * now.
	 */
	@Override
	protected void m() {
		super.m();
     i();
     loadGames();
     deliverGames(games);
	}
	
	
	
	/**
	 * The two checks are independent: when both hold, the list reaches super.b twice. Only the
	 * first check skips a null list. The field always holds the last list passed in.
	 */
	public void deliverGames (List<GamesDataModel> games) 
	{
	    if(e() && games != null) {
	        super.b(games);
	    }
	    this.games = games;

	    if(c()) {
	    	
	        super.b(games);
	    }

	    if(games != null) {
	        onGamesPublished(games);
	    }
	}
	
	
	public void publishGames(List<GamesDataModel> games) {
		super.a(games);
	    onGamesPublished(games);
	}

	/**
	 * Empty hook. deliverGames calls it only with a non-null list; publishGames passes any value.
	 */
	protected void onGamesPublished(List<GamesDataModel> projects) {
	}
	
	
	public List<GamesDataModel> loadGames() 
	{
		ScoreFeedParser c = new ScoreFeedParser();
		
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
		
		// Starts empty, so an exception thrown before the assignment, including a failed ArrayList
		// cast, returns an empty list.
		games = new ArrayList<GamesDataModel>();
		
		try 
		{
			if(("NFL").equals(league))
			{
				games = (ArrayList) c.parseNflSecondDayGames(gamesDataNFL);
			}
			else
			{
				games = (ArrayList) c.parseSecondDayGames(gamesDataGson);
				// Only the non-NFL list is sorted. NFL games keep parser order.
				Collections.sort(games, TabsPager.gameIdComparator);
			}
			
		} catch (Exception e1) {
		}
		
		return games;
	}
}
