package com.quavivik.cover;

public final class R
{
	/**
	 * Animation resource ids. The values must match the packaged resource table, so change the
	 * resources rather than these numbers.
	 */
	public static final class anim
	{
		public static final int nothing = 2130968577;

		public static final int push_left_in = 2130968579;

		public static final int push_left_out = 2130968580;

		public static final int push_right_in = 2130968581;

		public static final int push_right_out = 2130968582;
	}

	/**
	 * Attribute ids. The arrays in R.styleable list these same values, so the two classes must change
	 * together.
	 */
	public static final class attr
	{
		public static final int allowSingleTap = 2130771972;

		public static final int animateOnClick = 2130771973;

		public static final int bottomOffset = 2130771970;

		public static final int content = 2130771969;

		public static final int dividerColor = 2130771976;

		public static final int dividerPadding = 2130771979;

		public static final int handle = 2130771968;

		public static final int indicatorColor = 2130771974;

		public static final int indicatorHeight = 2130771977;

		public static final int scrollOffset = 2130771981;

		public static final int shouldExpand = 2130771983;

		public static final int tabBackground = 2130771982;

		public static final int tabPaddingLeftRight = 2130771980;

		public static final int textAllCaps = 2130771984;

		public static final int topOffset = 2130771971;

		public static final int underlineColor = 2130771975;

		public static final int underlineHeight = 2130771978;
	}

	/**
	 * Boolean resource ids. The values must match the packaged resource table.
	 */
	public static final class bool
	{
		public static final int ga_autoActivityTracking = 2131099648;

		public static final int ga_reportUncaughtExceptions = 2131099649;
	}

	/**
	 * Color resource ids. The values must match the packaged resource table.
	 */
	public static final class color
	{
		public static final int background_tab_pressed = 2131165184;
	}

	/**
	 * Dimension resource ids. The values must match the packaged resource table.
	 */
	public static final class dimen
	{
		public static final int activity_horizontal_margin = 2131230720;

		public static final int activity_vertical_margin = 2131230721;
	}

	/**
	 * Drawable resource ids. The values must match the packaged resource table, so add or rename
	 * drawables in the resources, not here.
	 */
	public static final class drawable
	{
		public static final int activity_bg = 2130837509;

		public static final int background_tab = 2130837516;

		/**
		 * This shares its name with R.id.btn_next but is a different resource type with its own value.
		 */
		public static final int btn_next = 2130837540;

		public static final int demo_icon = 2130837572;

		public static final int demo_icon2 = 2130837573;

		public static final int download_progress = 2130837581;

		public static final int gridview_row_icon_background = 2130837597;

		public static final int gridview_row_title = 2130837598;

		public static final int griphook = 2130837599;

		public static final int ic_launcher = 2130837607;

		public static final int ico_btn = 2130837609;

		public static final int icon_bg = 2130837623;

		public static final int image_bottom = 2130837641;

		public static final int image_tab = 2130837642;

		public static final int image_tab_shadow = 2130837643;

		public static final int image_top = 2130837644;

		public static final int indicator_bg = 2130837645;

		public static final int indicator_checked = 2130837646;

		public static final int indicator_unchecked = 2130837647;

		public static final int tag = 2130837709;

		public static final int tag_new = 2130837710;
	}

	/**
	 * View ids used to look up views. The values must match the ids in the packaged layouts.
	 */
	public static final class id
	{
		public static final int action_settings = 2131362227;

		public static final int app_title = 2131361831;

		public static final int bottomList = 2131361832;

		public static final int bottom_icon = 2131362015;

		public static final int bottom_title = 2131362016;

		public static final int btn_next = 2131361830;

		public static final int download_icon = 2131361983;

		/**
		 * This shares its name with R.drawable.download_progress but is a separate id.
		 */
		public static final int download_progress = 2131361984;

		public static final int download_title = 2131361985;

		public static final int dragview = 2131361837;

		public static final int first_row = 2131362010;

		public static final int imageView1 = 2131361809;

		public static final int image_bottom = 2131361836;

		public static final int indicator_container = 2131361835;

		public static final int row_icon = 2131361927;

		public static final int row_title = 2131361928;

		public static final int second_row = 2131362011;

		public static final int sliding_layout = 2131361829;

		public static final int tabs = 2131361833;

		public static final int third_row = 2131362012;

		public static final int viewpage = 2131361834;
	}

	/**
	 * Layout resource ids. The values must match the packaged resource table.
	 */
	public static final class layout
	{
		public static final int activity_cover = 2130903043;

		public static final int activity_next = 2130903046;

		public static final int app_list_row = 2130903053;

		public static final int download_notify = 2130903067;

		public static final int gridview_app_list = 2130903074;

		public static final int hot_app_item = 2130903077;

		public static final int hot_app_item_new = 2130903078;

		public static final int item = 2130903083;
	}

	/**
	 * Menu resource ids. The values must match the packaged resource table.
	 */
	public static final class menu
	{
		public static final int main = 2131492865;
	}

	/**
	 * String resource ids. The values must match the packaged resource table.
	 */
	public static final class string
	{
		public static final int action_settings = 2131034114;

		public static final int app_name = 2131034113;

		public static final int ga_trackingId = 2131034112;

		public static final int hello_world = 2131034115;

		public static final int next_activity = 2131034116;
	}

	/**
	 * Style resource ids. The values must match the packaged resource table.
	 */
	public static final class style
	{
		public static final int AppBaseTheme = 2131296256;

		public static final int AppTheme = 2131296257;

		public static final int CoverTheme = 2131296258;

		public static final int MyAnimation = 2131296259;

		public static final int MyAnimation_Window = 2131296260;
	}

	/**
	 * Each index constant below is a position in its array, and it must follow any reordering of that
	 * array.
	 */
	public static final class styleable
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
}
