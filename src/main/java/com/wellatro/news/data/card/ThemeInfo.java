/*
 * Holds one theme's display data (name, source id, type, counts, cover, tag and slide text),
 * filled either by Gson through the @SerializedName keys or by fromJSON from an org.json object
 * using the same keys. Value equality and hashing are defined over the parsed fields, so two
 * instances built from the same JSON compare equal. The class is Serializable, so it can be passed
 * through Java serialization.
 */
package com.wellatro.news.data.card;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONObject;

@Keep
public class ThemeInfo implements Serializable{
    private static final long serialVersionUID = 167500713055998088L;
    public static String TAG = ThemeInfo.class.getSimpleName();

    @SerializedName("theme_name")
    public String themeName = "";
    @SerializedName("theme_from_id")
    public String themeFromId = "";
    @SerializedName("theme_type")
    public String themeType = "";
    @SerializedName("theme_doc_count")
    public int themeDocCount;
    @SerializedName("cover")
    public String themeCoverUrl = "";
    @SerializedName("pv")
    public int themeReadCount;

    @SerializedName("show_tag")
    public String showTag = "";

    @SerializedName("slide_word")
    public String slideWord = "";

    @SerializedName("slide_icon")
    public String slideIcon = "";

    @SerializedName("disable_op")
    public int disableSubscribe;

    /**
     * Builds a new instance, never shared. A null object yields the field defaults: every string
     * "" and every int 0, including disableSubscribe. Missing keys go through opt* lookups, so
     * they give "" for strings and 0 for ints rather than throwing.
     */
    public static ThemeInfo fromJSON(JSONObject jsonObject){
        ThemeInfo themeInfo = new ThemeInfo();
        if (jsonObject == null) {
            return themeInfo;
        }
        themeInfo.themeName = jsonObject.optString("theme_name");
        themeInfo.themeFromId = jsonObject.optString("theme_from_id");
        themeInfo.themeType = jsonObject.optString("theme_type");
        themeInfo.themeDocCount = jsonObject.optInt("theme_doc_count");
        themeInfo.themeCoverUrl = jsonObject.optString("cover");
        themeInfo.themeReadCount = jsonObject.optInt("pv");
        themeInfo.showTag = jsonObject.optString("show_tag");
        themeInfo.slideWord = jsonObject.optString("slide_word");
        themeInfo.slideIcon = jsonObject.optString("slide_icon");
        // Unlike the other ints, a missing "disable_op" key falls back to 3, not 0. So
        // {"theme_name":"a"} gives disableSubscribe 3, while a null object gives 0.
        themeInfo.disableSubscribe = jsonObject.optInt("disable_op", 3);
        return themeInfo;
    }

    /**
     * Compares the three ints first, then each string null-safely, so a null field equals only
     * another null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ThemeInfo themeInfo = (ThemeInfo) o;

        if (themeDocCount != themeInfo.themeDocCount
                || themeReadCount != themeInfo.themeReadCount
                || disableSubscribe != themeInfo.disableSubscribe) return false;
        if (themeName != null ? !themeName.equals(themeInfo.themeName) : themeInfo.themeName != null) return false;
        if (themeFromId != null ? !themeFromId.equals(themeInfo.themeFromId) : themeInfo.themeFromId != null)
            return false;
        if (themeType != null ? !themeType.equals(themeInfo.themeType) : themeInfo.themeType != null) return false;
        if (themeCoverUrl != null ? !themeCoverUrl.equals(themeInfo.themeCoverUrl) : themeInfo.themeCoverUrl != null)
            return false;
        if (showTag != null ? !showTag.equals(themeInfo.showTag) : themeInfo.showTag != null) return false;
        if (slideWord != null ? !slideWord.equals(themeInfo.slideWord) : themeInfo.slideWord != null) return false;
        return slideIcon != null ? slideIcon.equals(themeInfo.slideIcon) : themeInfo.slideIcon == null;

    }

    /**
     * Uses the usual 31-multiplier fold over the fields in declaration order. disableSubscribe is
     * left out, which still keeps equal objects hashing alike, because equals checks a superset of
     * these fields.
     */
    @Override
    public int hashCode() {
        int result = themeName != null ? themeName.hashCode() : 0;
        result = 31 * result + (themeFromId != null ? themeFromId.hashCode() : 0);
        result = 31 * result + (themeType != null ? themeType.hashCode() : 0);
        result = 31 * result + themeDocCount;
        result = 31 * result + (themeCoverUrl != null ? themeCoverUrl.hashCode() : 0);
        result = 31 * result + themeReadCount;
        result = 31 * result + (showTag != null ? showTag.hashCode() : 0);
        result = 31 * result + (slideWord != null ? slideWord.hashCode() : 0);
        result = 31 * result + (slideIcon != null ? slideIcon.hashCode() : 0);
        return result;
    }

    /**
     * Prints every field except disableSubscribe, with strings wrapped in single quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ThemeInfo{");
        sb.append("themeName='").append(themeName).append('\'');
        sb.append(", themeFromId='").append(themeFromId).append('\'');
        sb.append(", themeType='").append(themeType).append('\'');
        sb.append(", themeDocCount=").append(themeDocCount);
        sb.append(", themeCoverUrl='").append(themeCoverUrl).append('\'');
        sb.append(", themeReadCount=").append(themeReadCount);
        sb.append(", showTag='").append(showTag).append('\'');
        sb.append(", slideWord='").append(slideWord).append('\'');
        sb.append(", slideIcon='").append(slideIcon).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
