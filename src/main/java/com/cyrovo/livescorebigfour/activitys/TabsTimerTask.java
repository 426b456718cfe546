/*
 * Fires on the Timer's background thread and passes the work as a TabsRefresher to the Handler
 * made in startAutoRefresh, so each load starts on the main thread.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.Handler;

import java.util.TimerTask;

class TabsTimerTask extends TimerTask {

    final TabsPager tabs;
    final Handler handler;

    TabsTimerTask(TabsPager tabspager, Handler handler1) {

        tabs = tabspager;
        handler = handler1;
    }

    @Override
    public void run() {

        handler.post(new TabsRefresher(this));
    }
}
