/*
 * Body of the task-read reply; score_list may be missing.
 */
package com.wellatro.news.excitationv2.response

import androidx.annotation.Keep

@Keep
data class Result(
    var score_list: ScoreList?
)
