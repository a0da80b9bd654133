package com.wellatro.news.ui.message.presentation.ui.insight

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

/**
 * Gson fills these fields by their serialized names; it also travels as a Serializable fragment
 * argument, so every field must stay serializable.
 */
@Keep
class InsightMessageResponse : Serializable{
    @SerializedName("docid")
    var themeDocId: String? = null

    @SerializedName("theme_id")
    var themeId: Int? = null

    @SerializedName("theme_type")
    var themeType: Int? = null

    @SerializedName("time")
    var showTime: Long? = null

    @SerializedName("title")
    var themeTitle: String? = null

    @SerializedName("url")
    var themeUrl: String? = null

    @SerializedName("trans_info")
    var transInfo: JSONObject? = null
}
