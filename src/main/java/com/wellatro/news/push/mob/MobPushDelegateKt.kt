/*
 * Top-level shortcut that resolves to MobPushDelegate.instance on first access.
 */
package com.wellatro.news.push.mob

private val mobPushDelegateLazy: Lazy<MobPushDelegate> = lazy { MobPushDelegate.instance }

val mobPushDelegate: MobPushDelegate
    by mobPushDelegateLazy
