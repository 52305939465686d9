package com.quavivik.cover;

import android.view.View;
import android.widget.TextView;

/**
 * Reveals the label when this callback fires. The stored fragment is never read here.
 */
final class ImageLoadVisibilityListener
  implements com.c.a.b.a.d
{
  final AppListFragment fragment;
  final TextView textView;

  ImageLoadVisibilityListener(AppListFragment paramAppListFragment, TextView paramTextView)
  {
    this.fragment = paramAppListFragment;
    this.textView = paramTextView;
  }

  @Override
  public final void a()
  {
    this.textView.setVisibility(View.VISIBLE);
  }
}
