/*
 * Runs on the main thread each time TabsTimerTask fires. It starts the next score load for the
 * league held in TheApplication: NflWeeksLoadTask for NFL and SportDatesLoadTask for any other
 * league. A new task object is made each time because an AsyncTask runs only once.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.AsyncTask;

import com.cyrovo.livescorebigfour.TheApplication;

class TabsRefresher implements Runnable {

    final TabsTimerTask task;

    TabsRefresher(TabsTimerTask tabstimertask) {

        task = tabstimertask;
    }

    @Override
    public void run() {

    	TheApplication theApp =(TheApplication)task.tabs.getApplicationContext();
        // scoresTask gates a new load, and in NFL mode a running nflTask does too, so a tick
        // during a load starts no second one.
        if ("NFL".equals(theApp.getLiga()) && task.tabs.nflTask != null
                && task.tabs.nflTask.getStatus() != AsyncTask.Status.FINISHED)
            return;
        // No scores task yet, so a load for the current league starts.
        if (task.tabs.scoresTask == null) {
            if ("NFL".equals(theApp.getLiga())) {
                task.tabs.nflTask = new NflWeeksLoadTask(task.tabs);
                task.tabs.nflTask.execute(new Void[0]);
            } else {
            	task.tabs.scoresTask = new SportDatesLoadTask(task.tabs);
            	task.tabs.scoresTask.execute(new Void[0]);
            }
        } else if (task.tabs.scoresTask.getStatus() == AsyncTask.Status.FINISHED) {
            if ("NFL".equals(theApp.getLiga())) {
                task.tabs.nflTask = new NflWeeksLoadTask(task.tabs);
                task.tabs.nflTask.execute(new Void[0]);
            } else {
            	task.tabs.scoresTask = new SportDatesLoadTask(task.tabs);
            	task.tabs.scoresTask.execute(new Void[0]);
            }
        }
    }
}
