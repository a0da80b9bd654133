/*
 * Response model carrying an optional OverSeasInfo in result, null until one is set.
 */
package com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.BaseModel

@Keep
class OverSeasResult : BaseModel(), Serializable {
    var result: OverSeasInfo? = null
}
