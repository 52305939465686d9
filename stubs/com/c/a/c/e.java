package com.c.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Stub for the image loader's storage helper: its cache folder, from universal-image-loader.
 */
public final class e {
	public static File a(Context context) {
		return StorageUtils.getCacheDirectory(context);
	}
}
