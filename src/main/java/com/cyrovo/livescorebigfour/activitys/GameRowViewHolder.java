/*
 * Groups the text and image views of one game row in package-private fields;
 * TabsPager.updateStatusIconVisibility reads statusText and sets statusIcon.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.widget.ImageView;
import android.widget.TextView;

class GameRowViewHolder {

    TextView awayScore;
    ImageView startedIcon;
    TextView homeTeam;
    TextView awayTeam;
    TextView statusText;
    ImageView statusIcon;
    TextView eventId;
    TextView headerTitle;
    TextView homeScore;

    GameRowViewHolder() {
    }
}
