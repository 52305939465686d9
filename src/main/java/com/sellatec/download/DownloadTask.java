package com.sellatec.download;

/**
 * One download as DownloadNotifier shows it.
 */
public final class DownloadTask {
	public long id;
	public String uid;
	public String title;
	public String description;
	public boolean visible;
	/** -1 while the size is unknown. */
	public long totalBytes = -1L;
	public long currentBytes;
}
