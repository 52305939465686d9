package com.quavivik.cover.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * isSlideable and isVisibleChild are set by onMeasure. Child index 1 becomes the slideable panel.
 */
public class SlidingDownPanelLayout$LayoutParams extends ViewGroup.MarginLayoutParams
{
    private static final int[] ATTRS = new int[] {android.R.attr.layout_weight };
    
    boolean isVisibleChild;
    boolean isSlideable;
    
    public SlidingDownPanelLayout$LayoutParams()
    {
        // -1 is MATCH_PARENT, for both width and height.
        super(-1, -1);
    }
    public SlidingDownPanelLayout$LayoutParams(Context src, AttributeSet params) {
        super(src, params);

        TypedArray typedArray = src.obtainStyledAttributes(params, ATTRS);
        typedArray.recycle();
    }
    public SlidingDownPanelLayout$LayoutParams(ViewGroup.LayoutParams params)
    {
        super(params);
    }
    public SlidingDownPanelLayout$LayoutParams(ViewGroup.MarginLayoutParams params)
    {
        super(params);
    }
}
