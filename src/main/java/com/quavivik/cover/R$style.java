package com.quavivik.cover;

/**
 * Style resource ids. The values must match the packaged resource table.
 */
public final class R$style
{
	public static final int AppBaseTheme = 2131296256;

	public static final int AppTheme = 2131296257;

	public static final int CoverTheme = 2131296258;

	public static final int MyAnimation = 2131296259;

	public static final int MyAnimation_Window = 2131296260;
}
