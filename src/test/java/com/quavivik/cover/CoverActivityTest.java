/*
 * Starts CoverActivity with its store download pointed at a dead port, so the screen falls back to
 * the bundled store or to JSON already in the "cover" preferences, then reads tabs, pager pages
 * and bottom slots back out of the view tree. The helpers find views by id and are reused by
 * StoreRefreshTest. Each test gets a fresh activity from startCover, which waits for the loader
 * thread and idles the main looper first.
 */
package com.quavivik.cover;

import static com.quavivik.cover.CoverTestSupport.deadUrl;
import static com.quavivik.cover.CoverTestSupport.idle;
import static com.quavivik.cover.CoverTestSupport.startCover;
import static com.quavivik.cover.CoverTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 1, 2 and 4: the cover starts, shows the store and is browsed.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {
	/**
	 * The tab views sit one level down, inside the first child of the tabs view, so the count and
	 * indexes here are of that inner child.
	 */
	static ViewGroup tabs(CoverActivity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
	}

	/**
	 * The lookup runs inside the slot's own child, since every slot has a view with the id
	 * bottom_title and an activity-wide lookup would find slot 0's each time.
	 */
	static TextView slotTitle(CoverActivity activity, int slot) {
		ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.bottomList);
		return (TextView) bottom.getChildAt(slot).findViewById(R.id.bottom_title);
	}

	/** The titles of the page the pager shows at position. */
	static String pageTitles(CoverActivity activity, int position) {
		// The pager registers each page fragment under the tag "android:switcher:" + pager id +
		// ":" + position, so position must be a page the pager has already created or getView
		// fails on null.
		View page = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpage + ":" + position).getView();
		StringBuilder titles = new StringBuilder();
		// Three rows of three titles give nine comma-terminated entries per page, and empty places
		// add empty text: a page of four apps reads "Chess,Sudoku,Racing,Puzzle,,,,,,".
		for (int row : new int[] { R.id.first_row, R.id.second_row, R.id.third_row }) {
			ViewGroup rowTitles = (ViewGroup) page.findViewById(row).findViewById(R.id.row_title);
			for (int i = 0; i < 3; i++)
				titles.append(((TextView) rowTitles.getChildAt(i)).getText()).append(',');
		}
		return titles.toString();
	}

	@Test
	public void startShowsBundledStore() throws Exception {
		// The dead URL makes the store download fail, so what follows is the bundled store.
		CoverActivity activity = startCover(new Intent(), deadUrl());

		ViewGroup tabs = tabs(activity);
		assertEquals(2, tabs.getChildCount());
		assertEquals("应用", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("游戏", ((TextView) tabs.getChildAt(1)).getText().toString());
		// 11 apps give two pages and 4 apps one.
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpage)).getAdapter().getCount());
		// Page 0 holds the first nine apps of the first category, row by row.
		assertEquals("Notes,Weather,Calendar,Camera,Music,Reader,Maps,Mail,Clock,", pageTitles(activity, 0));
		String[] slots = { "Browser", "Video", "News", "Notes" };
		// Each slot's title may still be hidden right after start, so its visibility is polled
		// with waitFor instead of being asserted at once.
		for (int i = 0; i < 4; i++) {
			TextView title = slotTitle(activity, i);
			assertEquals(slots[i], title.getText().toString());
			waitFor(() -> title.getVisibility() == View.VISIBLE);
		}
		// The activity records in the default preferences that the cover has been shown.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("KEY_IS_SHOWING_COVER_TYPE", false));
	}

	@Test
	public void storedJsonWinsOverBundled() throws Exception {
		// One app, used as the only list entry and as all three hot items.
		String app = "{\"icon\":\"assets://app_icon.png\",\"name\":\"Kept\",\"package\":\"a.b\",\"url\":\"u\"}";
		// commit writes at once, before the activity starts and reads the stored JSON.
		RuntimeEnvironment.getApplication().getSharedPreferences("cover", Context.MODE_PRIVATE).edit()
				.putString("json", "{\"applists\":[{\"name\":\"Stored\",\"list\":[" + app + "]}],\"hotitems\":["
						+ app + "," + app + "," + app + "]}")
				.commit();
		CoverActivity activity = startCover(new Intent(), deadUrl());

		assertEquals(1, tabs(activity).getChildCount());
		assertEquals("Stored", ((TextView) tabs(activity).getChildAt(0)).getText().toString());
		// Slot 3 also reads Kept although only three hot items are stored; in the bundled run it
		// reads Notes, the first app of the first category.
		assertEquals("Kept", slotTitle(activity, 0).getText().toString());
		assertEquals("Kept", slotTitle(activity, 3).getText().toString());
	}

	@Test
	public void pagingMovesTheCheckedDot() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.indicator_container);

		// Position 1 is the second of the first category's two pages; jumping without animation
		// and idling lets the dots update.
		pager.setCurrentItem(1, false);
		idle();
		assertEquals(2, dots.getChildCount());
		// getCreatedFromResId tells which drawable each dot was built from, unchecked for page 0
		// and checked for page 1.
		assertEquals(R.drawable.indicator_unchecked, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.indicator_checked, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

		// The second category has one page: one dot, hidden.
		pager.setCurrentItem(2, false);
		idle();
		assertEquals(1, dots.getChildCount());
		assertEquals(View.INVISIBLE, dots.getChildAt(0).getVisibility());
	}

	@Test
	public void tabShowsItsCategoryFirstPage() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpage);

		// Tab 1 jumps to position 2, the first page after the first category's two pages, and
		// takes the selected state from tab 0.
		tabs(activity).getChildAt(1).performClick();
		idle();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs(activity).getChildAt(1).isSelected());
		assertFalse(tabs(activity).getChildAt(0).isSelected());
		assertEquals("Chess,Sudoku,Racing,Puzzle,,,,,,", pageTitles(activity, 2));
	}
}
