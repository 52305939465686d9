/*
 * Notified by SlidingDownPanelLayout when its panel settles fully expanded.
 */
package com.quavivik.cover.views;

public interface PanelListener
{
	public void onPanelExpanded();
}
