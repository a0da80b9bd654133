/*
 * Serializable holder for an optional author and profile, both nullable.
 */
package com.wellatro.news.ui.newslist

import java.io.Serializable

data class CollectionInfo(
    var author: String? = null,
    var profile: String? = null
) : Serializable
