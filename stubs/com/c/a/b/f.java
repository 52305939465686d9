package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stub for the app's image loader: the shared loader, handing on to universal-image-loader.
 */
public final class f {
	private static final f INSTANCE = new f();

	public static f a() {
		return INSTANCE;
	}

	/** Initialises the shared loader; a second call keeps the first configuration. */
	public void a(g config) {
		ImageLoader.getInstance().init(config.configuration);
	}

	/** Loads url into view, and calls listener.a() once the image is shown. */
	public void a(String url, ImageView view, final com.c.a.b.a.d listener) {
		ImageLoader.getInstance().displayImage(url, view, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a();
			}
		});
	}
}
