package com.google.a.b;

import com.google.common.collect.ArrayListMultimap;

/**
 * Stub for the list multimap factory the app was built with: hands on to Guava.
 */
public final class t {
	public static ae h() {
		return new ae(ArrayListMultimap.create());
	}
}
