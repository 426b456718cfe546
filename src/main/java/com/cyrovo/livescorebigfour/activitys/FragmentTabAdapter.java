/*
 * Keeps a TabHost and a ViewPager on the same index by serving as the pager's adapter and
 * listening to both widgets. The constructor wires everything at once, so both views must exist
 * before it runs; addTab is then called once per tab, in display order. The index is the only link
 * between the two sides, and fragments are built lazily from each tab's stored class and
 * arguments.
 */
package com.cyrovo.livescorebigfour.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Joins the tab host and the pager: one page per tab, a tab change moves the pager and a page
 * change moves the tab. It sets itself as the pager's adapter and as both listeners.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter implements
		TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	private final Context context;
	private final TabHost tabHost;
	private final ViewPager pager;
	/**
	 * Parallel to the tab host: entry i describes tab i and page i.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

	public FragmentTabAdapter(FragmentActivity activity, Context context,
			TabHost tabHost, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		this.context = context;
		this.tabHost = tabHost;
		this.pager = pager;
		tabHost.setOnTabChangedListener(this);
		pager.setAdapter(this);
		pager.setOnPageChangeListener(this);
	}

	public void addTab(TabHost.TabSpec tabSpec, Class<?> tabClass, Bundle args) {
		tabSpec.setContent(new EmptyTabContentFactory(this, context));
		tabs.add(new TabInfo(this, tabSpec.getTag(), tabClass, args));
		tabHost.addTab(tabSpec);
		// Lets the pager re-read getCount after the list has grown.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		TabInfo info = tabs.get(position);
		return Fragment.instantiate(context, info.tabClass.getName(), info.args);
	}

	@Override
	public void onTabChanged(String tabId) {
		// Uses the tab host's index and ignores tabId; since each side only passes the index
		// across, the exchange settles once both widgets show the same one.
		pager.setCurrentItem(tabHost.getCurrentTab());
	}

	@Override
	public void onPageSelected(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
