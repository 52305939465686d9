package com.quavivik.cover.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingDownPanelLayout$SavedState extends View.BaseSavedState
{
    boolean isOpen;
    
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    
    SlidingDownPanelLayout$SavedState(Parcelable superState)
    {
        super(superState);
    }
    
    SlidingDownPanelLayout$SavedState(Parcel in) {
        super(in);
        // Must follow super(in) to match the write order. Any nonzero value reads as true.
        this.isOpen = in.readInt() != 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // Written after the superclass state. The reader expects this order.
        out.writeInt(this.isOpen ? 1 : 0);
    }
}
