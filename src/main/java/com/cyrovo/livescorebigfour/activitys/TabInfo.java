/*
 * Holds one tab's tag, the Class it shows and its argument Bundle, together with the
 * FragmentTabAdapter that owns it. All four are set once in the constructor.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.os.Bundle;

final class TabInfo {

    TabInfo(FragmentTabAdapter owner, String tag, Class<?> tabClass,
            Bundle args) {

        this.owner = owner;
        this.tag = tag;
        this.tabClass = tabClass;
        this.args = args;
    }

    final FragmentTabAdapter owner;
    private String tag;
    Class<?> tabClass;
    Bundle args;
}
