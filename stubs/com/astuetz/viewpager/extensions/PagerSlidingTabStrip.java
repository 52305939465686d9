package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stub for the tab strip the app was built with: a row of tabs for a ViewPager whose adapter is a
 * g. Tapping a tab shows its first page, the tab of the current page is marked, and page events
 * reach the listener given with a(OnPageChangeListener).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private static final int MARKED = Color.rgb(255, 193, 7);
	private static final int UNMARKED = Color.WHITE;

	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void a(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(this);
		a();
	}

	public void a(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Builds the tabs anew from the adapter. */
	public void a() {
		tabs.removeAllViews();
		final g provider = (g) pager.getAdapter();
		for (int i = 0; i < provider.a(); i++) {
			final int tab = i;
			TextView view = new TextView(getContext());
			view.setText(provider.a(i));
			view.setGravity(Gravity.CENTER);
			view.setPadding(24, 0, 24, 0);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(provider.b(tab));
				}
			});
			tabs.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		mark(pager.getCurrentItem());
	}

	private void mark(int position) {
		g provider = (g) pager.getAdapter();
		int marked = pager.getAdapter().getCount() > 0 ? provider.c(position) : -1;
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView view = (TextView) tabs.getChildAt(i);
			view.setSelected(i == marked);
			view.setTextColor(i == marked ? MARKED : UNMARKED);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null)
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		mark(position);
		if (listener != null)
			listener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null)
			listener.onPageScrollStateChanged(state);
	}
}
