package com.c.a.b.a;

/**
 * Stub for the image loader's listener: told when an image has loaded and is shown.
 */
public interface d {
	void a();
}
