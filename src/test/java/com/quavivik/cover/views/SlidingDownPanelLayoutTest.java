/*
 * Tests a SlidingDownPanelLayout that is measured and laid out at 480 by 800 under Robolectric.
 * The tests check that the first layout collapses the second child upward by the slide range, that
 * a drag position maps to a slide offset, and that anchoring needs both a zero offset and a
 * nonzero range. They also check that fewer than two children still lay out with nothing to slide.
 * A last test checks that a MyViewPager built in code is measured to the natural height of the
 * inflated grid layout.
 */
package com.quavivik.cover.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The panel rules its comments state, on a laid-out panel of two children; and the grid's cap of
 * the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingDownPanelLayoutTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Field initializers run in order, so context must come first because laidOut reads it; each
	 * test gets a fresh panel.
	 */
	private final SlidingDownPanelLayout panel = laidOut(2);

	/**
	 * Measures and lays out exactly 480 by 800 at the origin, so slideRange and child positions
	 * are set before any test reads them.
	 */
	private SlidingDownPanelLayout laidOut(int children) {
		SlidingDownPanelLayout panel = new SlidingDownPanelLayout(context);
		for (int i = 0; i < children; i++)
			panel.addView(new View(context));
		panel.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		panel.layout(0, 0, 480, 800);
		return panel;
	}

	@Test
	public void firstLayoutCollapsesToTheHandle() {
		assertEquals(1f, panel.slideOffset, 0f);
		// A top of minus slideRange means the second child is pulled fully up, matching an offset
		// of 1.
		assertEquals(-panel.slideRange, panel.getChildAt(1).getTop());
		assertFalse(panel.isPanelFullyOpen());
	}

	@Test
	public void dragPositionGivesTheOffset() {
		panel.slideRange = 620;
		// With a range of 620, a top of -310 is half the range, so the offset is expected to be
		// 0.5.
		new PanelDragCallback(panel).onViewPositionChanged(panel.getChildAt(1), 0, -310, 0, 0);
		assertEquals(0.5f, panel.slideOffset, 0f);
	}

	@Test
	public void anchoredAtTheAnchorOnlyWithARange() {
		assertFalse(panel.isAnchored());
		panel.slideOffset = 0f;
		assertTrue(panel.isAnchored());
		// An offset of 0 with no range to slide over does not count as anchored.
		panel.slideRange = 0;
		assertFalse(panel.isAnchored());
	}

	@Test
	public void fewerThanTwoChildrenLayOutWithNothingToSlide() {
		for (int children = 0; children < 2; children++) {
			SlidingDownPanelLayout panel = laidOut(children);
			assertEquals(800, panel.getMeasuredHeight());
			assertNull(panel.slideableView);
		}
	}

	@Test
	public void pagerMadeInCodeIsCappedAtTheGridHeight() {
		MyViewPager pager = new MyViewPager(context);
		pager.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.AT_MOST));
		View grid = View.inflate(context, com.quavivik.cover.R.layout.gridview_app_list, null);
		// A spec of 0 is UNSPECIFIED with size 0, so the grid takes its natural height.
		grid.measure(0, 0);
		assertTrue(grid.getMeasuredHeight() > 0);
		assertEquals(grid.getMeasuredHeight(), pager.getMeasuredHeight());
	}
}
