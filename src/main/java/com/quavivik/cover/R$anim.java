package com.quavivik.cover;

/**
 * Animation resource ids. The values must match the packaged resource table, so change the
 * resources rather than these numbers.
 */
public final class R$anim
{
	public static final int nothing = 2130968577;

	public static final int push_left_in = 2130968579;

	public static final int push_left_out = 2130968580;

	public static final int push_right_in = 2130968581;

	public static final int push_right_out = 2130968582;
}
