/*
 * Click handler for an app tile on the cover screen. It converts the tapped ImageView's drawable
 * to a bitmap and installs the bound AppItem if its package is not yet installed. The activity's
 * icon resource is passed along.
 */
package com.quavivik.cover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quavivik.cover.model.AppItem;

final class CoverItemClickListener
  implements View.OnClickListener
{
  final CoverActivity activity;
  final AppItem appItem;

  CoverItemClickListener(CoverActivity paramCoverActivity, AppItem paramAppItem)
  {
    this.activity = paramCoverActivity;
    this.appItem = paramAppItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Taps are ignored while the panel is fully open, so tiles under the open panel start no
    // installs.
    if (!this.activity.slidingPanel.isPanelFullyOpen())
    {
      Drawable drawable = ((ImageView)paramView).getDrawable();
      Bitmap bitmap = ApkInstaller.drawableToBitmap(drawable);
      if (!ApkInstaller.isInstalled(this.activity, this.appItem.packageName))
    	  ApkInstaller.install(this.activity, this.appItem, bitmap, this.activity.iconRes);
    }
  }
}
