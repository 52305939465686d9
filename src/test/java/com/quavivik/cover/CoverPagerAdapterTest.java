/*
 * Builds the adapter over groups of 20, 9 and 0 apps and checks how pager positions fall into
 * categories and how each page takes its slice of a group. With nine apps a page the groups give
 * 3, 1 and 0 pages, 4 in all.
 */
package com.quavivik.cover;

import static org.junit.Assert.assertEquals;

import com.quavivik.cover.model.AppGroup;
import com.quavivik.cover.model.AppItem;
import com.quavivik.cover.model.AppListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The page rules the pager, the tabs and the dots rest on, with groups of 20, 9 and 0 apps.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverPagerAdapterTest {
	/**
	 * The 7 is handed on to every page, as its "icon" argument shows.
	 */
	private final CoverPagerAdapter adapter = new CoverPagerAdapter(null, 7);

	@Before
	public void groupsOf20And9And0() {
		AppListResponse response = new AppListResponse();
		response.groups = new ArrayList();
		for (int size : new int[] { 20, 9, 0 }) {
			AppGroup group = new AppGroup();
			group.name = "g" + size;
			group.items = new ArrayList();
			for (int i = 0; i < size; i++) {
				AppItem item = new AppItem();
				item.name = "a" + i;
				group.items.add(item);
			}
			response.groups.add(group);
		}
		// @Before runs again for each test, so every test starts from the same three groups.
		adapter.setCategories(response);
	}

	@Test
	public void pagesAndCategories() {
		assertEquals(4, adapter.getCount());
		assertEquals(3, adapter.a());
		assertEquals(0, adapter.b(0));
		assertEquals(3, adapter.b(1));
		assertEquals(4, adapter.b(2));
		assertEquals(0, adapter.c(2));
		assertEquals(1, adapter.c(3));
		// Out of range falls back to category 0.
		assertEquals(0, adapter.c(9));
		assertEquals(3, adapter.getPagesInCategory(1));
		assertEquals(1, adapter.getPagesInCategory(3));
		// Position 2 is the third page of the 20-app group, so index 2 inside it; position 3 opens
		// the 9-app group at index 0.
		assertEquals(2, adapter.getPositionInCategory(2));
		assertEquals(0, adapter.getPositionInCategory(3));
	}

	@Test
	public void eachPageTakesItsSlice() {
		assertEquals("a0..a8", slice(0));
		assertEquals("a9..a17", slice(1));
		// After two pages of nine, the third page of the 20-app group holds only the last two
		// apps.
		assertEquals("a18..a19", slice(2));
		// Position 3 is the 9-app group, whose only page starts again at a0.
		assertEquals("a0..a8", slice(3));
		assertEquals(7, adapter.getItem(3).getArguments().getInt("icon"));
	}

	@Test
	public void noCategoriesNoPages() {
		// A null response clears the categories and leaves zero pages.
		adapter.setCategories(null);
		assertEquals(0, adapter.getCount());
		assertEquals(0, adapter.a());
		assertEquals(0, adapter.getPagesInCategory(0));
	}

	private String slice(int position) {
		ArrayList<AppItem> list = adapter.getItem(position).getArguments().getParcelableArrayList("list");
		return list.get(0).name + ".." + list.get(list.size() - 1).name;
	}
}
