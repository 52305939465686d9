package com.quavivik.cover.model;

import java.util.List;

/**
 * 返回热门应用列表
 * 
 */
public final class HotItemsResponse {
	/**
	 * 热门应用列表
	 */
	public List items;
}
