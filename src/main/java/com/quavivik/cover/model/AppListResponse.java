package com.quavivik.cover.model;

import java.util.ArrayList;

/**
 * 返回应用列表
 * 
 */
public final class AppListResponse {
	/**
	 * 应用列表
	 */
	public ArrayList groups;
}
