package com.quavivik.cover;

import android.view.View;
import android.widget.TextView;

/**
 * Reveals the label when this callback fires. The stored activity is never read here.
 */
final class CoverImageVisibilityListener
  implements com.c.a.b.a.d
{
  final CoverActivity activity;
  final TextView textView;

  CoverImageVisibilityListener(CoverActivity paramCoverActivity, TextView paramTextView)
  {
    this.activity = paramCoverActivity;
    this.textView = paramTextView;
  }

  @Override
  public final void a()
  {
    this.textView.setVisibility(View.VISIBLE);
  }
}
