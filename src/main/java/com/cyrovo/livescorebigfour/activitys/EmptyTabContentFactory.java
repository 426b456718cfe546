/*
 * Gives TabHost tabs blank content: each request builds a new plain View from the stored context
 * and ignores the tag. The owning FragmentTabAdapter is only kept in a field.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class EmptyTabContentFactory implements TabHost.TabContentFactory {

    public EmptyTabContentFactory(FragmentTabAdapter fragmentTabAdapter, Context context) {

        owner = fragmentTabAdapter;
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {

        // A new empty View on every call, with zero minimum size so it takes no space of its own.
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }

    final FragmentTabAdapter owner;
    private Context context;
}
