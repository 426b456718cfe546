/*
 * Fetches a league's standings page off the main thread and shows it in the Standings activity's
 * WebView. The key is the first argument prefixed with "standings_" and appended to the same
 * service-base resource that game details use. The answer is loaded as finished HTML. Whatever the
 * outcome, the spinner is hidden and the activity's ad load is requested.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.AsyncTask;
import android.util.Base64;

import com.cyrovo.livescorebigfour.R;
import com.cyrovo.livescorebigfour.helpers.ScoreFeedParser;

class StandingsLoader extends
        AsyncTask<String, Void, String> {

    final Standings activity;

    StandingsLoader(Standings standings) {

        super();
        activity = standings;
    }

    protected String fetchStandings(String args[]) {

        // Stays empty when anything throws, and showStandings reads that as a failed fetch.
        String s = "";
        ScoreFeedParser scoreFeedParser;
        try {
            scoreFeedParser = new ScoreFeedParser();
            // For example, args[0] "nhl" requests the base followed by "standings_nhl"; later
            // elements are ignored.
            s = scoreFeedParser.fetchJson(
                    activity.getString(R.string.narogLSAService) + "standings_" + args[0]);
        } catch (Exception exception) {
        }
        return s;
    }

    protected void showStandings(String s) {

        // A non-empty response is loaded as a full HTML page. An empty one shows an error naming
        // the league in upper case. Pages go in as base64, since a data URL ends at a raw '#'.
        if (!"".equals(s)) {
            activity.standingsView.loadData(Base64.encodeToString(s.getBytes(), Base64.NO_WRAP),
                    "text/html; charset=UTF-8", "base64");
            activity.standingsView.reload();
        } else {
            // getLiga() must not be null here, because toUpperCase is called on it.
            String s1 = "<html><body bgcolor=\"#252525\" text=\"white\" align=\"center\">"
                    + "Error getting "
                    + activity.getLiga().toUpperCase()
                    + " standings. "
                    + "<br>"
                    + "Check your network connection." + "</body></html>";
            activity.standingsView.loadData(Base64.encodeToString(s1.getBytes(), Base64.NO_WRAP),
                    "text/html; charset=UTF-8", "base64");
            activity.standingsView.reload();
        }
        activity.setSupportProgressBarIndeterminateVisibility(false);
        activity.loadAd();
    }

    @Override
    protected String doInBackground(String[] aparams) {

        // Runs on a worker thread; showStandings runs afterwards on the main thread.
        return fetchStandings(aparams);
    }

    @Override
    protected void onPostExecute(String s) {

        showStandings(s);
    }

}
