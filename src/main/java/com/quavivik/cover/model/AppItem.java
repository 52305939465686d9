package com.quavivik.cover.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app of the store, as AppListParser reads it from the store JSON.
 */
public final class AppItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AppItemCreator();

	public String icon;
	public String name;
	public String packageName;
	public String description;
	public String url;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as AppItemCreator reads them.
		dest.writeString(icon);
		dest.writeString(name);
		dest.writeString(packageName);
		dest.writeString(description);
		dest.writeString(url);
	}
}
