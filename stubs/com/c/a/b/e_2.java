package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stub for the image loader's display options builder, handing on to universal-image-loader's.
 */
public final class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Keeps loaded images in memory. */
	public e_2 a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Keeps loaded images on disk. */
	public e_2 b() {
		builder.cacheOnDisk(true);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public d_2 c() {
		return new d_2(builder.build());
	}
}
