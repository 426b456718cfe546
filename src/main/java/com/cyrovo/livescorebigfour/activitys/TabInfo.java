package com.cyrovo.livescorebigfour.activitys;

import android.os.Bundle;

/**
 * Per-tab record of tag, tab class and argument Bundle.
 */
final class TabInfo {

    TabInfo(FragmentTabAdapter fragmenttabadapter, String s, Class class1,
            Bundle bundle) {

        owner = fragmenttabadapter;
        tag = s;
        tabClass = class1;
        args = bundle;
    }

    final FragmentTabAdapter owner;
    private String tag;
    Class<?> tabClass;
    Bundle args;
}
