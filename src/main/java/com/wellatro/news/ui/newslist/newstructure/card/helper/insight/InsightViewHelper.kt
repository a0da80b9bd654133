/*
 * Opens insight cards and their child documents, and logs each click with a channel source taken
 * from the parent card's channelFromId. goToInsightDetail and goToInsightSquare add or strip a
 * night-mode marker on the URL to match the current theme before launching HipuWebViewActivity.
 * Child documents open through temphelper, a second base helper that receives the same related
 * data in updateRelatedData and whose actionSrc is set just before each open. A dislike removes
 * the card's theme id from InsightChannelSubDataManager and asks an InsightChannelPresenter to
 * reload its local data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper.insight

import android.content.Context
import android.text.TextUtils

import com.wellatro.news.data.card.Card
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.NewsBaseCardViewHelper
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.presenter.InsightChannelPresenter

import unnamed.AccountManager2
import unnamed.ActionLogger
import unnamed.ChannelState
import unnamed.DislikeReason
import unnamed.ThemeManager

import wellatro.data.rawlog.online.nano.OnlineDislike

open class InsightViewHelper : NewsBaseCardViewHelper<InsightCard>() {
    private val TAG = "InsightViewHelper"
    /**
     * Card-typed helper used by openNormalDoc to open child documents; updateRelatedData passes it
     * the same related data as this helper.
     */
    val temphelper = NewsBaseCardViewHelper<Card>()
    /**
     * Position written into the openNormalDoc log; stays -1 unless a caller sets it.
     */
    var posInPage = -1

    /**
     * Does nothing when url is null. Otherwise it opens the detail page with the insightListView
     * web source and then logs a click carrying the card's id, page, impression and display type.
     */
    fun clickUrl(context: Context?, url: String?, card: InsightCard) {
        url?.run {
            goToInsightDetail(
                context,
                card,
                this,
                getActionSrc(card),
                card.channelFromId,
                InsightWebSourceFrom.insightListView
            )
            val meta = ActionLogger.MetaBuilder().put("jsonstring", card.transInfo).build()
            val logextra =
                ActionLogger.LogExtraBuilder().setField(
                    17,
                    card.id
                )
                    .setPageId(card.pageId)
                    .setCType(card.cType)
                    .setMeta(meta)
                    .setImpId(card.impId)
                    .setDisplayType(card.displayType.toString())
                    .build()

            ActionLogger.LogEventBuilder(3)
                .setEntity(logextra).setChannelFromId(card.channelFromId)
                .setActionSrc(getActionSrc(card))
                .setActionType(1).log()
        }
    }

    /**
     * Builds an InsightCard whose only assigned field is cType "insight"; every other field keeps
     * its default.
     */
    fun fakeInsightCard(): InsightCard{
        val card = InsightCard()
        card.cType= "insight"

        return card
    }

    // action-source code of the channel the card was opened from
    fun getActionSrc(card:InsightCard?): Int {
        // Stays 0 for a null card or for any channelFromId other than the two matched below. For
        // example, "-999" gives 3.
        var actionSrc = 0
        card?.run {
            if (channelFromId == "-999") {
                actionSrc = 3
            } else if (channelFromId == "e2959951") {
                actionSrc = 25
            }
        }
        return actionSrc
    }

    /**
     * String counterpart of getActionSrc. A VideoLiveCard with displayType 1020 returns a fixed
     * value before the parent is examined. Any other case returns "" when the parent is null or
     * its channelFromId matches neither id.
     */
    fun getStringActionSrcParams(card: Card?,parentCard:InsightCard?): String {
        var actionSrc = ""
        if (card is VideoLiveCard){
            //短视频
            if (card.displayType == 1020){
                return "insight_collection_page"
            }
        }
        parentCard?.run {
            if (channelFromId == "-999") {
                actionSrc = "topNewsListView"
            } else if (channelFromId == "e2959951") {
                actionSrc = "insightListView"
            }
        }
        return actionSrc
    }



    fun goToInsightDetail(
            context: Context?,
            card: InsightCard,
            url: String?,
            actionSrc: Int,
            channelFromId: String?,
            webActionSrc: String
    ) {

        url?.run {

            // In night mode "night=1" is appended only if no marker is already present, using "&"
            // when a query exists. In day mode both forms are stripped. For example
            // "a?night=1&b=2" becomes "a?b=2".
            val urlNight =
                    if (ThemeManager.getInstance().isNightMode) {
                        if (lastIndexOf("night=1") == -1) {
                            if (lastIndexOf('?') != -1) {
                                this + "&night=1"
                            } else {
                                this + "?night=1"
                            }
                        } else {
                            this
                        }
                    } else {
                        replace("?night=1&", "?", false).replace("&night=1", "", false).replace("?night=1", "", false)
                    }
            // action_src is always themeListView, whatever the actionSrc argument is; that
            // argument only goes to the activity builder. For example, in day mode "a" becomes
            // "a?action_src=themeListView&web_action_src=insightListView".
            var webUrl =
                    if (urlNight.lastIndexOf('?') != -1 ) "$urlNight&action_src=themeListView"
                    else "$urlNight?action_src=themeListView"
            // Joined with "&" because the line above always leaves a "?" in the URL.
            webUrl += "&web_action_src=$webActionSrc"

            val channelId = channelFromId
            // TextUtils.isEmpty is true for null too, so channel_fromid is added only for a
            // non-empty id.
            if (!TextUtils.isEmpty(channelId)) {
                webUrl += "&channel_fromid=$channelId"
            }
            // Without a context the URL is still built, but nothing is launched.
            context?.run {
                val builder = HipuWebViewActivity.Builder(context)
                        .setType("excitation").setCard(card)
                        .setActionSrc(actionSrc).setUrl(webUrl)
                HipuWebViewActivity.launch(builder.build())
            }

        }
    }

    /**
     * Picks the test or production square URL from ChannelState, adjusts its night-mode marker,
     * and launches the page without a card or action source.
     */
    fun goToInsightSquare(context: Context?) {
        // Neither literal contains a query, so night mode appends "?night=1" and day mode leaves
        // the URL unchanged.
        var url = if (ChannelState.getInstance().isTestEnvironment()){
            "http://test-server.example:7066/app/theme-square"
        }else{
            "https://portal.example/app/theme-square"
        }
        val urlNight =
            if (ThemeManager.getInstance().isNightMode) {
                if (url.lastIndexOf("night=1") == -1) {
                    if (url.lastIndexOf('?') != -1) {
                        url + "&night=1"
                    } else {
                        url + "?night=1"
                    }
                } else {
                    url
                }
            } else {
                url.replace("&night=1", "", false).replace("?night=1", "", false)
            }
        url = urlNight
        context?.run {
            val builder = HipuWebViewActivity.Builder(context)
                .setType("excitation")
                .setUrl(url)
            HipuWebViewActivity.launch(builder.build())
        }
    }


    /**
     * Records the document with AccountManager2, opens it through temphelper, then logs a click
     * that carries both the child card's and the parent card's type data. pageInParent defaults to
     * -1 and goes into the logged position together with posInPage.
     */
    fun openNormalDoc(card: Card?, parentCard: InsightCard?,pageInParent :Int = -1) {
        card?.run {
            AccountManager2.getInstance().recordDocument(this.id, refreshData?.channel?.id)
            // Set right before the open, so each open uses the source derived from this card and
            // parent rather than one left over from an earlier call.
            temphelper.actionSrc = getStringActionSrcParams(card,parentCard)
            temphelper.openDocToNewsActivity(this)

            val meta = ActionLogger.MetaBuilder().put("jsonstring", card.transInfo).build()
            // Parent fields are read null-safely, so a null parentCard logs null ids and the
            // display type string "null".
            val logextra = ActionLogger.LogExtraBuilder().setField(
                1,
                docid
            )
                    .setPageId(pageId)
                    .setCType(parentCard?.cType)
                    .setMeta(meta)
                    .setImpId(impId)
                    .setParentId(parentCard?.id)
                    .setPosition(posInPage,pageInParent,-1)
                    .setDisplayType(parentCard?.displayType.toString())
                    .setCardCType(cType)
                    .setCardDisplayType(displayType.toString())
                    .build()

            // Channel ids and action source come from the parent card; getActionSrc(null) yields
            // 0.
            ActionLogger.LogEventBuilder(3)
                    .setEntity(logextra).setChannelFromId(parentCard?.channelFromId)
                    .setChannelId(parentCard?.channelId)
                    .setActionSrc(getActionSrc(parentCard))
                    .setActionType(1).log()
        }
    }

    //更新本地数据
    fun refreshLocalList(){
        // Only an InsightChannelPresenter is told to update; any other presenter type is ignored.
        var presenter = adapter.presenter
        if (presenter != null){
            if (presenter is InsightChannelPresenter){
                presenter.updateLocalData()
            }
        }
    }

    /**
     * Keeps temphelper in step, so documents it opens get the same related data as this helper.
     */
    override fun updateRelatedData(relatedData: ActionHelperRelatedData?) {
        super.updateRelatedData(relatedData)
        temphelper.updateRelatedData(relatedData)
    }

    /**
     * Does not call the base dislike. It drops the card's themeId, if present, from
     * InsightChannelSubDataManager, and the local reload runs even when the card or its themeId is
     * null.
     */
    override fun dislikeDoc(card: InsightCard?, reason: DislikeReason?) {
        card?.themeId?.let {  InsightChannelSubDataManager.removeThemeId(it)}
        refreshLocalList()

    }

    /**
     * Logs a dislike event with one fixed reason. The action source comes from the card's
     * insightChannelLink flag (3 when set, 25 otherwise) rather than from getActionSrc.
     */
    override fun reportDislikeDoc(card: InsightCard?) {
        card?.run {
            val meta = ActionLogger.MetaBuilder().put("jsonstring", transInfo).build()
            val logextra = ActionLogger.LogExtraBuilder()
                    .setField(5, themeId.toString())
                    .setMeta(meta)
                    .setImpId(impId)
                    .setCType(cType)
                    .setDisplayType(displayType.toString())
                    .build()

            val dislike = OnlineDislike()
            // Allocates a one-slot array that is filled on the next line, so the event carries
            // exactly one reason.
            dislike.dislikeReason = arrayOfNulls(1)
            dislike.dislikeReason[0] = "dislike_insight_theme"

            ActionLogger.LogEventBuilder(5)
                    .setEntity(logextra).setChannelFromId(channelFromId)
                    .setActionSrc(if (insightChannelLink) 3 else 25)
                    .setActionType(1)
                    .setDislike(dislike).log()

        }



    }
}
