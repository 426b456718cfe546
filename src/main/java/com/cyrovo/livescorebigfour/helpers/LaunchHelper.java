/*
 * Decides at each launch whether to show a rate-this-app dialog, keeping its counters in the
 * private "LaunchHelper" preferences. init stores the thresholds and host activity in static
 * fields, so it must run before onLaunch; onLaunch updates the counters and then tests them, and
 * showRateDialog builds the dialog on that host. The dontShowAgain flag, set by either button,
 * ends all later counting.
 */
package com.cyrovo.livescorebigfour.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, once enough days and launches have passed (or in debug), asks once on the
 * host activity to rate the app. After Rate or No thanks it does not ask again.
 */
public class LaunchHelper {

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static int daysUntilPrompt;
	private static int launchesUntilPrompt;
	private static boolean debug;
	private static Activity host;

	public static void init(Context context, int days, int launches,
			boolean debugMode, Activity hostActivity) {
		daysUntilPrompt = days;
		launchesUntilPrompt = launches;
		debug = debugMode;
		host = hostActivity;
	}

	public static void onLaunch(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(
				"LaunchHelper", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontShowAgain", false))
			return;

		// The count is raised, and on the very first call firstLaunch is set, before the test, so
		// the first launch already counts as 1.
		long launchCount = prefs.getLong("launchCount", 0) + 1;
		long firstLaunch = prefs.getLong("firstLaunch", 0);
		if (firstLaunch == 0)
			firstLaunch = System.currentTimeMillis();
		prefs.edit().putLong("launchCount", launchCount)
				.putLong("firstLaunch", firstLaunch).commit();

		// Example: with days 3 and launches 5, the prompt appears from the fifth launch once now
		// is at least firstLaunch + 259,200,000 ms. debug skips both thresholds but not
		// dontShowAgain, which returned earlier. Leaving the dialog without pressing a button sets
		// no flag, so the prompt returns on the next launch that qualifies.
		if (debug || (launchCount >= launchesUntilPrompt && System
				.currentTimeMillis() >= firstLaunch + daysUntilPrompt * DAY_MILLIS)) {
			showRateDialog(prefs);
		}
	}

	static void showRateDialog(final SharedPreferences prefs) {
		final Activity activity = host;
		DialogInterface.OnClickListener stopAsking = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontShowAgain", true).commit();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + activity.getPackageName())));
				}
				dialog.dismiss();
			}
		};
		new AlertDialog.Builder(activity)
				.setTitle("Rate this app")
				.setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate", stopAsking)
				.setNegativeButton("No thanks", stopAsking).show();
	}
}
