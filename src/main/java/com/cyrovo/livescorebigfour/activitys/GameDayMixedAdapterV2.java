/*
 * Feeds a list that mixes date header rows with game rows, all held in one ArrayList of
 * GamesDataModel. getItemViewType maps headers to 0 and games to 1, and getViewTypeCount reports
 * 2. As a result, the list recycles a row only into a position of the same type, and the holder in
 * its tag has the slots that type fills. Header rows show the model's date. Game rows show id,
 * status, teams and scores, with the started flag choosing icon visibility and clickability.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.ArrayList;

public class GameDayMixedAdapterV2 extends ArrayAdapter
{
	
	LayoutInflater inflater;
	/**
	 * The same list passed to super. getCount, getItem and getModelAt all read it directly.
	 */
	ArrayList<GamesDataModel> items;
	Context context;
	int layoutResource;
	
	public GameDayMixedAdapterV2(Context context, int layoutResource,
			ArrayList<GamesDataModel> items) 
	{
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}
	
	public GamesDataModel getModelAt(int position) 
	{
	   return items.get(position);
	}

	public int getCount() 
	{
	    return items.size();
	}
	
	public Object getItem(int position) 
	{
	    return (getModelAt(position));
	}

	public int getItemViewType(int position) 
	{
		// Values must stay within 0 to getViewTypeCount() - 1.
		return ((items.get(position).getIsHeader() ? 0 : 1));
	}

	 @Override
	public View getView(int position, View convertView, ViewGroup viewGroup) 
	{
		  View row=convertView;
		  GamesDataModel model = getModelAt(position);
		  GameRowViewHolder holder = null;

		  // Layout and holder slots depend on the row type. A header holder fills only headerTitle.
		  if (null==row) 
		  {
			  if((model.getIsHeader()))
			  {
				row = inflater.inflate(R.layout.gameday_header, null);
				holder = new GameRowViewHolder();
				holder.headerTitle = (TextView)row.findViewById(R.id.list_header_title);
				row.setTag(holder);
			  }
			  else
			  {
				  row = inflater.inflate(R.layout.lv_gameday, null);
				  holder = new GameRowViewHolder();
				  holder.eventId = (TextView)row.findViewById(R.id.tvHdnEventId);
		          holder.statusText = (TextView)row.findViewById(R.id.tvGameStatus);
		          holder.awayTeam = (TextView)row.findViewById(R.id.tvAwayTeam);
		          holder.homeTeam = (TextView)row.findViewById(R.id.tvHomeTeam);
		          holder.awayScore = (TextView)row.findViewById(R.id.tvAwayTeamScore);
		          holder.homeScore = (TextView)row.findViewById(R.id.tvHomeTeamScore);
		          holder.startedIcon = (ImageView)row.findViewById(R.id.tvGameStarted);
		          holder.statusIcon = (ImageView)row.findViewById(R.id.ivLive);
		          
		          row.setTag(holder);
			  }
		  }
		  else 
		  {
			// The recycled row shares this position's view type, so its holder matches the branch
			// taken below.
			holder=(GameRowViewHolder)row.getTag();
		  }
		  
		    if((model.getIsHeader()))
		    {
		    	holder.headerTitle.setText(model.getDate());
		    	row.setClickable(true);
		    }
		    else
		    {
		        holder.eventId.setText(model.getId());
		        holder.statusText.setText(model.getStatus());
		        holder.awayTeam.setText(model.getAwayTeam());
		        holder.homeTeam.setText(model.getHomeTeam());
		        holder.awayScore.setText(model.getAwayTeamScore());
		        holder.homeScore.setText(model.getHomeTeamScore());
		        holder.startedIcon.setTag(model.getStarted());
	        
		        // For example, "TRUE" shows the icon and makes the row non-clickable, while
		        // "false" hides the icon, keeping its space, and makes the row clickable. Each
		        // branch sets both values, clearing what a recycled row kept from its previous
		        // item. getStarted must not return null.
		        if(("true").equals(model.getStarted().toLowerCase()))
		        {
		        	holder.startedIcon.setVisibility(View.VISIBLE);
		        	row.setClickable(false);
		        }
		        else
		        {
		        	holder.startedIcon.setVisibility(View.INVISIBLE);
		        	row.setClickable(true);
		        }
		        TabsPager.updateStatusIconVisibility(holder, model, context);
		    }
		    return (row);
		}
	 	
	/**
	 * Must equal the number of distinct values getItemViewType returns, so adding a row type means
	 * raising it.
	 */
	@Override
	public int getViewTypeCount() 
	{
		return(2);
	}
}
