package com.quavivik.cover;

/**
 * Each index constant below is a position in its array, and it must follow any reordering of that
 * array.
 */
public final class R$styleable
{
	/**
	 * Attribute ids in ascending order. indicatorColor is index 0 and textAllCaps is index 10.
	 */
	public static final int[] PagerSlidingTabStrip = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };

	public static final int PagerSlidingTabStrip_dividerColor = 2;

	public static final int PagerSlidingTabStrip_dividerPadding = 5;

	public static final int PagerSlidingTabStrip_indicatorColor = 0;

	public static final int PagerSlidingTabStrip_indicatorHeight = 3;

	public static final int PagerSlidingTabStrip_scrollOffset = 7;

	public static final int PagerSlidingTabStrip_shouldExpand = 9;

	public static final int PagerSlidingTabStrip_tabBackground = 8;

	public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;

	public static final int PagerSlidingTabStrip_textAllCaps = 10;

	public static final int PagerSlidingTabStrip_underlineColor = 1;

	public static final int PagerSlidingTabStrip_underlineHeight = 4;

	/**
	 * handle is index 0 and animateOnClick is index 5, matching the constants below.
	 */
	public static final int[] UpToDownSlidingDrawer = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973 };

	public static final int UpToDownSlidingDrawer_allowSingleTap = 4;

	public static final int UpToDownSlidingDrawer_animateOnClick = 5;

	public static final int UpToDownSlidingDrawer_bottomOffset = 2;

	public static final int UpToDownSlidingDrawer_content = 1;

	public static final int UpToDownSlidingDrawer_handle = 0;

	public static final int UpToDownSlidingDrawer_topOffset = 3;
}
