/*
 * Gson-bound fields of an insight channel pop tip: theme id and name, display time, type, and a
 * format template with its string arguments. The class is Serializable so it can be passed as a
 * whole.
 */
package com.wellatro.news.ui.navibar.insight.channeltip

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class InsightPopTipResponse : Serializable {
    @SerializedName("theme_id")
    var themeId: Int? = null

    @SerializedName("theme_name")
    var themeName: String = ""

    @SerializedName("time")
    var showTime: Long? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("format_template")
    var formatTemplate: String? = null

    @SerializedName("format_args")
    var formatArgs: List<String>? = null

}
