/*
 * Parcelable factory that rebuilds SlidingDownPanelLayout.SavedState from a Parcel and allocates
 * typed arrays of it.
 */
package com.quavivik.cover.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new SlidingDownPanelLayout.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new SlidingDownPanelLayout.SavedState[size];
	}
}
