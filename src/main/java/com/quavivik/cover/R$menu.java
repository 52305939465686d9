package com.quavivik.cover;

/**
 * Menu resource ids. The values must match the packaged resource table.
 */
public final class R$menu
{
	public static final int main = 2131492865;
}
