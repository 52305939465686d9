/*
 * Passes touch events to a GestureDetector whose SwipeListener calls onSwipe on a leftward fling;
 * onSwipe here does nothing and can be overridden.
 */
package com.quavivik.cover;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHandler {
  private final GestureDetector mDetector = new GestureDetector(new SwipeListener(this));

  public final boolean handleTouch(MotionEvent event) {
    return mDetector.onTouchEvent(event);
  }

  public void onSwipe() {
  }
}
