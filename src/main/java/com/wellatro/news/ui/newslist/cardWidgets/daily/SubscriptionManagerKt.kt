/*
 * Top-level shortcut to SubscriptionManager.instance, created lazily.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

val subscriptionManager: SubscriptionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    SubscriptionManager.instance
}
