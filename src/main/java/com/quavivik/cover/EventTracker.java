/*
 * Sends an analytics event with a fixed category, using the action as both action and label; a
 * null or empty action sends nothing.
 */
package com.quavivik.cover;

import android.content.Context;
import android.text.TextUtils;

import com.google.analytics.tracking.android.au;
import com.google.analytics.tracking.android.p;

public final class EventTracker {
	
  public static void trackEvent(Context context, String action)
  {
	  
	  p tracker = p.a(context);
	  
	 //google-analytics 统计：

	  if((TextUtils.isEmpty(action)==false)){
		  tracker.a(au.a("事件统计", action, action).a());
	  }
  }
}
