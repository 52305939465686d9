package com.quavivik.cover;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.quavivik.cover.model.AppItem;

import java.io.File;

/**
 * Downloads an app through DownloadService and hands a downloaded apk to the package installer.
 */
final class ApkInstaller {
	/**
	 * Returns null for a view that shows no bitmap yet.
	 */
	static Bitmap drawableToBitmap(Drawable drawable) {
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	static boolean isInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The extras are the ones DownloadRunnable reads.
	 */
	static void install(Context context, AppItem app, Bitmap bitmap, int icon) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("app", app);
		intent.putExtra("bitmap", bitmap);
		intent.putExtra("icon", icon);
		context.startService(intent);
	}

	static void install(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
