/*
 * Builds a two-button alert dialog whose title and message come from string resource ids passed in
 * through the fragment's arguments. The OK and Cancel buttons are wired to listeners that hold
 * this fragment and act on its host activity.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.cyrovo.livescorebigfour.R;

public class AlertDialogFragment extends SherlockDialogFragment
{
	/**
	 * Keeps the ids in the arguments bundle rather than in fields, so onCreateDialog can read them
	 * again when the fragment is re-created.
	 */
	public static AlertDialogFragment newInstance(int title, int message) {
		AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
    
        frag.setArguments(args);
        return frag;
    }
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
        // Missing arguments read as 0. OK closes the host activity and Cancel calls
        // onDialogCancelled; both need a TabsPager host.
        int title = getArguments().getInt("title");
        int message = getArguments().getInt("message");

        return new AlertDialog.Builder(getActivity())
            .setIcon(R.drawable.alert_dialog_icon)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.alert_dialog_ok,
                new OkClickListener(this))
            .setNegativeButton(R.string.alert_dialog_cancel,
                new CancelClickListener(this))
            .create();
    }
}
