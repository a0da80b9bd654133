/*
 * Source-only annotation naming integer permission states: default, phone state, location and
 * storage.
 */
package com.wellatro.news.ui.guide.permission

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PermissionState {
    companion object {
        const val DEFAULT = 0
        const val PHONE_STATE = 1
        const val LOCATION = 2
        const val STORAGE = 3
    }
}
