/*
 * Loads one game's details off the main thread and puts them into the MatchDetails screen.
 * doInBackground appends the first argument to a service-base string resource and fetches it
 * through ScoreFeedParser. onPostExecute then fills two WebViews and the score views, or shows an
 * error page when the answer is empty. Each run ends by showing the refresh item again, hiding the
 * spinner and asking the activity to load its ad.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Base64;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;

class MatchDetailsLoader extends
        AsyncTask<String, Void, String> {

    final MatchDetails activity;

    MatchDetailsLoader(MatchDetails matchdetails) {

        super();
        activity = matchdetails;
    }

    protected String fetchDetails(String details[]) {

        // Starts empty so that any failure, a thrown exception included, reaches showDetails as an
        // empty string and takes its error branch.
        String s = "";
        ScoreFeedParser scoreFeedParser;
        try {
            scoreFeedParser = new ScoreFeedParser();
            // Only details[0] is used, appended straight to the base with no separator; for
            // example "NBA_401" from MatchDetailsRefresher.
            s = scoreFeedParser.fetchJson(activity
                    .getString(R.string.narogLSAService)
                    + details[0]);
        } catch (Exception exception) {
        }
        return s;
    }

    /**
     * Runs on the main thread through onPostExecute, so it may touch the activity's views.
     */
    protected void showDetails(String s) {

        // The answer can come before the options menu exists; onCreateOptionsMenu then shows it.
        if (activity.refreshItem != null)
            activity.refreshItem.setVisible(true);
        activity.setSupportProgressBarIndeterminateVisibility(false);
        if (!"".equals(s)) {
            // The response must split on "@" into at least four parts: [0] details HTML, [1] away
            // score, [2] home score, [3] status HTML. Fewer parts throw. Pages go in as base64,
            // since a data URL ends at a raw '#'.
            String as[] = s.split("@");
            activity.detailsView.loadData(Base64.encodeToString(as[0].getBytes(), Base64.NO_WRAP),
                    "text/html; charset=UTF-8", "base64");
            activity.detailsView.reload();
            activity.gameStatusView.loadData(Base64.encodeToString(as[3].getBytes(), Base64.NO_WRAP),
                    "text/html; charset=UTF-8", "base64");
            activity.gameStatusView.reload();
            // Team names come from the activity, not from the response, so between refreshes only
            // the pages and scores change.
            activity.homeTeamView.setText(activity.getHomeTeam());
            activity.awayTeamView.setText(activity.getAwayTeam());
            activity.awayScoreView.setText(as[1]);
            activity.homeScoreView.setText(as[2]);
            activity.awayScoreView.setTextColor(Color.WHITE);
            activity.homeScoreView.setTextColor(Color.WHITE);
            if (activity.isLive()) {

            }
        } else {
            // Only detailsView gets this page; gameStatusView, the team names and the scores keep
            // whatever an earlier run put there.
            String s1 = "<html><body bgcolor=\"#252525\" text=\"white\" align=\"center\">"
                    + "Error getting game details. "
                    + "<br>"
                    + "Check your network connection." + "</body></html>";
            activity.detailsView.loadData(Base64.encodeToString(s1.getBytes(), Base64.NO_WRAP),
                    "text/html; charset=UTF-8", "base64");
            activity.detailsView.reload();
        }
        // Called in both branches, so the ad is requested even when the fetch fails.
        activity.loadAd();
    }

    @Override
    protected String doInBackground(String[] aparams) {

        // Runs on a worker thread, which is why the network fetch happens here and not in
        // showDetails.
        return fetchDetails(aparams);
    }

    @Override
    protected void onPostExecute(String s) {

        showDetails(s);
    }

}
