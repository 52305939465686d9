package com.quavivik.cover;

/**
 * Boolean resource ids. The values must match the packaged resource table.
 */
public final class R$bool
{
	public static final int ga_autoActivityTracking = 2131099648;

	public static final int ga_reportUncaughtExceptions = 2131099649;
}
