/*
 * Rebuilds an AppItem from a Parcel by reading five strings in a fixed order: icon, name, package
 * name, description, url. The writing side must use that same order.
 */
package com.quavivik.cover.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AppItemCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		AppItem item = new AppItem();
		item.icon = source.readString();
		item.name = source.readString();
		item.packageName = source.readString();
		item.description = source.readString();
		item.url = source.readString();
		return item;
	}

	@Override
	public final Object[] newArray(int size) {
		return new AppItem[size];
	}
}
