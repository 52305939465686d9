package com.sellatec.download;

/**
 * Download settings read by DownloadNotifier.
 */
public final class DownloadConfig {
	/** Notifications are on unless the setting turns them off. */
	private static volatile boolean notificationEnabled = true;

	public static boolean isNotificationEnabled() {
		return notificationEnabled;
	}
}
