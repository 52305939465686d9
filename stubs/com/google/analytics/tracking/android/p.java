package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker: logs each activity start, stop and event it is given under
 * the tag "analytics", and sends nothing.
 */
public final class p {
	private static final String TAG = "analytics";
	private static final p INSTANCE = new p();

	public static p a(Context context) {
		return INSTANCE;
	}

	/** The activity started. */
	public void a(Activity activity) {
		Log.i(TAG, "start " + activity.getClass().getName());
	}

	/** The activity stopped. */
	public void a() {
		Log.i(TAG, "stop");
	}

	/** An event built by au. */
	public void a(Map<String, String> event) {
		Log.i(TAG, "event " + event);
	}
}
