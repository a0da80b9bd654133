/*
 * Parses a recommended app's name, link, description and icon from JSON and treats two apps as
 * equal only when all four match.
 */
package com.wellatro.news.data;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.JsonHelper;

public class RecommendedApp implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * app名称
	 */
	public String name;
	/**
	 * app的链接地址
	 */
	public String link;
	/**
	 * app描述
	 */
	public String description;
	/**
	 * app的logo URL链接
	 */
	public String icon;

	public static String TAG = RecommendedApp.class.getSimpleName();

	/**
	 * Always returns an instance. If reading a field throws, the error is logged and the partly
	 * filled object is still returned.
	 */
	public static RecommendedApp fromJSON(JSONObject obj) {
		RecommendedApp recommendedApp = null;
		try {
			recommendedApp = new RecommendedApp();
			recommendedApp.name = JsonHelper.getString(obj , "name");
			recommendedApp.link = JsonHelper.getString(obj , "link");
			recommendedApp.description = JsonHelper.getString(obj , "description");
			recommendedApp.icon = JsonHelper.getString(obj , "icon");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "Parse RecommendedApp failed.");
		}
		return recommendedApp;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof RecommendedApp)) {
			return false;
		}

		RecommendedApp objApp = (RecommendedApp) obj;
		// Every field on this side must be non-null and equal to the other's, so an app with any
		// null field equals only itself, not even a copy with the same nulls.
		return this.name != null && this.name.equals(objApp.name) &&
				this.link != null && this.link.equals(objApp.link) &&
				this.description != null && this.description.equals(objApp.description) &&
				this.icon != null && this.icon.equals(objApp.icon);

	}

	@Override
	public int hashCode() {
		// Nulls count as 0 here. Since equals needs all fields non-null, apps it calls equal
		// always share a hash.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (link != null ? link.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		return result;
	}
}
