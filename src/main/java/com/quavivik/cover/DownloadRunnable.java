/*
 * Downloads an app's APK in the background, shows progress in a notification, and then hands the
 * file to the installer. run reads the app, an optional bitmap and an icon id from the intent. If
 * an APK named from an MD5 hash of the package name is already cached, it installs that file.
 * Otherwise it streams the HTTP response into a .tmp file and renames it to .apk only after the
 * whole body has been read. It shares the service's HTTP client, notification manager and
 * pendingApps set, and the finally block stops the service once no download is pending.
 */
package com.quavivik.cover;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.quavivik.cover.model.AppItem;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

final class DownloadRunnable implements Runnable {
  final DownloadService service;

  Intent intent;
  
  int notificationId;
  
  DownloadRunnable(DownloadService service, Intent intent, int notificationId) {
    this.service = service;
    this.intent = intent;
    this.notificationId = notificationId;
  }

  @Override
  public final void run() {
	// Lowest priority, so download threads yield CPU time to other threads.
	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
	AppItem app = intent.getParcelableExtra("app");
	Bitmap bitmap = intent.getParcelableExtra("bitmap");
	// Gives -1 when the intent has no icon extra, and that value is used as the notification icon
	// as it stands.
	int icon=intent.getIntExtra("icon", -1);

	InputStream is = null;
	Notification notification=new Notification();
	// The notification gets a content intent that wraps an empty Intent.
	notification.contentIntent = PendingIntent.getActivity(service.getApplicationContext(),
			0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
	
	notification.icon=icon;
	notification.contentView = new RemoteViews(service.getPackageName(), R.layout.download_notify);
	if(bitmap!=null){
		notification.contentView.setImageViewBitmap(R.id.download_icon, bitmap);
	}
	notification.tickerText="下载开始";
	
    try {
      File dir = StorageUtils.getCacheDirectory(service.getApplicationContext());      
      // Hashing the package name gives a stable file name per app, so a finished download is found
      // at the .apk path and installed again without any network access.
      String fileName = new Md5FileNameGenerator().generate(app.packageName);
      File apkTempFile = new File(dir, fileName + ".tmp");
      File apkFile = new File(dir, fileName + ".apk");
      if (apkFile.exists()) {
        ApkInstaller.install(service.getApplicationContext(), apkFile);
        return;
      }
      URL url = new URL(app.url);
      HttpURLConnection conn = service.httpClient.openConnection(url);
      conn.setRequestMethod("GET");
      conn.setRequestProperty("Referer", "http://mis.example/");
      conn.connect();
      
      // Gives -1 when the response carries no length; this value is used as the progress bar
      // maximum.
      int shortFileSize = conn.getContentLength();
      
      is = conn.getInputStream();
      FileOutputStream os = null;
      final byte[] buffer = new byte[4096];
      long offset = 0;
      
      service.notificationManager.notify(notificationId, notification);
      long lastProgressSent = System.currentTimeMillis();
      boolean shouldInstall = false;
      try {
        int read;
        
        os = FileUtils.openOutputStream(apkTempFile);
        while (-1 != (read = is.read(buffer))) {
          os.write(buffer, 0, read);
          offset += read;

          long current = System.currentTimeMillis();
          long delta = current - lastProgressSent;
          // Updates the notification at most once every second. With reads at 0.4 s, 0.9 s and 1.3
          // s after the last update, only the 1.3 s read refreshes the notification.
          if (delta > 1000) {
  			notification.contentView.setProgressBar(R.id.download_progress, shortFileSize,(int) offset, false);
  			notification.contentView.setTextViewText(R.id.download_title, "正在下载 "+app.name+" 中");
  			service.notificationManager.notify(notificationId, notification);
  			lastProgressSent = current;
          }
        }
        // Reached only when read returns -1. Any exception in the loop is swallowed, so
        // shouldInstall stays false and the failure branch runs.
        shouldInstall = true;
      } catch (Exception e) {
          e.printStackTrace();
      } finally {
        IOUtils.closeQuietly(os);
      }
      // The partial .tmp file stays on disk; the next attempt truncates it, because
      // openOutputStream does not append.
      if (!shouldInstall) {
		notification.contentView.setTextViewText(R.id.download_title, "下载失败");
		notification.tickerText="下载失败";
		notification.contentView.setProgressBar(R.id.download_progress, shortFileSize,0, false);
		service.notificationManager.notify(notificationId, notification);
		return;
      }
      notification.contentView.setTextViewText(R.id.download_title, "下载已完成");
	  notification.tickerText="下载已完成";
      notification.contentView.setProgressBar(R.id.download_progress, shortFileSize,(int) offset, false);
      
      service.notificationManager.notify(notificationId, notification);
      // Because the rename happens only after a complete read, a partial download never appears
      // under the .apk name that the cache check looks for.
      FileUtils.moveFile(apkTempFile, apkFile);
      //chmod
      try {
		// Mode 644 gives the owner read and write access and everyone else read access. exec is
		// not waited on, so the install below may start before chmod finishes.
		String command = "chmod 644 "+apkFile.getAbsolutePath();
		Log.i("download", "command = "+command);
		Runtime runtime = Runtime.getRuntime();
		runtime.exec( command );
	} catch (IOException e) {
		Log.i("download", "chmod fail!!!!");
		e.printStackTrace();
	}
      EventTracker.trackEvent(service.getApplicationContext(), "下载: " + app.packageName);
      ApkInstaller.install(service.getApplicationContext(), apkFile);
    } catch (MalformedURLException e) {
	  // Malformed URL and protocol errors are only logged, so the notification keeps its last
	  // state.
	  e.printStackTrace();
    } catch (ProtocolException e) {
      e.printStackTrace();
    } catch (IOException e) {
      // Covers failures in connecting, opening the stream and moving the file.
      notification.contentView.setTextViewText(R.id.download_title, "下载失败");
      notification.tickerText = "下载失败";
      notification.contentView.setProgressBar(R.id.download_progress, 0,0, false);
      service.notificationManager.notify(notificationId, notification);
      e.printStackTrace();
    } finally {
      IOUtils.closeQuietly(is);
      // Also runs after the early return for a cached APK, so every path removes this app's URL
      // from pendingApps.
      service.pendingApps.remove(app.url);
      if(service.pendingApps.size()==0){
    	  service.stopSelf(service.lastStartId);
      }
    }
  }
}
