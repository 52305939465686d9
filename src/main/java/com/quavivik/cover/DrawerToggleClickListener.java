/*
 * Click handler that toggles the activity's sliding panel: a fully open panel collapses, and any
 * other state, including partly open, expands it.
 */
package com.quavivik.cover;

import android.view.View;

final class DrawerToggleClickListener
  implements View.OnClickListener
{
  final CoverActivity activity;

  DrawerToggleClickListener(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.slidingPanel.isPanelFullyOpen())
    {
      this.activity.slidingPanel.collapsePanel();
      return;
    }
    this.activity.slidingPanel.expandPanel();
  }
}
