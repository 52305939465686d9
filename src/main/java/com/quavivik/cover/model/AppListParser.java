/*
 * Parses JSON text into AppListResponse groups and HotItemsResponse items, each entry an AppItem
 * with icon, name, package and url. Both methods create their result object before parsing, so on
 * bad JSON the stack trace is printed and a partly filled or empty result comes back instead of an
 * exception.
 */
package com.quavivik.cover.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppListParser {
	/**
	 * Expects an object with an "applists" array whose elements have a "name" and a "list" array;
	 * every list entry needs all four string keys or getString throws.
	 */
	public static AppListResponse parseAppLists(String json) {

		AppListResponse response = new AppListResponse();
		response.groups = new ArrayList();

		JSONArray array;
		AppGroup group = null;
		AppItem item = null;
		JSONObject obj2;

		try {
			JSONObject obj = new JSONObject(json);
			array = obj.getJSONArray("applists");

			for (int i = 0; i < array.length(); i++) {
				group = new AppGroup();
				obj2 = array.getJSONObject(i);
				group.name = obj2.getString("name");
				group.items = new ArrayList();

				JSONArray listArray = obj2.getJSONArray("list");
				for (int j = 0; j < listArray.length(); j++) {
					JSONObject objItem = listArray.getJSONObject(j);
					item = new AppItem();
					item.icon = objItem.getString("icon");
					item.name = objItem.getString("name");
					item.packageName = objItem.getString("package");
					item.url = objItem.getString("url");
					group.items.add(item);
				}

				// A group is added only after all its items parse, so one bad entry drops that
				// group and every later one, while earlier groups stay.
				response.groups.add(group);
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return response;

	}

	public static HotItemsResponse parseHotItems(String json) {
		HotItemsResponse result = new HotItemsResponse();

		List hotItems = new ArrayList();
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray hotArray = obj.getJSONArray("hotitems");

			for (int m = 0; m < hotArray.length(); m++) {
				JSONObject hotObj = hotArray.getJSONObject(m);

				AppItem hotItem = new AppItem();
				hotItem.icon = hotObj.getString("icon");
				hotItem.name = hotObj.getString("name");
				hotItem.packageName = hotObj.getString("package");
				hotItem.url = hotObj.getString("url");

				hotItems.add(hotItem);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		result.items = hotItems;
		return result;
	}
}
