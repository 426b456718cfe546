package com.cyrovo.livescorebigfour.activitys;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one game row; fields are set by the caller.
 */
class GameRowViewHolder {

    TextView gameTime;
    ImageView logo;
    TextView awayScore;
    TextView homeScore;
    TextView statusText;
    ImageView statusIcon;
    TextView awayTeam;
    TextView homeTeam;
    TextView venue;

    GameRowViewHolder() {
    }
}
