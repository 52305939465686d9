package com.google.a.b;

import com.google.common.collect.ListMultimap;

import java.util.Collection;
import java.util.Set;

/**
 * Stub for the multimap the app was built with: hands on to a Guava ListMultimap.
 */
public final class ae {
	private final ListMultimap<Object, Object> map;

	ae(ListMultimap<Object, Object> map) {
		this.map = map;
	}

	/** put */
	public boolean a(Object key, Object value) {
		return map.put(key, value);
	}

	/** get: the values of key, empty when none. */
	public Collection<Object> b(Object key) {
		return map.get(key);
	}

	/** containsKey */
	public boolean c(Object key) {
		return map.containsKey(key);
	}

	/** keySet */
	public Set<Object> g() {
		return map.keySet();
	}
}
