package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stub for the image loader's cache file namer: the MD5 name, from universal-image-loader.
 */
public class c extends Md5FileNameGenerator {
	public String a(String key) {
		return generate(key);
	}
}
