/*
 * Builds one grouped status-bar notification per tag from a collection of download tasks.
 * showNotifications puts each visible task that the tracker reports as running under the tag "1:".
 * For each tag it then sums progress and speed, picks a single-task or inbox layout, and posts the
 * notification under that tag; tags that are no longer present are canceled. startTimes keeps each
 * tag's first-shown time across calls so the timestamp stays fixed, and the whole pass holds its
 * lock, so concurrent calls run one at a time.
 */
package com.sellatec.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class DownloadNotifier {
	private final Context context;
	private final NotificationManager notificationManager;
	/**
	 * Maps a tag to the time in milliseconds when it was first posted. An entry lives exactly as
	 * long as that tag's notification is shown.
	 */
	private final HashMap startTimes = Maps.newHashMap();
	
	public void cancelAll() {
		this.notificationManager.cancelAll();
	}
	
	public void showNotifications(Collection tasks) {
		if (DownloadConfig.isNotificationEnabled()) {
			synchronized (this.startTimes) {
				ListMultimap groups = ArrayListMultimap.create();
				Iterator iterator = tasks.iterator();

				DownloadTask task;
				while(iterator.hasNext()) {
					task = (DownloadTask)iterator.next();
					// Hidden tasks and tasks that are not running get no tag and never appear. If
					// no task remains, nothing is posted and the cleanup below cancels every
					// earlier notification.
					if(task.visible){
						String tag = null;
						if (DownloadTracker.getInstance().isRunning(task.id)) {
							tag = "1:";
						}
						if (tag != null) {
							groups.put(tag, task);
						}
					}
				}

				iterator = groups.keySet().iterator();

				while(iterator.hasNext()) {
					String tag = (String)iterator.next();
					// the tag starts with the notification type, e.g. "1:"
					int type = Integer.parseInt(tag.substring(0, tag.indexOf(':')));
					Collection groupTasks = groups.get(tag);
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
					long time;
					if (this.startTimes.containsKey(tag)) {
						time = ((Long)this.startTimes.get(tag)).longValue();
					} else {
						time = System.currentTimeMillis();
						this.startTimes.put(tag, Long.valueOf(time));
					}
					builder.setWhen(time);
					
					if (type == 1) {
						builder.setSmallIcon(android.R.drawable.stat_sys_download);
					}
					
					if (type == 1) {
						Intent intent = new Intent("android.intent.action.hj.notify.click.v2");
						intent.putExtra("extra_click_running_uids", getUids(groupTasks));
						builder.setContentIntent(PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
						builder.setOngoing(true);
					}
					long progress = 0L;
					String percentText;
					String timeText;
					if (type == 1) {
						DownloadTracker tracker = DownloadTracker.getInstance();
						long current = 0L;
						long total = 0L;
						long speed = 0L;
						
						Iterator taskIterator = groupTasks.iterator();
						while(taskIterator.hasNext()) {
							DownloadTask groupTask = (DownloadTask)taskIterator.next();
							// Tasks of unknown size (totalBytes of -1) add neither bytes nor
							// speed, so they do not skew the percentage.
							if (groupTask.totalBytes != -1L) {
								total += groupTask.totalBytes;
								current += groupTask.currentBytes;
								speed += tracker.getSpeed(groupTask.id);
							}
						}

						// For example, 50 of 200 bytes gives 25, shown as "25%". The remaining
						// time is the unfinished bytes divided by the summed speed, so 150 bytes
						// at speed 50 gives 3, which is passed to formatElapsedTime as seconds.
						if (total > 0L) {
							progress = current * 100L / total;
							percentText = ((int)progress)+"%";
							if (speed > 0L) {
								timeText = DateUtils.formatElapsedTime((total - current) * 1000L / speed / 1000L);
							} else{
								timeText = null;
							}
							builder.setProgress(100, (int)progress, false);
						} else {
							// With no known total, the bar is indeterminate and no percent or time
							// is shown.
							builder.setProgress(100, 0, true);
							percentText = null;
							timeText = null;
						}
						
					} else {
						percentText = null;
						timeText = null;
					}
					Notification notification;
					// A single task shows its own title, with its description if it has one and
					// otherwise the remaining time. Several tasks show one inbox line per title
					// under a shared summary title.
					if (groupTasks.size() == 1) {
						task = (DownloadTask)groupTasks.iterator().next();
						builder.setContentTitle(getTitle(task));
						if (type == 1) {
							if (!TextUtils.isEmpty(task.description)) {
								builder.setContentText(task.description);
							} else {
								builder.setContentText(timeText);
							}
							builder.setContentInfo(percentText);
						}
						notification = builder.build();
					} else {
						NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle(builder);
						Iterator lineIterator = groupTasks.iterator();

						while(lineIterator.hasNext()) {
							DownloadTask lineTask = (DownloadTask)lineIterator.next();
							inboxStyle.addLine(getTitle(lineTask));
						}

						if (type == 1) {
							builder.setContentTitle(this.context.getString(R.string.type_active));
							builder.setContentText(timeText);
							builder.setContentInfo(percentText);
							inboxStyle.setSummaryText(timeText);
						}
						notification = inboxStyle.build();
					}
					// Posting with the tag and the fixed id 0 replaces the earlier notification
					// for the same tag instead of adding another.
					this.notificationManager.notify(tag, 0, notification);
				}
				// Each tracked tag for which groups.containsKey(key) is false is canceled and its start
				// time dropped, so it gets a fresh time if it returns.
				iterator = this.startTimes.keySet().iterator();
				while(iterator.hasNext()){
					String key = (String)iterator.next();
					if (!groups.containsKey(key)) {
						this.notificationManager.cancel(key, 0);
						iterator.remove();
					}
				}
			}
		}
	}

	private static String[] getUids(Collection tasks) {
		String[] uids = new String[tasks.size()];
		int index = 0;

		String uid;
		// The loop's update clause stores each uid after the body reads it, so uids keeps the
		// tasks' iteration order.
		for(Iterator iterator = tasks.iterator(); iterator.hasNext(); uids[index++] = uid) {
			DownloadTask task = (DownloadTask)iterator.next();
			uid = task.uid;
		}
		return uids;
	}

	private static CharSequence getTitle(DownloadTask task) {
		return !TextUtils.isEmpty(task.title) ? task.title : "unknown Title";
	}

	public DownloadNotifier(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
