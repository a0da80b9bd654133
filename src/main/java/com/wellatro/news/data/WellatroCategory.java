/*
 * Holds a category as an id and name pair, built directly or from a JSON object whose key names
 * depend on the level: "id"/"name", "cate_first"/"cate_first_name" or
 * "cate_second"/"cate_second_name".
 */
package com.wellatro.news.data;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 自定义的分类
 */

public class WellatroCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mCategoryId;
    private String mCategoryName;

    /**
     * Leaves both fields null until a factory method fills them.
     */
    public WellatroCategory() {

    }

    public WellatroCategory(String categoryName, String categoryId) {
        mCategoryName = categoryName;
        mCategoryId = categoryId;
    }

    public static WellatroCategory firstFormJson(JSONObject jsonObject) {
        WellatroCategory wellatroCategory = new WellatroCategory();
        // optString gives an empty string for a missing key, so parsed fields are never null, but
        // jsonObject itself must not be null.
        wellatroCategory.mCategoryId = jsonObject.optString("cate_first");
        wellatroCategory.mCategoryName = jsonObject.optString("cate_first_name");
        return wellatroCategory;
    }

    public static WellatroCategory fromJson(JSONObject jsonObject) {
        WellatroCategory wellatroCategory = new WellatroCategory();
        wellatroCategory.mCategoryName = jsonObject.optString("name");
        wellatroCategory.mCategoryId = jsonObject.optString("id");
        return wellatroCategory;
    }

    public static WellatroCategory secondFormJson(JSONObject jsonObject) {
        WellatroCategory wellatroCategory = new WellatroCategory();
        wellatroCategory.mCategoryId = jsonObject.optString("cate_second");
        wellatroCategory.mCategoryName = jsonObject.optString("cate_second_name");
        return wellatroCategory;
    }

    public String getCategoryId() {
        return this.mCategoryId;
    }

    public String getCategoryName() {
        return this.mCategoryName;
    }

}
