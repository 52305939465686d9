/*
 * Image-loading callback for AppListFragment rows that sets the supplied TextView to VISIBLE when
 * its image load completes. Only onLoadingComplete is overridden, so a failed or cancelled load
 * leaves the text's visibility as it was.
 */
package com.quavivik.cover;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadVisibilityListener
  extends SimpleImageLoadingListener
{
  final AppListFragment fragment;
  final TextView textView;

  ImageLoadVisibilityListener(AppListFragment paramAppListFragment, TextView paramTextView)
  {
    this.fragment = paramAppListFragment;
    this.textView = paramTextView;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    this.textView.setVisibility(View.VISIBLE);
  }
}
