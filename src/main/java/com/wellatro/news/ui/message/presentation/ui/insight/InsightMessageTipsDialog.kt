/*
 * Shows an insight message's title in the update-tips dialog and, on tap, opens either a theme web
 * page or a news document. In onCreate the response is read from the "response" fragment argument,
 * and its time is recorded in PopupTipsManager. updateText and openMessageList read that same
 * field and hide text or do nothing while it is null. Both open paths send the same follow-click
 * report before checking whether anything can be opened.
 */
package com.wellatro.news.ui.message.presentation.ui.insight

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.message.presentation.ui.MessageUpdateTipsDialog
import com.wellatro.news.ui.newsmain.NewsActivity
import com.wellatro.news.util.PopupTipsManager
import unnamed.EmojiTextFormatter
import unnamed.ReportEvent
import unnamed.ThemeManager

@Deprecated("unusefull")
class InsightMessageTipsDialog : MessageUpdateTipsDialog() {
    var response: InsightMessageResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing argument yields null here, which leaves the dialog with no message to show
            // or open.
            response = it.getSerializable("response") as InsightMessageResponse?
        }

        response?.apply {
            showTime?.let {
                PopupTipsManager.getInstance().insightMessageLastTime = it
            }

        }

    }

    override fun updateText() {

        // The detail text is always hidden. The message line shows only when a title exists, and
        // the title is passed through the emoji formatter at the view's text size.
        detailText.visibility = View.GONE

        if (response == null || response?.themeTitle == null) {
            messageText.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
            messageText.text = EmojiTextFormatter.format(response?.themeTitle, messageText.textSize)
        }
    }

    override fun openMessageList() {
        response?.apply {
            if (isAdded) {
                // Type 1 goes to the theme URL and type 2 to the news document; any other type,
                // including null, does nothing.
                when (themeType) {
                    1 -> {
                        openThemeUrl(this, activity)
                    }
                    2 -> {
                        openNewsDoc(this, activity)
                    }

                }
            }
        }
    }

    override fun reportShown() {
        ReportEvent.Builder(2501).page(1000).source("insight_follow").send()
    }

    fun reportFollowClick() {
        ReportEvent.Builder(2502).page(1000).source("insight_follow").send()
    }

    fun openNewsDoc(response: InsightMessageResponse, activity: Activity?) {
        reportFollowClick()
        val docId = response.themeDocId
        if (docId != null) {
            val i =
                    Intent(activity, NewsActivity::class.java)
            i.putExtra("docid", docId)
            activity?.startActivity(i)
        }
    }

    fun openThemeUrl(response: InsightMessageResponse, activity: Activity?) {
        reportFollowClick()
        response.themeUrl?.let {
            // keep the night flag of the url in line with the current theme
            var url: String
            if (ThemeManager.getInstance().isNightMode()) {
                // In night mode a url already carrying night=1 is left alone and still
                // launched.
                url = if (it.lastIndexOf("night=1") != -1) {
                    it
                } else if (it.lastIndexOf('?') != -1) {
                    "$it&night=1"
                } else {
                    "$it?night=1"
                }
            } else {
                // Day mode strips the flag wherever it sits: "a?night=1&x=2" becomes "a?x=2",
                // "a?x=2&night=1" becomes "a?x=2", and "a?night=1" becomes "a". The first replace
                // runs before the others so the query keeps its leading "?".
                url = it.replace("?night=1&", "?").replace("&night=1", "").replace("?night=1", "")
            }
            // Example: "a?x=2" becomes "a?x=2&action_src=themeListView", and "a" becomes
            // "a?action_src=themeListView".
            url = if (url.lastIndexOf('?') != -1) {
                "$url&action_src=themeListView"
            } else {
                "$url?action_src=themeListView"
            }

            if (activity != null) {
                HipuWebViewActivity.launch(HipuWebViewActivity.Builder(activity).source("excitation").url(url).build())
            }
        }
    }

    companion object
}
