/*
 * Holds an overseas flag, read as true only when it equals exactly 1.
 */
package com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class OverSeasInfo : Serializable {
    var overseas: Int = 0

    val isOverSeas: Boolean
        get() = overseas == 1
}
