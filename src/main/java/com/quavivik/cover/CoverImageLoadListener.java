package com.quavivik.cover;

import android.widget.TextView;

/**
 * Reveals the label when this callback fires. The value 0 equals View.VISIBLE.
 */
final class CoverImageLoadListener
  implements com.c.a.b.a.d
{
  final CoverActivity activity;
  final TextView textView;

  CoverImageLoadListener(CoverActivity paramCoverActivity, TextView paramTextView)
  {
    this.activity = paramCoverActivity;
    this.textView = paramTextView;
  }

  @Override
  public final void a()
  {
    this.textView.setVisibility(0);
  }
}
