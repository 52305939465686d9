package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stub for the image loader's configuration, built by h.
 */
public final class g {
	final ImageLoaderConfiguration configuration;

	g(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
