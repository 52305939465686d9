/*
 * Tests DownloadNotifier against Robolectric's shadow notification manager. The task helper also
 * registers each id as running, with a speed, in the DownloadTracker singleton. The tests check
 * the text for a single task and the single inbox notification for several tasks. They also check
 * that the notification time is kept while a task runs and restarts after it ends, and that
 * unknown sizes give an indeterminate bar. Hidden or ended tasks, and cancelAll, must leave
 * nothing posted. Because the tracker outlives each test, endAll ends every id the tests use.
 */
package com.sellatec.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Collections;

/**
 * Job 11: DownloadNotifier as the code that runs downloads calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotifierTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final DownloadNotifier notifier = new DownloadNotifier(context);
	/**
	 * The shadow records what is posted, so tests can read the count and extras without a device.
	 */
	private final ShadowNotificationManager notifications =
			shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * Has a side effect: the id stays running in the shared tracker until setEnded is called on
	 * it.
	 */
	private static DownloadTask task(long id, long total, long current, long speed) {
		DownloadTask task = new DownloadTask();
		task.id = id;
		task.uid = "uid" + id;
		task.title = "App " + id;
		task.visible = true;
		task.totalBytes = total;
		task.currentBytes = current;
		DownloadTracker.getInstance().setRunning(id, speed);
		return task;
	}

	private Notification shown() {
		// Every test expects its notification under tag "1:" and id 0.
		return notifications.getNotification("1:", 0);
	}

	@After
	public void endAll() {
		// Ids 1 to 3 cover every id the tests pass to task.
		for (long id = 1; id <= 3; id++)
			DownloadTracker.getInstance().setEnded(id);
	}

	@Test
	public void oneRunningTaskShowsPercentAndTimeLeft() {
		// 250 of 1000 bytes is 25%; the remaining 750 at a speed of 250 gives 3, shown as 00:03.
		notifier.showNotifications(Collections.singletonList(task(1, 1000, 250, 250)));
		assertEquals(1, notifications.size());
		Notification n = shown();
		assertEquals("App 1", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("00:03", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("25%", n.extras.getCharSequence(Notification.EXTRA_INFO_TEXT).toString());
		assertEquals(25, n.extras.getInt(Notification.EXTRA_PROGRESS));
	}

	@Test
	public void severalRunningTasksShareAnInbox() {
		// Two running tasks give one notification titled type_active, with one line per task.
		notifier.showNotifications(Arrays.asList(task(1, 1000, 500, 100), task(2, 1000, 500, 100)));
		assertEquals(1, notifications.size());
		assertEquals(context.getString(R.string.type_active), shown().extras.getString(Notification.EXTRA_TITLE));
		assertEquals(2, shown().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length);
	}

	@Test
	public void endedTagIsCancelledAndItsTimeStartsAnew() throws Exception {
		DownloadTask task = task(1, 1000, 100, 10);
		notifier.showNotifications(Collections.singletonList(task));
		long first = shown().when;
		// The 5 ms pause makes any new timestamp differ, so an equal when shows the first time was
		// kept.
		Thread.sleep(5);
		notifier.showNotifications(Collections.singletonList(task));
		assertEquals(first, shown().when);

		DownloadTracker.getInstance().setEnded(1);
		// Once the id has ended, showing it again cancels its notification.
		notifier.showNotifications(Collections.singletonList(task));
		assertEquals(0, notifications.size());

		Thread.sleep(5);
		// The helper marks id 1 running again, so it counts as a new run with a new time.
		notifier.showNotifications(Collections.singletonList(task(1, 1000, 100, 10)));
		assertNotEquals(first, shown().when);
	}

	@Test
	public void unknownSizeGivesAnIndeterminateBar() {
		// A total of -1 means unknown size, so there is no percent text.
		notifier.showNotifications(Collections.singletonList(task(1, -1, 100, 10)));
		assertTrue(shown().extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));
		assertEquals(null, shown().extras.getCharSequence(Notification.EXTRA_INFO_TEXT));
	}

	@Test
	public void invisibleOrStoppedTasksShowNothing() {
		DownloadTask hidden = task(1, 1000, 100, 10);
		hidden.visible = false;
		DownloadTask stopped = task(2, 1000, 100, 10);
		// Ending the id right after task made it running leaves it stopped.
		DownloadTracker.getInstance().setEnded(2);
		notifier.showNotifications(Arrays.asList(hidden, stopped));
		assertEquals(0, notifications.size());
	}

	@Test
	public void cancelAllLeavesNone() {
		notifier.showNotifications(Collections.singletonList(task(3, 1000, 100, 10)));
		notifier.cancelAll();
		assertEquals(0, notifications.size());
	}
}
