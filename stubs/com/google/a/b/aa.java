package com.google.a.b;

import com.google.common.collect.Maps;

import java.util.HashMap;

/**
 * Stub for the map helpers the app was built with: hands on to Guava's Maps.
 */
public final class aa {
	public static <K, V> HashMap<K, V> a() {
		return Maps.newHashMap();
	}
}
