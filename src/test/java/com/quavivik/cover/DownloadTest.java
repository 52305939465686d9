/*
 * Follows an app from a tap in CoverActivity to DownloadService, which fetches the apk from a
 * local HttpServer, keeps it in the cache directory, shows a notification and opens the package
 * installer. Results are read from Robolectric shadows: started services and activities, the
 * notification manager, and log lines under the "analytics" and "appwatch" tags. The shadow
 * application keeps started intents in a queue, and each getNext call takes one out, so the order
 * of those calls matters.
 */
package com.quavivik.cover;

import static com.quavivik.cover.CoverTestSupport.deadUrl;
import static com.quavivik.cover.CoverTestSupport.serve;
import static com.quavivik.cover.CoverTestSupport.startCover;
import static com.quavivik.cover.CoverTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.quavivik.cover.model.AppItem;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * Jobs 5, 6 and 7: a tapped app is downloaded by DownloadService, installed and reported.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * The bytes are only compared after download and never read as an apk, since the installer
	 * intent is captured and not run.
	 */
	private static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

	private static AppItem item(String packageName, String url) {
		AppItem item = new AppItem();
		item.name = "App " + packageName;
		item.packageName = packageName;
		item.url = url;
		return item;
	}

	/**
	 * The cache file name is the MD5 file name of the package name plus ".apk"; the tests depend
	 * on the service using the same name.
	 */
	private File apk(String packageName) {
		return new File(StorageUtils.getCacheDirectory(app), new Md5FileNameGenerator().generate(packageName) + ".apk");
	}

	/**
	 * The intent carries no bitmap, and startCommand passes flags 0 and start id 1.
	 */
	private ServiceController<DownloadService> download(AppItem item) {
		Intent intent = new Intent(app, DownloadService.class).putExtra("app", item).putExtra("icon", R.drawable.ic_launcher);
		return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
	}

	private static boolean events(String text) {
		return ShadowLog.getLogsForTag("analytics").stream().anyMatch(log -> log.msg.contains(text));
	}

	/**
	 * Takes the next started activity from the queue, so each call checks a different intent.
	 */
	private void assertInstallerOpened(File apk) {
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void tappingAnAppNotInstalledStartsItsDownload() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		ViewGroup page = (ViewGroup) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpage + ":0").getView();
		ViewGroup icons = (ViewGroup) page.findViewById(R.id.first_row).findViewById(R.id.row_icon);
		// A bitmap extra is asserted below, so the test waits until the icon has an image.
		waitFor(() -> ((android.widget.ImageView) icons.getChildAt(1)).getDrawable() != null);

		// Child 1 of the first row is Weather, the second title on page 0.
		icons.getChildAt(1).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
		assertEquals("com.example.weather", ((AppItem) started.getParcelableExtra("app")).packageName);
		assertNotNull(started.getParcelableExtra("bitmap"));
		assertEquals(R.drawable.ic_launcher, started.getIntExtra("icon", 0));

		// A bottom slot while the panel is collapsed; an installed app starts nothing.
		ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.bottomList);
		bottom.getChildAt(0).findViewById(R.id.bottom_icon).performClick();
		assertEquals("com.example.browser", ((AppItem) shadowOf(app).getNextStartedService().getParcelableExtra("app")).packageName);
		// Once the browser package is installed, its slot click starts no service, so the next
		// service in the queue is the weather one and after it the queue is empty.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.browser";
		shadowOf(app.getPackageManager()).installPackage(installed);
		bottom.getChildAt(0).findViewById(R.id.bottom_icon).performClick();
		icons.getChildAt(1).performClick();
		assertEquals("com.example.weather", ((AppItem) shadowOf(app).getNextStartedService().getParcelableExtra("app")).packageName);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void serviceDownloadsInstallsAndStops() throws Exception {
		File apk = apk("com.example.got");
		// serve binds a free port, so each test gets its own URL.
		DownloadService service = download(item("com.example.got", serve("/got.apk", APK))).get();
		// The download runs off the main thread, so the test polls until the service stops itself.
		waitFor(() -> shadowOf(service).isStoppedBySelf());

		assertArrayEquals(APK, FileUtils.readFileToByteArray(apk));
		// The partial file uses the same name ending in .tmp and must be gone once the download
		// completes.
		assertFalse(new File(apk.getParent(), apk.getName().replace(".apk", ".tmp")).exists());
		// The download notification is checked under id 1, holding the completed ticker text.
		assertEquals("下载已完成", notifications.getNotification(1).tickerText.toString());
		assertTrue(events("下载: com.example.got"));
		assertInstallerOpened(apk);
	}

	@Test
	public void apkInCacheInstallsWithoutDownload() throws Exception {
		File apk = apk("com.example.cached");
		FileUtils.writeByteArrayToFile(apk, APK);
		// The dead URL shows that no network is used: a cached apk goes to the installer at once,
		// with no notification and no waiting.
		DownloadService service = download(item("com.example.cached", deadUrl())).get();
		assertInstallerOpened(apk);
		assertEquals(0, notifications.getAllNotifications().size());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void failedDownloadNotifiesAndStops() throws Exception {
		// Nothing listens at the URL, so the download fails, leaves no apk and opens no installer.
		DownloadService service = download(item("com.example.lost", deadUrl())).get();
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		assertEquals("下载失败", notifications.getNotification(1).tickerText.toString());
		assertFalse(apk("com.example.lost").exists());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void queuedUrlStartsNoSecondDownload() throws Exception {
		String url = deadUrl();
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		// The URL is queued before the start command, so the request counts as already pending.
		service.pendingApps.add(url);
		service.onStartCommand(new Intent().putExtra("app", item("com.example.twice", url)), 0, 1);
		// The queue still holds one entry: no duplicate is added and no toast is shown.
		assertEquals(1, service.pendingApps.size());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void installReportedOnlyForCachedApk() throws Exception {
		// Only com.example.mine has a cached apk, so only its install should be reported.
		FileUtils.writeByteArrayToFile(apk("com.example.mine"), APK);
		// The manifest registers the receiver; Robolectric matches no "package:" data, so it is
		// handed the broadcasts here.
		BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream()
				.filter(w -> w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)).findFirst().get().broadcastReceiver;
		// The receiver reads the package name from the "package:" data of each broadcast.
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.mine")));
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
		assertTrue(events("安装com.example.mine"));
		assertFalse(events("安装com.example.other"));
		assertTrue(ShadowLog.getLogsForTag("appwatch").stream().anyMatch(log -> log.msg.contains("com.example.mine")));
	}
}
