package com.astuetz.viewpager.extensions;

/**
 * Stub for the tab strip's provider: what the pager's adapter tells PagerSlidingTabStrip.
 */
public interface g {
	/** The number of tabs. */
	int a();

	/** The title of tab i. */
	String a(int i);

	/** The page that tab i shows. */
	int b(int i);

	/** The tab of page position. */
	int c(int position);
}
