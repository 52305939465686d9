/*
 * Shows the TextView given at construction when the Universal Image Loader finishes an image load.
 * The inherited failure and cancel callbacks do nothing, so the text keeps its earlier visibility.
 */
package com.quavivik.cover;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class CoverImageVisibilityListener
  extends SimpleImageLoadingListener
{
  final CoverActivity activity;
  final TextView textView;

  CoverImageVisibilityListener(CoverActivity paramCoverActivity, TextView paramTextView)
  {
    this.activity = paramCoverActivity;
    this.textView = paramTextView;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    this.textView.setVisibility(View.VISIBLE);
  }
}
