/*
 * Feeds AppListParser broken and partly broken JSON and checks that items read before a bad one
 * are kept, later ones dropped, and that results are empty lists instead of null. It also reads
 * AppItem arrays back through a Parcel with AppItem.CREATOR.
 */
package com.quavivik.cover.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The parser's error paths: what is read before a failure stays, and nothing is null; and items
 * read back from a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListParserTest {
	private static final String APP = "{\"icon\":\"i\",\"name\":\"n\",\"package\":\"p\",\"url\":\"u\"}";

	@Test
	public void badItemDropsItsGroupAndStopsThere() {
		// The second group holds a good item and then one lacking most fields; parsing stops
		// there, dropping that group and the one after, so only "ok" remains.
		String json = "{\"applists\":[{\"name\":\"ok\",\"list\":[" + APP + "]},"
				+ "{\"name\":\"bad\",\"list\":[" + APP + ",{\"name\":\"no icon\"}]},"
				+ "{\"name\":\"later\",\"list\":[]}]}";
		AppListResponse response = AppListParser.parseAppLists(json);
		assertEquals(1, response.groups.size());
		AppItem item = (AppItem) ((AppGroup) response.groups.get(0)).items.get(0);
		assertEquals("i n p u", item.icon + " " + item.name + " " + item.packageName + " " + item.url);
	}

	@Test
	public void unreadableJsonGivesEmptyLists() {
		assertEquals(0, AppListParser.parseAppLists("not json").groups.size());
		// Even null input gives an empty group list, not null.
		assertEquals(0, AppListParser.parseAppLists(null).groups.size());
		assertEquals(0, AppListParser.parseHotItems("{}").items.size());
	}

	@Test
	public void hotItemsKeepThoseReadBeforeABadOne() {
		// The third hot item is bad, so the two before it are kept and the fourth is never read.
		String json = "{\"hotitems\":[" + APP + "," + APP + ",{\"icon\":\"i\"}," + APP + "]}";
		assertEquals(2, AppListParser.parseHotItems(json).items.size());
	}

	@Test
	public void itemArrayComesBackFromAParcel() {
		AppItem item = new AppItem();
		item.name = "n";
		item.url = "u";
		Parcel parcel = Parcel.obtain();
		// The same item is written twice and rebuilt through AppItem.CREATOR, so its fields must
		// be read back in the order writeToParcel wrote them.
		parcel.writeTypedArray(new AppItem[] { item, item }, 0);
		parcel.setDataPosition(0);
		Object[] items = parcel.createTypedArray(AppItem.CREATOR);
		assertEquals(2, items.length);
		assertEquals("n u", ((AppItem) items[1]).name + " " + ((AppItem) items[1]).url);
	}
}
