/*
 * Callbacks for an insight bottom dialog's feedback and notify actions, keyed by theme id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.feedback

interface InsightBottomDialogActionListener {
    fun dofeedback(themeId: Int)
    fun doNotify(themeId: Int, hasNotify: Boolean)
}
