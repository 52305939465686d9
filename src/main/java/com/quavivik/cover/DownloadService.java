/*
 * Downloads requested apps in the background and holds a partial wake lock from onCreate to
 * onDestroy. Each start request carries an app item. If that app's apk is already in the cache
 * directory it is installed at once; otherwise its URL is queued and a worker thread is started
 * with the intent and start id. The URL queue also filters out repeated requests and decides when
 * the service may stop.
 */
package com.quavivik.cover;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.quavivik.cover.model.AppItem;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadService extends Service {
	private PowerManager.WakeLock wakeLock;
	com.d.a.p httpClient;

	NotificationManager notificationManager;
	
	ConcurrentLinkedQueue pendingApps;

	// The start id of the last request whose queueing is done; a worker that finds the queue empty
	// stops the service with it, so a request that came in since keeps the service running.
	volatile int lastStartId;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager manager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
		wakeLock.acquire();
		
		httpClient =  new com.d.a.p();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		pendingApps = new ConcurrentLinkedQueue();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		wakeLock.release();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppItem item = intent.getParcelableExtra("app");
		// A request is ignored when its URL is already queued. The cached file name is the
		// MD5-based name generated from the package name plus ".apk", the same name
		// InstalledReceiver checks.
		if(item != null && !pendingApps.contains(item.url)){
			File dir = StorageUtils.getCacheDirectory(getApplicationContext());
			String fileName = new Md5FileNameGenerator().generate(item.packageName);
			File apk = new File(dir, fileName + ".apk");
			if (apk.exists()) {
				ApkInstaller.install(getApplicationContext(), apk);
			}else{
			    pendingApps.add(item.url);
			    Toast.makeText(getApplicationContext(), "开始下载" + item.name, Toast.LENGTH_SHORT).show();
			    new Thread(new DownloadRunnable(this, intent, startId)).start();
			}
		}
		lastStartId = startId;
		// If nothing is queued, for example because the apk was installed straight from the cache,
		// the service stops right away.
		if (pendingApps.isEmpty()) {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}
}
