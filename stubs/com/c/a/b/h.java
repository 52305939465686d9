package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Stub for the image loader's configuration builder, handing on to universal-image-loader's.
 */
public final class h {
	private final ImageLoaderConfiguration.Builder builder;

	public h(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Display options used when a load names none. */
	public h a(d_2 options) {
		builder.defaultDisplayImageOptions(options.options);
		return this;
	}

	/** Keeps one size of each image in memory. */
	public h a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Loads the newest request first. */
	public h b() {
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		return this;
	}

	/** Names the disk cache's files. */
	public h a(com.c.a.a.a.b.c fileNames) {
		builder.diskCacheFileNameGenerator(fileNames);
		return this;
	}

	public g c() {
		return new g(builder.build());
	}
}
