/*
 * Dialog button listener that casts the fragment's host activity to TabsPager and tells it the
 * dialog was cancelled.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final AlertDialogFragment fragment;
	
	CancelClickListener(AlertDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) 
	{
		TabsPager tabs = ((TabsPager)fragment.getActivity());
		tabs.onDialogCancelled();
	}
}
