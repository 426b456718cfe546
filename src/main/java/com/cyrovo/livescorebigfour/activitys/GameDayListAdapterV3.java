/*
 * Supplies list rows for a day's games. getView inflates the lv_gameday row only when no recycled
 * view is given and caches its child views in a GameRowViewHolder stored as the view's tag. It
 * then copies id, status, team names and scores from the GamesDataModel at that position. The
 * started flag decides the started icon and whether the row is clickable, and
 * TabsPager.updateStatusIconVisibility handles the status icon.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.pojos.GamesDataModel;

import java.util.List;

public class GameDayListAdapterV3 extends ArrayAdapter<GamesDataModel>
{
	
	int layoutResource;
	private LayoutInflater inflater;
	Context context;
	
	
	  public GameDayListAdapterV3(Context _context, int _layoutResource, List<GamesDataModel> customGameDataModels) {
	    
	        super(_context, _layoutResource, customGameDataModels);

	        layoutResource = _layoutResource;
	        inflater = LayoutInflater.from(_context);
	        context = _context;
	    }


	 @SuppressLint({ "DefaultLocale" })
	@Override
	    public View getView(int position, View convertView, ViewGroup parent) {


	        GamesDataModel customGameDataModel = getItem(position);

	        GameRowViewHolder holder;

	        // With no recycled row, the child views are looked up once and kept in the holder. A
	        // recycled row hands them back through its tag, so only the data binding below
	        // repeats.
	        if (convertView == null) {

	            convertView = inflater.inflate(R.layout.lv_gameday, null);

	            holder = new GameRowViewHolder();
	            holder.eventId = (TextView)convertView.findViewById(R.id.tvHdnEventId);
	            holder.statusText = (TextView)convertView.findViewById(R.id.tvGameStatus);
	            holder.awayTeam = (TextView)convertView.findViewById(R.id.tvAwayTeam);
	            holder.homeTeam = (TextView)convertView.findViewById(R.id.tvHomeTeam);
	            holder.awayScore = (TextView)convertView.findViewById(R.id.tvAwayTeamScore);
	            holder.homeScore = (TextView)convertView.findViewById(R.id.tvHomeTeamScore);
	            holder.startedIcon = (ImageView)convertView.findViewById(R.id.tvGameStarted);
	            holder.statusIcon = (ImageView)convertView.findViewById(R.id.ivLive);
	            
	            convertView.setTag(holder);

	        }
	        else {
	            holder = (GameRowViewHolder)convertView.getTag();
	        }

	        
	        holder.eventId.setText(customGameDataModel.getId());
	        holder.statusText.setText(customGameDataModel.getStatus());
	        holder.awayTeam.setText(customGameDataModel.getAwayTeam());
	        holder.homeTeam.setText(customGameDataModel.getHomeTeam());
	        holder.awayScore.setText(customGameDataModel.getAwayTeamScore());
	        holder.homeScore.setText(customGameDataModel.getHomeTeamScore());
	        holder.startedIcon.setTag(customGameDataModel.getStarted());
	        
	        // Matches without regard to case: "TRUE" shows the icon and makes the row
	        // non-clickable, while "false" or any other text hides the icon, keeping its space,
	        // and makes the row clickable. Each branch sets both values so a recycled row drops
	        // the previous item's settings. getStarted must not return null here.
	        if(("true").equals(customGameDataModel.getStarted().toLowerCase()))
	        {
	        	holder.startedIcon.setVisibility(View.VISIBLE);
	        	convertView.setClickable(false);
	        	
	        }
	        else
	        {
	        	holder.startedIcon.setVisibility(View.INVISIBLE);
	        	convertView.setClickable(true);
	        }
	        TabsPager.updateStatusIconVisibility(holder, customGameDataModel, context);
	        return convertView;
	    }
}
