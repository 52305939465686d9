/*
 * Sends ViewPager scroll progress to CoverActivity.updateIndicator on every scroll frame; state
 * changes and selection events are ignored.
 */
package com.quavivik.cover;

import android.support.v4.view.ViewPager;

final class CoverPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final CoverActivity activity;

  CoverPageChangeListener(CoverActivity paramCoverActivity)
  {
    this.activity = paramCoverActivity;
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // position is the leftmost visible page, so a swipe from 2 to 3 reports 2 until it settles.
    this.activity.updateIndicator(position);
  }

  @Override
  public final void onPageSelected(int position)
  {
  }
}
