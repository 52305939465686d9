/*
 * One named group of app entries, filled by AppListParser.parseAppLists.
 */
package com.quavivik.cover.model;

import java.util.ArrayList;

/**
 * 应用组
 * 
 */
public final class AppGroup {
	/**
	 * 组名
	 */
	public String name;

	public ArrayList items;
}
