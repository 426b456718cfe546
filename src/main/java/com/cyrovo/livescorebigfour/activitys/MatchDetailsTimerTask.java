/*
 * Fires on the Timer's own thread and only posts a MatchDetailsRefresher to the given Handler, so
 * the loader starts on that Handler's thread.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.Handler;

import java.util.TimerTask;

class MatchDetailsTimerTask extends TimerTask {

    final MatchDetails details;
    final Handler handler;

    MatchDetailsTimerTask(MatchDetails matchdetails, Handler handler1) {

        details = matchdetails;
        handler = handler1;
    }

    @Override
    public void run() {

        handler.post(new MatchDetailsRefresher(this));
    }
}
