/*
 * Score data of the task-read reply; the manager uses score_add (missing as 0) and is_gift
 * (missing as false).
 */
package com.wellatro.news.excitationv2.response

import androidx.annotation.Keep

@Keep
data class ScoreList(
    var score_add: Int?,
    var score_end: Int?,
    var score_start: Int?,
    var type: Int?,
    var is_gift: Boolean?
)
