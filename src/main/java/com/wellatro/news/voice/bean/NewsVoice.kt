/*
 * Serializable holder of vcn_id, vcn_name and vcn_kind, defaulting to 0 and empty strings.
 */
package com.wellatro.news.voice.bean

import java.io.Serializable

class NewsVoice : Serializable {
    var vcn_id = 0
    var vcn_name = ""
    var vcn_kind = ""
}
