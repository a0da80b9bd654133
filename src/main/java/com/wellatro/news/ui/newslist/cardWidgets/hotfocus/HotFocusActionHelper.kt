/*
 * Handles taps on hot-focus cards: it opens the article page, the immersive video player, a live
 * page hosted in a plugin, or a web view, then marks the card as clicked and sends analytics. Each
 * launch reads the inherited context and refreshData, and most paths need that context to be an
 * Activity. launchDocNormal is the shared path to NewsActivity and copies the refresh state
 * (source type, channel, keywords, push metadata) into intent extras. launchMore uses only the
 * card stored through setCard, so setCard must run before it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hotfocus

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.qihoo360.replugin.RePlugin
import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.content.video.VideoImmerseActivity
import com.wellatro.news.ui.newslist.data.HotFocusCard
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper
import com.wellatro.news.ui.newslist.newstructure.card.helper.CardPageTypeProvider
import com.wellatro.news.ui.newsmain.NewsActivity

import unnamed.AccountManager2
import unnamed.AnalyticsReporter
import unnamed.PageStatManager
import unnamed.PluginDownloader
import unnamed.ReportEvent
import unnamed.ResourceUtils
import unnamed.StringUtil
import unnamed.TvLivePluginInfo
import unnamed.ToastUtil

class HotFocusActionHelper : BaseCardViewActionHelper<HotFocusCard>() {
    /**
     * Card used only by launchMore; it stays null until setCard is called.
     */
    private var mCard: HotFocusCard? = null

    fun setCard(hotFocusCard: HotFocusCard) {
        mCard = hotFocusCard
    }

    /**
     * Fills every extra first, then returns false without starting anything if context is not an
     * Activity; otherwise starts NewsActivity and returns true. No caller here reads the result,
     * so they mark the click and report in both cases.
     */
    private fun launchDocNormal(card: Card, shouldShowComment: Boolean): Boolean {
        val intent = Intent(context, NewsActivity::class.java)
        intent.putExtra("newsData", card)

        intent.putExtra("source_type", refreshData.sourceType)
        intent.putExtra(
            "deeplink_preset_id",
            refreshData.presetId
        )

        refreshData.channel?.let {
            intent.putExtra("channelid", it.id)
        }

        intent.putExtra("keywords", refreshData.keyword)
        intent.putExtra("wordId", refreshData.keywordId)
        intent.putExtra("video_live", card is VideoLiveCard)
        intent.putExtra("scroll_to_comment", shouldShowComment)

        intent.putExtra("pageType", CardPageTypeProvider.getPageType(card))

        // push_meta is added only when pushMeta exists and its rstype is non-empty.
        refreshData.pushMeta?.let {
            if (!StringUtil.isEmpty(it.rstype)) {
                intent.putExtra("push_meta", it)
            }
        }

        // True when the host screen is itself a NewsActivity.
        intent.putExtra("is_from_push_news", context is NewsActivity)

        if (context !is Activity) {
            return false
        }

        // The transition override must follow startActivity so the new page opens with these enter
        // and exit animations.
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            2130772038,
            2130772050
        )
        return true
    }

    /**
     * Returns at once for a null card; otherwise opens the immersive player with page type Video
     * and video_live set to true.
     */
    private fun playImmerse(card: Card?) {
        card ?: return
        val intent =
            Intent(
                context,
                VideoImmerseActivity::class.java
            )
        intent.putExtra("card", card)
        intent.putExtra("pageType", Card.PageType.Video)
        intent.putExtra("source_type", refreshData.sourceType)
        refreshData.channel?.let {
            intent.putExtra("channelid", it.id)
        }
        intent.putExtra("keywords", refreshData.keyword)
        intent.putExtra("wordId", refreshData.keywordId)
        intent.putExtra("video_live", true)
        context.startActivity(intent)
        (context as Activity).overridePendingTransition(
            2130772038,
            2130772050
        )
    }

    /**
     * Only VideoLiveCard is handled and other cards are ignored. A playPosition of 2 marks the
     * click and then opens the immersive player. Any other value opens the normal doc page and
     * then marks the click. Both paths report a doc click with 26.
     */
    fun launchVideoPage(card: Card) {
        if (card is VideoLiveCard) {
            if (card.playPosition == 2) {
                PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
                playImmerse(card)
            } else {
                launchDocNormal(card, false)
                PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
            }
            AnalyticsReporter.reportDocClick(26, null, card)
        }
    }

    fun launchNewsPage(card: Card) {
        launchDocNormal(card, false)
        PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
        AnalyticsReporter.reportDocClick(26, null, card)
    }

    /**
     * Order matters: mark the click, start a plugin download if zhiboplug is missing, then return
     * on an empty doc id, or show a toast and return when the plugin version check against 177
     * fails. The download callbacks are empty, so this call never waits for them and goes on in
     * the same pass.
     */
    fun launchZhiBoPage(card: Card) {
        if (context !is Activity) {
            return
        }
        PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
        if (!RePlugin.isPluginInstalled("zhiboplug")) {
            PluginDownloader.downloadPlugin(context as Activity, "zhiboplug", object : PluginDownloader.Callback {
                override fun onDownloadFinish(finish: Boolean) {}

                override fun onFinish(needStartActiivty: Boolean) {}

            })
        }
        val docId = card.id
        if (TextUtils.isEmpty(docId)) {
            return
        }
        if (TvLivePluginInfo.isVersionTooLow("zhiboplug", 177)) {
            ToastUtil.showToast(
                ResourceUtils.getString(2131821777),
                false
            )
            return
        } else {
            // Sticky cards record stickiedDocId as read, but the intent still carries card.id as
            // docid.
            if (card.isSticky) {
                AccountManager2.getInstance().markDocRead(card.stickiedDocId, null)
            } else {
                AccountManager2.getInstance().markDocRead(card.id, null)
            }
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("source_type", refreshData?.sourceType ?: 0)
            intent.putExtra("docid", docId)
            intent.setClassName(
                "com.wellatro.news.zhiboplug",
                "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity"
            )
            // The live activity is named both by setClassName and in the RePlugin start call, and
            // both use the zhiboplug plugin name.
            RePlugin.startActivity(
                context,
                intent,
                "zhiboplug",
                "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity"
            )
            // Event 2502, with card type 1050 and source page 17, is sent only on the branch that
            // starts the live page.
            ReportEvent.Builder(2502)
                .cardType(1050)
                .srcPage(17)
                .docId(docId)
                .report()
        }
    }

    /**
     * Opens card.url in the web view with the card attached, then marks the click and reports a
     * hot-focus click with 17 and 1057.
     */
    fun launchToHotFocusPage(card: Card) {
        val intent = HipuWebViewActivity.Builder(context)
            .setCard(card)
            .setUrl(card.url).build()
        HipuWebViewActivity.launch(intent)
        PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
        AnalyticsReporter.reportHotFocusClick(17, 1057, card)
    }

    /**
     * Opens the same doc page as launchNewsPage, but reports through ReportEvent 2502 with card
     * type 1057 instead of AnalyticsReporter.
     */
    fun launchHotEventPage(card: Card) {
        launchDocNormal(card, false)
        PageStatManager.getInstance().markCardClicked(refreshData.uniqueId, card)
        ReportEvent.Builder(2502).srcPage(17).cardType(1057).docId(card.id).report()
    }

    /**
     * header true reports hot_spot_focus_top_more and false reports hot_spot_focus_right_more. The
     * stored card's url opens as web type 3 with the title shown. If setCard was never called, a
     * null card and url are passed.
     */
    fun launchMore(header: Boolean) {
        val action =
            if (header) "hot_spot_focus_top_more" else "hot_spot_focus_right_more"
        val intent = HipuWebViewActivity.Builder(context)
            .setCard(mCard)
            .setUrl(mCard?.url)
            .setWebType(3)
            .setSource("excitation")
            .setShowTitle(true)
            .build()
        HipuWebViewActivity.launch(intent)
        AnalyticsReporter.reportAction(
            801, 17, mCard, action, null
        )

    }
}
