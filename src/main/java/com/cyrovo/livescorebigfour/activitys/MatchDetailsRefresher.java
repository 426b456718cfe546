/*
 * Runs on the Handler's thread each time MatchDetailsTimerTask fires. It starts a new
 * MatchDetailsLoader for the activity unless the previous loader is still pending or running.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.AsyncTask;

class MatchDetailsRefresher implements Runnable {

    final MatchDetailsTimerTask refreshTask;

    MatchDetailsRefresher(MatchDetailsTimerTask matchdetailstimertask) {

        refreshTask = matchdetailstimertask;
    
    }

    @Override
    public void run() {

        // A new loader is made each time because an AsyncTask runs only once. The key joins league
        // and event id with an underscore: league "NBA" and id "401" give "NBA_401".
        if (refreshTask.details.refreshTask == null) {
            refreshTask.details.refreshTask = new MatchDetailsLoader(
                    refreshTask.details);
            refreshTask.details.refreshTask
                    .execute(new String[] {refreshTask.details.getLiga() + "_"
                            + refreshTask.details.getEventId()});
        } else if (refreshTask.details.refreshTask.getStatus() == 
        		AsyncTask.Status.FINISHED) {
            refreshTask.details.refreshTask = new MatchDetailsLoader(
                    refreshTask.details);
            refreshTask.details.refreshTask
                    .execute(new String[] {refreshTask.details.getLiga() + "_"
                            + refreshTask.details.getEventId()});
        }
    }
}
