/*
 * Sorts flings by their dominant axis and calls the owner's onSwipe only for a leftward horizontal
 * fling longer than 100 pixels and faster than 100 pixels per second.
 */
package com.quavivik.cover;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
	  final GestureHandler owner;

	  SwipeListener(GestureHandler owner) {
	    this.owner = owner;
	  }

	  @Override
	  public final boolean onDown(MotionEvent e) {
	    // Returning true here keeps the detector tracking the gesture, so onFling can be reported
	    // later.
	    return true;
	  }

	  @Override
	  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	    try {
	      float diffY = e2.getY() - e1.getY();
	      float diffX = e2.getX() - e1.getX();
	      // Example: dx = -150, dy = 40 and vx = -300 give a horizontal fling that passes both
	      // thresholds, and the negative dx calls onSwipe.
	      if (Math.abs(diffX) > Math.abs(diffY)) {
	        if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	          if (diffX > 0) {
	            // 向右滑动：不处理
	          } else {
	            owner.onSwipe();
	          }
	        }
	      } else {
	        if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
	          // 上下滑动：不处理
	        }
	      }
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    // Always reports the fling as unconsumed, even after onSwipe runs.
	    return false;
	  }
	  private static final int SWIPE_MIN_DISTANCE = 100;
	  private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	}
