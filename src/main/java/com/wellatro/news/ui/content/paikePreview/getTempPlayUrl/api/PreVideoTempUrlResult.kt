/*
 * Response model whose timeValid delegates to its PlayUrlInfo and answers false when result is
 * null.
 */
package com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api

import androidx.annotation.Keep
import unnamed.BaseModel

@Keep
class PreVideoTempUrlResult : BaseModel() {
    val result: PlayUrlInfo? = null

    fun timeValid(time: Long): Boolean =
            result?.timeValid(time) ?: false
}
