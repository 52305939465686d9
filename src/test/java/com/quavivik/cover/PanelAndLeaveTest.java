/*
 * Drives the sliding panel of CoverActivity by taps on bottom slot 3, taps on the drag view and
 * saved state, and checks that back, the next button and a swipe leave for MainActivity unless the
 * cover came from the menu or the panel is open. Robolectric's main looper only moves on when
 * told, so settle advances the clock and draws frames until the slide ends. swipe builds touch
 * events by hand, and results are read from the shadow activity and ShadowLog.
 */
package com.quavivik.cover;

import static com.quavivik.cover.CoverTestSupport.deadUrl;
import static com.quavivik.cover.CoverTestSupport.startCover;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavivik.cover.views.SlidingDownPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Jobs 8, 9 and 10: the sliding panel, leaving the cover, and what analytics receives.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelAndLeaveTest {
	/** Draws frames, as the display would, until the panel's slide has settled. */
	static void settle(CoverActivity activity) {
		// A 1 by 1 canvas is enough, since the pixels are thrown away and only the draw pass
		// matters.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 120; frame++) {
			// 120 frames of 16 ms advance the clock by 1920 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	static void toggleWithSlotThree(CoverActivity activity) {
		((ViewGroup) activity.findViewById(R.id.bottomList)).getChildAt(3).findViewById(R.id.bottom_icon).performClick();
		settle(activity);
	}

	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	/** Touches the window at (x, y), moving to (toX, y) over 20 ms. */
	static void swipe(CoverActivity activity, float x, float toX, float y) {
		// All three events share down time t, with event times t, t + 10 and t + 20.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x + toX) / 2, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private static void assertLeftForMain(CoverActivity activity) {
		// Leaving means three things together: MainActivity is started, the cover finishes, and
		// its exit animation is push_left_out.
		assertEquals("com.quavivik.cover.ui.MainActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.push_left_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void slotThreeTogglesThePanelAndExpandingIsReported() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		SlidingDownPanelLayout panel = activity.slidingPanel;
		assertFalse(panel.isPanelFullyOpen());

		toggleWithSlotThree(activity);
		assertTrue(panel.isPanelFullyOpen());
		// Expanded, the panel's second child sits at top 0; collapsed, its top is negative, above
		// the panel's top edge.
		assertEquals(0, panel.getChildAt(1).getTop());
		assertTrue(logged("analytics", "展开列表"));

		toggleWithSlotThree(activity);
		assertFalse(panel.isPanelFullyOpen());
		assertTrue(panel.getChildAt(1).getTop() < 0);
	}

	@Test
	public void tappingTheDragViewTogglesThePanel() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		View dragView = activity.findViewById(R.id.dragview);
		for (boolean expanded : new boolean[] { true, false }) {
			int[] at = new int[2];
			dragView.getLocationInWindow(at);
			// Start and end x match, so the touch is a tap at the vertical middle of the drag
			// view; the first tap expands and the second collapses.
			swipe(activity, at[0] + 10, at[0] + 10, at[1] + dragView.getHeight() / 2);
			settle(activity);
			assertEquals(expanded, activity.slidingPanel.isPanelFullyOpen());
		}
	}

	@Test
	public void backNextAndSwipeLeaveForTheMainScreen() throws Exception {
		CoverActivity back = startCover(new Intent(), deadUrl());
		back.onBackPressed();
		assertLeftForMain(back);

		CoverActivity next = startCover(new Intent(), deadUrl());
		next.findViewById(R.id.btn_next).performClick();
		assertLeftForMain(next);

		CoverActivity swiped = startCover(new Intent(), deadUrl());
		// A leftward move of 350 px at y 300, with the panel collapsed.
		swipe(swiped, 400, 50, 300);
		assertLeftForMain(swiped);
	}

	@Test
	public void fromMenuOrWithThePanelOutNothingStarts() throws Exception {
		// Opened from the menu, back finishes the cover without starting the main screen.
		CoverActivity fromMenu = startCover(new Intent().putExtra("fromMenu", true), deadUrl());
		fromMenu.onBackPressed();
		assertNull(shadowOf(fromMenu).getNextStartedActivity());
		assertTrue(fromMenu.isFinishing());

		CoverActivity expanded = startCover(new Intent(), deadUrl());
		toggleWithSlotThree(expanded);
		// The same swipe with the panel fully open starts nothing, as CoverSwipeHandler only
		// leaves while the panel is not fully open.
		swipe(expanded, 400, 50, 700);
		assertNull(shadowOf(expanded).getNextStartedActivity());
		assertFalse(expanded.isFinishing());
	}

	/** The panel's saved state, through a Parcel as Android keeps it. */
	static SparseArray saved(SlidingDownPanelLayout panel) {
		// The state goes through a real Parcel so the panel's saved state is written and rebuilt
		// instead of being passed on as the same objects.
		SparseArray<Parcelable> saved = new SparseArray<>();
		panel.saveHierarchyState(saved);
		Parcel parcel = Parcel.obtain();
		parcel.writeSparseArray((SparseArray) saved);
		parcel.setDataPosition(0);
		return parcel.readSparseArray(PanelAndLeaveTest.class.getClassLoader());
	}

	@Test
	public void panelStateSurvivesSaveAndRestore() throws Exception {
		CoverActivity activity = startCover(new Intent(), deadUrl());
		SlidingDownPanelLayout panel = activity.slidingPanel;
		toggleWithSlotThree(activity);
		SparseArray expanded = saved(panel);
		toggleWithSlotThree(activity);
		SparseArray collapsed = saved(panel);

		// The expanded state is restored after collapsing, so the open panel comes from the
		// restore and not from what was left before.
		panel.restoreHierarchyState(expanded);
		settle(activity);
		assertTrue(panel.isPanelFullyOpen());
		panel.restoreHierarchyState(collapsed);
		settle(activity);
		assertFalse(panel.isPanelFullyOpen());
	}

	@Test
	public void startAndStopReachAnalytics() {
		// The executor drops the store task, so only the lifecycle runs; setup then stop must log
		// start with the class name and then stop.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		Robolectric.buildActivity(CoverActivity.class).setup().stop();
		assertTrue(logged("analytics", "start com.quavivik.cover.CoverActivity"));
		assertTrue(logged("analytics", "stop"));
	}
}
