package com.sellatec.download;

/**
 * The resource ids that this package reads from the app's resource table (res/values/public.xml
 * pins them).
 */
public final class R {
	public static final class string {
		public static final int type_active = 0x7f050005;
	}
}
