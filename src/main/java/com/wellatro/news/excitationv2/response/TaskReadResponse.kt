/*
 * Top-level task-read reply; the manager acts only when code is 0.
 */
package com.wellatro.news.excitationv2.response

import androidx.annotation.Keep

@Keep
data class TaskReadResponse(
    var code: Int?,
    var result: Result?,
    var status: String?
)
