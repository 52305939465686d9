/*
 * Handles package install and removal broadcasts. An install is reported to the event tracker and
 * logged only when a cached apk exists under the name DownloadService gives it; removals are only
 * logged.
 */
package com.quavivik.cover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class InstalledReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			String packageName = intent.getDataString();
			try {
				// The data string has the form "package:<name>". If splitting fails, the exception
				// is printed and the full string is used as the name.
				packageName = packageName.split(":")[1];
			} catch (Exception e) {
				e.printStackTrace();
			}
			File dir = StorageUtils.getCacheDirectory(context);
			String fileName = new Md5FileNameGenerator().generate(packageName);
			File apk = new File(dir, fileName + ".apk");
			if (apk.exists()) {
				EventTracker.trackEvent(context, "安装" + packageName);
				Log.i("appwatch", "安装了 :" + packageName);
			}
		}
		if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")){
			Log.i("appwatch", "卸载了 :" + intent.getDataString());
		}
	}
}
