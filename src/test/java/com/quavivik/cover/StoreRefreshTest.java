/*
 * Serves a store JSON to startCover and checks that tabs, bottom slots and the "json" entry of the
 * "cover" preferences all take it. Failed downloads, a dead port or an empty body, leave the
 * bundled store shown and nothing stored.
 */
package com.quavivik.cover;

import static com.quavivik.cover.CoverTestSupport.deadUrl;
import static com.quavivik.cover.CoverTestSupport.serve;
import static com.quavivik.cover.CoverTestSupport.startCover;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Job 3: the store JSON downloaded from the store URL replaces the stored copy and is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreRefreshTest {
	/**
	 * One app, used as the only list entry and as all three hot items.
	 */
	private static final String APP = "{\"icon\":\"assets://app_icon.png\",\"name\":\"Fresh\",\"package\":\"f.g\",\"url\":\"u\"}";
	private static final String FRESH = "{\"applists\":[{\"name\":\"New\",\"list\":[" + APP + "]}],\"hotitems\":["
			+ APP + "," + APP + "," + APP + "]}";

	private static String stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("cover", Context.MODE_PRIVATE)
				.getString("json", null);
	}

	private static String firstTab(CoverActivity activity) {
		return ((TextView) CoverActivityTest.tabs(activity).getChildAt(0)).getText().toString();
	}

	@Test
	public void downloadReplacesShownAndStoredStore() throws Exception {
		CoverActivity activity = startCover(new Intent(), serve("/api.json", FRESH.getBytes(StandardCharsets.UTF_8)));

		assertEquals(1, CoverActivityTest.tabs(activity).getChildCount());
		assertEquals("New", firstTab(activity));
		assertEquals("Fresh", CoverActivityTest.slotTitle(activity, 0).getText().toString());
		// The stored string is exactly the served body.
		assertEquals(FRESH, stored());
		// The next start shows the stored copy while its own download fails.
		assertEquals("New", firstTab(startCover(new Intent(), deadUrl())));
	}

	@Test
	public void failedDownloadKeepsWhatIsShown() throws Exception {
		assertEquals("应用", firstTab(startCover(new Intent(), deadUrl())));
		assertEquals(null, stored());

		// An empty body is sent with no content, and the screen keeps the bundled store with the
		// Browser slot.
		CoverActivity activity = startCover(new Intent(), serve("/empty.json", new byte[0]));
		assertEquals("应用", firstTab(activity));
		assertEquals("Browser", CoverActivityTest.slotTitle(activity, 0).getText().toString());
		assertEquals(null, stored());
	}
}
