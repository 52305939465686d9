/*
 * Image-loading callback that makes the TextView given at construction visible once the Universal
 * Image Loader reports a completed load. Failed or cancelled loads use the empty inherited
 * callbacks and leave the label unchanged.
 */
package com.quavivik.cover;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Reveals the label when this callback fires.
 */
final class CoverImageLoadListener
  extends SimpleImageLoadingListener
{
  final CoverActivity activity;
  final TextView textView;

  CoverImageLoadListener(CoverActivity paramCoverActivity, TextView paramTextView)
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
