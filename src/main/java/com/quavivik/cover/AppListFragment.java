/*
 * Shows up to nine apps as a three-by-three grid of icon and title cells, built from the list and
 * icon passed to newInstance. onCreate reads both back from the arguments bundle and allocates the
 * two nine-slot view arrays. onCreateView binds slot i of each array to a child of the icon and
 * title rows of the three row layouts, so slots 0-2, 3-5 and 6-8 form the first, second and third
 * rows. Each item's title is set but hidden, its icon is loaded asynchronously with a listener
 * that receives the title view, and tapping the icon goes to a per-item click listener.
 */
package com.quavivik.cover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavivik.cover.model.AppItem;

import java.util.ArrayList;

public class AppListFragment extends Fragment {
	private ArrayList<AppItem> appItems;
	private TextView[] titleViews;
	private ImageView[] iconViews;
	
	int icon;
	
	/**
	 * Arguments travel in a Bundle rather than in fields, so the framework can rebuild the
	 * fragment with the same list and icon. The keys "list" and "icon" must match the ones read in
	 * onCreate.
	 */
	public static AppListFragment newInstance(ArrayList<AppItem> list, int icon) {
		AppListFragment fragment = new AppListFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("list", list);
		bundle.putInt("icon", icon);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appItems = getArguments().getParcelableArrayList("list");
		icon = getArguments().getInt("icon");
		iconViews = new ImageView[9];
		titleViews = new TextView[9];
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gridview_app_list, container, false);
		
		ViewGroup first_row = (ViewGroup) view.findViewById(R.id.first_row);
		ViewGroup second_row = (ViewGroup) view.findViewById(R.id.second_row);
		ViewGroup third_row = (ViewGroup) view.findViewById(R.id.third_row);
		
		ViewGroup row_icon = (ViewGroup) first_row.findViewById(R.id.row_icon);
		ViewGroup row_title = (ViewGroup) first_row.findViewById(R.id.row_title);
		titleViews[0] = (TextView) row_title.getChildAt(0);
		titleViews[1] = (TextView) row_title.getChildAt(1);
		titleViews[2] = (TextView) row_title.getChildAt(2);
		iconViews[0] = (ImageView) row_icon.getChildAt(0);
		iconViews[1] = (ImageView) row_icon.getChildAt(1);
		iconViews[2] = (ImageView) row_icon.getChildAt(2);

		row_icon = (ViewGroup) second_row.findViewById(R.id.row_icon);
		row_title = (ViewGroup) second_row.findViewById(R.id.row_title);
		titleViews[3] = (TextView) row_title.getChildAt(0);
		titleViews[4] = (TextView) row_title.getChildAt(1);
		titleViews[5] = (TextView) row_title.getChildAt(2);
		iconViews[3] = (ImageView) row_icon.getChildAt(0);
		iconViews[4] = (ImageView) row_icon.getChildAt(1);
		iconViews[5] = (ImageView) row_icon.getChildAt(2);

		row_icon = (ViewGroup) third_row.findViewById(R.id.row_icon);
		row_title = (ViewGroup) third_row.findViewById(R.id.row_title);
		titleViews[6] = (TextView) row_title.getChildAt(0);
		titleViews[7] = (TextView) row_title.getChildAt(1);
		titleViews[8] = (TextView) row_title.getChildAt(2);
		iconViews[6] = (ImageView) row_icon.getChildAt(0);
		iconViews[7] = (ImageView) row_icon.getChildAt(1);
		iconViews[8] = (ImageView) row_icon.getChildAt(2);

		// Items are placed in list order, item i into slot i, so the list is expected to hold at
		// most nine entries. Slots past the list's size get no text, image request or click
		// listener here.
		for (int i = 0; i < appItems.size(); i++) {
			AppItem item = appItems.get(i);
			titleViews[i].setText(item.name);
			titleViews[i].setVisibility(View.INVISIBLE);
			ImageView iconView = iconViews[i];
			TextView titleView = titleViews[i];
			ImageLoader.getInstance().displayImage(item.icon, iconView,
					new ImageLoadVisibilityListener(this, titleView));
			iconViews[i].setOnClickListener(new AppItemClickListener(this, item));
		}

		return view;
	}
}
