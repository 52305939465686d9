package com.quavivik.cover;

/**
 * Color resource ids. The values must match the packaged resource table.
 */
public final class R$color
{
	public static final int background_tab_pressed = 2131165184;
}
