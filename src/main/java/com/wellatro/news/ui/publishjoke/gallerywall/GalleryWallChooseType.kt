/*
 * Source-only annotation grouping three Int codes for whether a gallery wall picker chooses
 * images, videos or both.
 */
package com.wellatro.news.ui.publishjoke.gallerywall

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class GalleryWallChooseType {
    companion object {
        const val CHOOSE_IMAGE: Int = 289
        const val CHOOSE_VIDEO: Int = 290
        const val CHOOSE_IMAGE_AND_VIDEO: Int = 291
    }
}
