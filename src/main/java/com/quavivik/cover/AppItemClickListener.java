/*
 * Click handler for an app tile in an AppListFragment. It turns the tapped image into a bitmap and
 * starts an install of the bound AppItem unless that package is already installed. The fragment's
 * icon resource is passed along.
 */
package com.quavivik.cover;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.quavivik.cover.model.AppItem;

final class AppItemClickListener
  implements View.OnClickListener
{
  final AppListFragment fragment;
  final AppItem appItem;

  AppItemClickListener(AppListFragment paramAppListFragment, AppItem paramAppItem)
  {
    this.fragment = paramAppListFragment;
    this.appItem = paramAppItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The cast assumes the listener is attached to an ImageView; any other view type throws
    // ClassCastException.
    Drawable drawable = ((ImageView)paramView).getDrawable();
    Bitmap bitmap = ApkInstaller.drawableToBitmap(drawable);
    if (!ApkInstaller.isInstalled(this.fragment.getActivity(), this.appItem.packageName) )
    	ApkInstaller.install(this.fragment.getActivity(), this.appItem, bitmap, this.fragment.icon);
  }
}
