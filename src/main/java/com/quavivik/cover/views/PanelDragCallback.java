/*
 * Connects ViewDragHelper to a SlidingDownPanelLayout, reading and writing its package-level
 * fields. Each movement turns the panel's top into slideOffset, a release settles the panel at one
 * end of its range, and when motion stops the panel's state is reported and isOpen set.
 */
package com.quavivik.cover.views;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

final class PanelDragCallback extends ViewDragHelper.Callback
{
    final SlidingDownPanelLayout panel;

    PanelDragCallback(SlidingDownPanelLayout panel)
    {
        this.panel = panel;
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy)
    {
        final int topBound = panel.getPaddingTop() - top;
        final int bottomBound = -panel.slideRange;

        // The clamped value is computed but not applied; the view follows the drag.
        Math.min(Math.min(top, topBound), bottomBound);

        return top;
    }

    @Override
    public final int getViewVerticalDragRange(View child)
    {
        return panel.slideRange;
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId)
    {
        panel.showHiddenChildren();
    }

    @Override
    public final void onViewDragStateChanged(int state)
    {
        if (panel.dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE)
        {
            // Offset 0 is tested before isAnchored; with anchorOffset 0 both match the same
            // position, so this branch takes it.
            if (panel.slideOffset == 0)
            {
                panel.hideOverlappedChildren();
                panel.dispatchPanelExpanded();
                panel.isOpen = true;
            }
            else if (panel.isAnchored())
            {
                panel.hideOverlappedChildren();
                panel.dispatchPanelAnchored();
                panel.isOpen = true;
            }
            else
            {
                panel.dispatchPanelCollapsed();
                panel.isOpen = false;
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
    {
        // 0 means the top sits at the top padding, 1 means it is pulled up by the full range:
        // padding 0, range 400, top -100 gives 0.25.
        panel.slideOffset = (float) (panel.getPaddingTop() - top) / panel.slideRange;

        panel.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel)
    {
        // An upward fling (negative yvel) settles at offset 1; any other release, including zero
        // velocity, settles at offset 0.
        int target = panel.getPaddingTop();
        if (yvel < 0)
        {
            target -= panel.slideRange;
        }
        panel.dragHelper.settleCapturedViewAt(releasedChild.getLeft(), target);
        panel.invalidate();
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId)
    {
        // Only the child marked slideable in measure is captured, and not after a horizontal move
        // set unableToDrag.
        return !panel.unableToDrag && ((SlidingDownPanelLayout.LayoutParams) child.getLayoutParams()).isSlideable;
    }
}
