/*
 * Extracts a store recommendation from a content JSON object. Shop fields come from the nested
 * "extern_pass_through_data" object, a score from the top level and a category from the first
 * element of "thirdparty_subcat_class". fromJSON returns null unless the result has a name, a
 * front image and at least one location or category text.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  解析即刻app相关推荐内容
 */
public class JikeAppStoreInfo implements Serializable {

    public String name;
    public String area;
    public String thirdpartySubcatClassContent;
    public double avgPrice;
    public String frontImage;
    public String district;
    public String url;
    public String deeplink;
    public double targetScore;


    /**
     * Returns the text after the last slash: "a/b/c" gives "c" and "a/b/" gives "". A string with
     * no slash, an empty string or null is returned as is.
     */
    private static String getLastContent(String sub) {
        String area = sub;
        if (!TextUtils.isEmpty(sub) && sub.contains("/")) {
            int index = sub.lastIndexOf('/');
            if (index == sub.length() - 1) {
                area = "";
            } else {
                area = sub.substring(index + 1);
            }
        }
        return area;
    }

    public static JikeAppStoreInfo fromJSON(JSONObject content) {

        if (content == null) {
            return null;
        }

        JikeAppStoreInfo jikeAppStoreInfo = new JikeAppStoreInfo();
        JSONObject extern_pass_through_data = content.optJSONObject("extern_pass_through_data");
        if (extern_pass_through_data != null) {
            jikeAppStoreInfo.name = extern_pass_through_data.optString("name");
            jikeAppStoreInfo.frontImage = extern_pass_through_data.optString("frontimg");
            // optDouble without a default gives NaN when "avgprice" is missing.
            jikeAppStoreInfo.avgPrice = extern_pass_through_data.optDouble("avgprice");
            jikeAppStoreInfo.area = getLastContent(extern_pass_through_data.optString("area"));
            jikeAppStoreInfo.deeplink = extern_pass_through_data.optString("deeplink");
            jikeAppStoreInfo.url = extern_pass_through_data.optString("iurl");
            jikeAppStoreInfo.district = extern_pass_through_data.optString("district");
        }

        jikeAppStoreInfo.targetScore = content.optDouble("target_score", 0);

        JSONArray thirdparty_subcat_class = content.optJSONArray("thirdparty_subcat_class");
        if (thirdparty_subcat_class != null) {
            // optString(0) returns "" for an empty array, which getLastContent passes through
            // unchanged.
            String s = thirdparty_subcat_class.optString(0);
            jikeAppStoreInfo.thirdpartySubcatClassContent = getLastContent(s);
        }

        // Area, subcategory and district are alternatives: one non-empty value among them is
        // enough.
        if (TextUtils.isEmpty(jikeAppStoreInfo.name) || TextUtils.isEmpty(jikeAppStoreInfo.frontImage)
                || (TextUtils.isEmpty(jikeAppStoreInfo.area) && TextUtils.isEmpty(jikeAppStoreInfo.thirdpartySubcatClassContent)
                && TextUtils.isEmpty(jikeAppStoreInfo.district))) {
            return null;
        }

        return jikeAppStoreInfo;
    }

}
