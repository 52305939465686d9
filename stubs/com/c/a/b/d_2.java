package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stub for the image loader's display options, built by e_2.
 */
public final class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
