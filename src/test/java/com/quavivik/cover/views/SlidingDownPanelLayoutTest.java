package com.quavivik.cover.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The panel rules its comments state, on a laid-out panel of two children.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingDownPanelLayoutTest {
	private final SlidingDownPanelLayout panel = laidOut();

	private static SlidingDownPanelLayout laidOut() {
		Context context = RuntimeEnvironment.getApplication();
		SlidingDownPanelLayout panel = new SlidingDownPanelLayout(context);
		panel.addView(new View(context));
		panel.addView(new View(context));
		panel.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		panel.layout(0, 0, 480, 800);
		return panel;
	}

	@Test
	public void firstLayoutCollapsesToTheHandle() {
		assertEquals(1f, panel.slideOffset, 0f);
		assertEquals(-panel.slideRange, panel.getChildAt(1).getTop());
		assertFalse(panel.isPanelFullyOpen());
	}

	@Test
	public void dragPositionGivesTheOffset() {
		panel.slideRange = 620;
		new PanelDragCallback(panel).onViewPositionChanged(panel.getChildAt(1), 0, -310, 0, 0);
		assertEquals(0.5f, panel.slideOffset, 0f);
	}

	@Test
	public void anchoredAtTheAnchorOnlyWithARange() {
		assertFalse(panel.isAnchored());
		panel.slideOffset = 0f;
		assertTrue(panel.isAnchored());
		panel.slideRange = 0;
		assertFalse(panel.isAnchored());
	}
}
