package com.quavivik.cover;

/**
 * Layout resource ids. The values must match the packaged resource table.
 */
public final class R$layout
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
