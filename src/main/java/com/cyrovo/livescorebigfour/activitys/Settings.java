/*
 * Shows the auto-refresh choices as a single-choice list, checks the stored one on open, and saves
 * a new choice as soon as a row is tapped.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;

/**
 * Lists the auto-refresh intervals. A tap stores the chosen one in milliseconds under
 * "AutorefReshInterval" in the default SharedPreferences, where TabsPager and MatchDetails read it
 * on their next resume.
 */
public class Settings extends SherlockListActivity {

	/**
	 * Parallel to labels: row i shows labels[i] and saves intervals[i], in milliseconds; e.g. row
	 * 2 saves 60000.
	 */
	static final int[] intervals = { 30000, 45000, 60000, 120000, 300000 };
	static final String[] labels = { "30 seconds", "45 seconds", "1 minute",
			"2 minutes", "5 minutes" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, labels));
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// 45000 is the interval TabsPager uses when none is stored.
		int current = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"AutorefReshInterval", 45000);
		// Only an exact match is checked, so a stored value outside intervals leaves every row
		// unchecked.
		for (int i = 0; i < intervals.length; i++) {
			if (intervals[i] == current)
				getListView().setItemChecked(i, true);
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		// position indexes intervals directly, which holds because the adapter shows labels in the
		// same order.
		editor.putInt("AutorefReshInterval", intervals[position]);
		editor.commit();
		l.setItemChecked(position, true);
	}
}
