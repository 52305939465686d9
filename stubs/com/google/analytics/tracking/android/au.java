package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics event builder: the event's fields, for p to log.
 */
public final class au {
	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public static au a(String category, String action, String label) {
		au event = new au();
		event.fields.put("category", category);
		event.fields.put("action", action);
		event.fields.put("label", label);
		return event;
	}

	public Map<String, String> a() {
		return new LinkedHashMap<String, String>(fields);
	}
}
