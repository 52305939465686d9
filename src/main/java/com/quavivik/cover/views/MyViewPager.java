/*
 * A ViewPager whose height is capped at the natural height of the app grid layout. The constructor
 * inflates and measures that layout once; onMeasure measures normally and, only if the result is
 * taller, measures again at exactly the grid height, so 500px with a 300px grid becomes 300px
 * while 200px stays.
 */
package com.quavivik.cover.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.quavivik.cover.R;

public class MyViewPager extends ViewPager
{
    private int gridHeight;

    public MyViewPager(Context context)
    {
        this(context, null);
    }

    public MyViewPager(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        // 1. 获得gridview的高度
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gridview_app_list, null);
        // A spec of 0 is UNSPECIFIED with size 0, so the grid reports its own preferred height.
        view.measure(0, 0);
        gridHeight = view.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 2.首先,按照其普通情况去测量,得到一个测量好的高度(viewpager)
        // 3.得到测量好的高度
        int measuredHeight = getMeasuredHeight();
        //5.比较
        if (gridHeight < measuredHeight)
        {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
