package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives every tab an empty, zero-sized View; the tag argument is ignored.
 */
class EmptyTabContentFactory implements TabHost.TabContentFactory {

    public EmptyTabContentFactory(FragmentTabAdapter fragmentTabAdapter, Context context) {

        owner = fragmentTabAdapter;
        this.context = context;
    }

    @Override
    public View createTabContent(String s) {

        Object obj = new View(context);
        ((View) (obj)).setMinimumWidth(0);
        ((View) (obj)).setMinimumHeight(0);
        return ((View) (obj));
    }

    final FragmentTabAdapter owner;
    private Context context;
}
