/*
 * Panel callback that logs an analytics event through EventTracker, with the application context,
 * each time the activity's sliding panel expands.
 */
package com.quavivik.cover;

import com.quavivik.cover.views.PanelListener;

final class ExpandListListener
  implements PanelListener
{
  final CoverActivity activity;

  ExpandListListener(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  @Override
  public final void onPanelExpanded()
  {
	EventTracker.trackEvent(this.activity.getApplicationContext(), "展开列表");
  }
}
