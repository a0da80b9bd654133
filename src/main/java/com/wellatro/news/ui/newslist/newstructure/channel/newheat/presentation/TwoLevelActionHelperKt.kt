/*
 * Top-level shortcut to the TwoLevelActionHelper singleton, resolved on first use.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

val twoLevelActionHelper by lazy {
    TwoLevelActionHelper.instance
}
