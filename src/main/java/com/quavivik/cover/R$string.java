package com.quavivik.cover;

/**
 * String resource ids. The values must match the packaged resource table.
 */
public final class R$string
{
	public static final int action_settings = 2131034114;

	public static final int app_name = 2131034113;

	public static final int ga_trackingId = 2131034112;

	public static final int hello_world = 2131034115;

	public static final int next_activity = 2131034116;
}
