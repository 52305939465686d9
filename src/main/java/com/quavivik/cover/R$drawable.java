package com.quavivik.cover;

/**
 * Drawable resource ids. The values must match the packaged resource table, so add or rename
 * drawables in the resources, not here.
 */
public final class R$drawable
{
	public static final int activity_bg = 2130837509;

	public static final int background_tab = 2130837516;

	/**
	 * This shares its name with R$id.btn_next but is a different resource type with its own value.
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
