/*
 * Hosts the cover screen: a paged, tabbed app catalogue with a page indicator, a sliding-down
 * panel and a bottom strip of four app slots. onCreate sets up the views, the shared image loader,
 * the pager adapter and the tab strip, then starts a task that supplies the catalogue JSON.
 * showStoreData parses that JSON into pager categories and bottom-strip items, and setStoreJson
 * and getStoreJson keep it in the private "cover" preferences. Touches go to a swipe handler
 * before normal dispatch, and leaving the screen goes through launchMain, which depends on the
 * fromMenu flag from the launching intent.
 */
package com.quavivik.cover;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.quavivik.cover.model.AppGroup;
import com.quavivik.cover.model.AppItem;
import com.quavivik.cover.model.AppListParser;
import com.quavivik.cover.model.AppListResponse;
import com.quavivik.cover.model.HotItemsResponse;
import com.quavivik.cover.views.SlidingDownPanelLayout;

public class CoverActivity extends FragmentActivity {
	/**
	 * Set from the latest launching intent in onCreate and onNewIntent. When true, launchMain only
	 * closes this screen and does not also open the main activity.
	 */
	private boolean fromMenu = false;
	private ViewGroup indicatorContainer;
	private ViewPager viewPager;
	com.d.a.p httpClient;
	SlidingDownPanelLayout slidingPanel;
	CoverPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;
	int iconRes;

