/*
 * Swipe handler that runs GestureHandler's own onSwipe, then opens the main screen only while the
 * sliding panel is not fully open.
 */
package com.quavivik.cover;

final class CoverSwipeHandler extends GestureHandler
{
  final CoverActivity activity;

  CoverSwipeHandler(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  @Override
  public final void onSwipe()
  {
    super.onSwipe();
    if (!this.activity.slidingPanel.isPanelFullyOpen())
      this.activity.launchMain();
  }
}
