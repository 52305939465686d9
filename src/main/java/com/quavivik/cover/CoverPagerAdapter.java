/*
 * Pages a list of app groups through a ViewPager. Each group is split into pages of up to 9 apps,
 * and all groups' pages are laid end to end, while the tab strip sees one tab per group. b maps a
 * group to its first global page, and c maps a global page back to its group. getItem combines
 * both to slice out that page's apps for a new AppListFragment. setCategories must run before
 * pages or titles are requested.
 */
package com.quavivik.cover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavivik.cover.model.AppGroup;
import com.quavivik.cover.model.AppItem;
import com.quavivik.cover.model.AppListResponse;

import java.util.ArrayList;
import java.util.Iterator;

final class CoverPagerAdapter extends FragmentPagerAdapter
  implements com.astuetz.viewpager.extensions.g
{
  /**
   * Null until setCategories runs; getCount and a() then report zero.
   */
  AppListResponse categories = null;
  int icon;

  public CoverPagerAdapter(FragmentManager paramFragmentManager, int icon)
  {
    super(paramFragmentManager);
    this.icon = icon;
  }

  // Each page shows at most 9 apps of a group.
  private static int countPages(AppGroup group)
  {
    // Example: 19 items give ceil(2.11) = 3 pages; 0 items give 0.
    return (int)Math.ceil(group.items.size() / 9.0D);
  }

  @Override
  public final int a()
  {
    int i = 0;
    if (this.categories != null)
      i = this.categories.groups.size();
    return i;
  }

  @Override
  public final String a(int tab)
  {
    return ((AppGroup)this.categories.groups.get(tab)).name;
  }

  public final void setCategories(AppListResponse paramAppListResponse)
  {
    this.categories = paramAppListResponse;
  }

  @Override
  public final int b(int paramInt)
  {
    int i = 0;
    int j = paramInt;
    paramInt = i;
    // Sums the pages of every group before paramInt; with groups of 10, 3 and 20 items, b(2) = 2 +
    // 1 = 3.
    while (j > 0)
    {
      int k = j - 1;
      paramInt += countPages((AppGroup)this.categories.groups.get(k));
      j = k;
    }
    return paramInt;
  }

  /**
   * Finds the category holding global page position, so page 3 maps to category 1. Empty groups
   * add no pages and are never chosen. Out-of-range pages fall back to 0.
   */
  @Override
  public final int c(int position)
  {
    int i = 0;
    int j = 0;
    while (j < a())
    {
      i += countPages((AppGroup)this.categories.groups.get(j));
      // i is now one past this group's last page; with those groups the totals are 2, 3, 6, so
      // position 4 lands in group 2.
      if (position <= i - 1)
        return j;
      j++;
    }
    return 0;
  }

  public final int getPagesInCategory(int position)
  {
    int i = 0;
    if (getCount() > 0)
    {
      int j = c(position);
      i = countPages((AppGroup)this.categories.groups.get(j));
    }
    return i;
  }

  public final int getPositionInCategory(int position)
  {
    int i = c(position);
    return position - b(i);
  }

  @Override
  public final int getCount()
  {
    int i = 0;
    if (this.categories != null)
    {
      Iterator localIterator = this.categories.groups.iterator();
      while (localIterator.hasNext())
        i += countPages((AppGroup)localIterator.next());
    }
    return i;
  }

  @Override
  public final Fragment getItem(int position)
  {
    int i = getPositionInCategory(position);
    int j = c(position);
    AppGroup localAppGroup = (AppGroup)this.categories.groups.get(j);
    int k = countPages(localAppGroup);
    ArrayList localArrayList;
    if (k > 0)
    {
      int m = localAppGroup.items.size();
      if (i == 0)
      {
        int n = m;
        if (m >= 9)
          n = 9;
        // subList is a view of the group's list, so it is copied before it goes to the fragment.
        localArrayList = new ArrayList(localAppGroup.items.subList(0, n));
      }
      else if (i == k - 1)
      {
        // The last page runs to the end: 20 items with i = 2 give subList(18, 20).
        localArrayList = new ArrayList(localAppGroup.items.subList(i * 9, m));
      }
      else
      {
        localArrayList = new ArrayList(localAppGroup.items.subList(i * 9, (i + 1) * 9));
      }
    }
    else
    {
    	localArrayList = new ArrayList<AppItem>();
    }
    return AppListFragment.newInstance(localArrayList, this.icon);
  }
}