	/**
	 * The value must be a String. Returns null when the context is null or the package is not
	 * found.
	 */
	private static String readMetaData(Context context, String key) {
		if (context != null) {
			try {
				return (String) context.getPackageManager()
						.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
						.get(key);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	/**
	 * The target package comes from the HJ_PACKAGE_NAME meta-data, not from the running package,
	 * and the class name is that package plus ".ui.MainActivity". overridePendingTransition runs
	 * after finish so the exit uses the push-left animation.
	 */
	final void launchMain() {
		if (!fromMenu) {
			Intent intent = new Intent();
			String pkName = getPackageName(this);
			ComponentName cm = new ComponentName(pkName, pkName + ".ui.MainActivity");
			intent.setComponent(cm);
			startActivity(intent);
		}
		finish();
		overridePendingTransition(R.anim.nothing, R.anim.push_left_out);
	}

	/**
	 * The same JSON is parsed twice: once for the categories that go to the pager adapter and tab
	 * strip, and once for the hot items of the bottom strip.
	 */
	static void showStoreData(CoverActivity activity, String json) {
		AppListResponse categoryList = AppListParser.parseAppLists(json);
		activity.pagerAdapter.setCategories(categoryList);
		activity.pagerAdapter.notifyDataSetChanged();
		activity.tabStrip.a();
		HotItemsResponse bottomApps = AppListParser.parseHotItems(json);
		ViewGroup bottomList = (ViewGroup) activity.findViewById(R.id.bottomList);
		// Slots 0 to 2 are filled only when there are at least three hot items; with fewer, none
		// of them is touched. Each title is hidden and passed to the load listener together with
		// its icon.
		if (bottomApps.items.size() >= 3) {
			for (int i = 0; i < 3; i++) {
				AppItem item = (AppItem) bottomApps.items.get(i);
				ViewGroup child = (ViewGroup) bottomList.getChildAt(i);
				ImageView icon = (ImageView) child.findViewById(R.id.bottom_icon);
				TextView title = (TextView) child.findViewById(R.id.bottom_title);
				title.setText(item.name);
				title.setVisibility(View.INVISIBLE);
				ImageLoader.getInstance().displayImage(item.icon, icon, new CoverImageLoadListener(activity, title));
				icon.setOnClickListener(new CoverItemClickListener(activity, item));
			}
		}

		// the fourth slot shows the first app of the first category
		AppItem firstItem = (AppItem) ((AppGroup) categoryList.groups.get(0)).items.get(0);
		// This slot is filled no matter how many hot items exist. Unlike slots 0 to 2, its click
		// listener receives only the activity, not the item.
		ViewGroup firstChild = (ViewGroup) bottomList.getChildAt(3);
		ImageView firstIcon = (ImageView) firstChild.findViewById(R.id.bottom_icon);
		TextView firstTitle = (TextView) firstChild.findViewById(R.id.bottom_title);
		firstTitle.setVisibility(View.INVISIBLE);
		firstTitle.setText(firstItem.name);
		ImageLoader.getInstance().displayImage(firstItem.icon, firstIcon, new CoverImageVisibilityListener(activity, firstTitle));
		firstIcon.setOnClickListener(new DrawerToggleClickListener(activity));
	}

	public static String getPackageName(Context context) {
		return readMetaData(context, "HJ_PACKAGE_NAME");
	}

	/**
	 * Field initialisers run when the activity object is constructed, before onCreate, so this
	 * handler and pageListener already exist when onCreate and the first touch use them.
	 */
	private GestureHandler listener = new CoverSwipeHandler(this);

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch reaches the handler first. Its result is not used, so the event is still
		// dispatched normally and views keep receiving touches.
		listener.handleTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	public String getStoreJson() {
		// Returns an empty string, not null, when no JSON has been stored yet.
		return getSharedPreferences("cover", Context.MODE_PRIVATE).getString(
				"json", "");
	}

	@Override
	public void onBackPressed() {
		// Back always goes through launchMain, so the main activity is started whenever the cover
		// was not opened from the menu.
		launchMain();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// iconRes falls back to the launcher icon when the extra is absent, and it is later handed
		// to the pager adapter.
		fromMenu = getIntent().getBooleanExtra("fromMenu", false);
		iconRes = getIntent().getIntExtra("icon", R.drawable.ic_launcher);
		setContentView(R.layout.activity_cover);
		indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container);

		Typeface tf = Typeface.createFromAsset(getAssets(), "fangzheng.ttf");
		TextView title = (TextView) findViewById(R.id.app_title);
		title.setTypeface(tf);

		// The shared loader is configured here, before any icon in this screen is loaded through
		// ImageLoader.getInstance().
		ImageLoaderConfiguration config;
		DisplayImageOptions defaultOptions;
		defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(defaultOptions)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).build();
		ImageLoader.getInstance().init(config);
		httpClient = new com.d.a.p();

		ImageButton btn = (ImageButton) findViewById(R.id.btn_next);
		btn.setOnClickListener(new ActivityClickListener(this));

		/*
		 * sliding panel
		 */
		slidingPanel = (SlidingDownPanelLayout) findViewById(R.id.sliding_layout);
		slidingPanel.setDragView(findViewById(R.id.dragview));
		slidingPanel.setPanelListener(new ExpandListListener(this));

		/*
		 * view pager
		 */
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		pagerAdapter = new CoverPagerAdapter(getSupportFragmentManager(),
				iconRes);
		viewPager.setAdapter(pagerAdapter);

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.a(viewPager);
		tabStrip.a(pageListener);
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean("KEY_IS_SHOWING_COVER_TYPE", true);
		e.commit();
		
		// Started last, after the adapter and tab strip exist, because showStoreData writes into
		// both.
		new StoreJsonLoadTask(this).execute();
	}

	ViewPager.OnPageChangeListener pageListener = new CoverPageChangeListener(
			this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only fromMenu is refreshed for a reused instance; iconRes keeps the value from the first
		// launch.
		fromMenu = intent.getBooleanExtra("fromMenu", false);
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.p.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.p.a((Context) this).a();
	}

	public void setStoreJson(String json) {
		// The same "cover" file and key that getStoreJson reads.
		SharedPreferences.Editor e = getSharedPreferences("cover", Context.MODE_PRIVATE).edit();
		e.putString("json", json);
		e.commit();
	}

	/**
	 * Makes the indicator hold exactly one image per page of the current category and checks the
	 * image at the page's position within that category. For example, with five children and a
	 * three-page category, removeViews(3, 2) drops the last two. With a one-page category, the
	 * single dot is hidden.
	 */
	public void updateIndicator(int position) {
		CoverPagerAdapter adapter = (CoverPagerAdapter) viewPager.getAdapter();
		int pagesInCategory = adapter.getPagesInCategory(position);
		int positionInCategory = adapter.getPositionInCategory(position);

		int childCount = indicatorContainer.getChildCount();
		if (childCount > pagesInCategory) {
			indicatorContainer.removeViews(pagesInCategory, childCount - pagesInCategory);
		} else if (childCount < pagesInCategory) {
			int need = pagesInCategory - childCount;
			for (int i = 0; i < need; i++) {
				indicatorContainer.addView(new ImageView(this));
			}
		}

		int cc = indicatorContainer.getChildCount();
		for (int i = 0; i < cc; i++) {
			ImageView next = (ImageView) indicatorContainer.getChildAt(i);
			next.setScaleType(ImageView.ScaleType.CENTER);
			next.setPadding(10, 10, 10, 10);
			next.setVisibility(View.VISIBLE);
			if (i == positionInCategory)
				next.setImageResource(R.drawable.indicator_checked);
			else
				next.setImageResource(R.drawable.indicator_unchecked);
			if (cc == 1)
				next.setVisibility(View.INVISIBLE);
		}
	}
}
