package com.quavivik.cover;

/**
 * Attribute ids. The arrays in R$styleable list these same values, so the two files must change
 * together.
 */
public final class R$attr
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
