/*
 * Holds a play URL with an expiry in epoch seconds and tells whether a given time still falls far
 * enough before it.
 */
package com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class PlayUrlInfo : Serializable {
    val play_url: String? = null
    var expires = System.currentTimeMillis() / 1000

    fun timeValid(time: Long): Boolean {
        // The time passed in must be in seconds; with expires 1000, 939 is valid but 940 is not,
        // as the margin is 60.
        return time < expires - TIME_VALID_DIFF
    }

    companion object {

        const val TIME_VALID_DIFF = 60
    }
}
