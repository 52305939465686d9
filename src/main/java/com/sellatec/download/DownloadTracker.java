package com.sellatec.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Knows which downloads run and their speed, as the code that runs them reports it.
 */
public final class DownloadTracker {
	private static final DownloadTracker INSTANCE = new DownloadTracker();

	/** Bytes a second of each running task, by task id. */
	private final Map<Long, Long> speeds = new ConcurrentHashMap<Long, Long>();

	public static DownloadTracker getInstance() {
		return INSTANCE;
	}

	/**
	 * Reports task id running at bytesPerSecond.
	 */
	public void setRunning(long id, long bytesPerSecond) {
		speeds.put(id, bytesPerSecond);
	}

	/**
	 * Reports task id ended, whatever its outcome.
	 */
	public void setEnded(long id) {
		speeds.remove(id);
	}

	public boolean isRunning(long id) {
		return speeds.containsKey(id);
	}

	/**
	 * Returns 0 for a task that does not run.
	 */
	public long getSpeed(long id) {
		Long speed = speeds.get(id);
		return speed == null ? 0L : speed;
	}
}
