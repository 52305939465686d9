/*
 * Click handler that sends any tap on its view to the owning CoverActivity's launchMain.
 */
package com.quavivik.cover;

import android.view.View;

final class ActivityClickListener
  implements View.OnClickListener
{
  final CoverActivity activity;

  ActivityClickListener(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.launchMain();
  }
}
