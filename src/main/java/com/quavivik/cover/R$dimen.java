package com.quavivik.cover;

/**
 * Dimension resource ids. The values must match the packaged resource table.
 */
public final class R$dimen
{
	public static final int activity_horizontal_margin = 2131230720;

	public static final int activity_vertical_margin = 2131230721;
}
