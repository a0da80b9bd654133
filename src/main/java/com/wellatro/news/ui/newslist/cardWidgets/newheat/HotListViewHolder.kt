/*
 * Renders a hot-list card with up to three ranked headline rows and logs their exposure and
 * clicks. onBindViewHolder stores the card, creates the action helper once, wires the header to
 * enter the hot-list group, then calls showView, which rebuilds the rows in dataContainer from
 * hotNewReBangCard. The receiver registered in onAttach re-runs showView whenever it fires, and
 * onDetach unregisters it. Exposure is logged through onlineReport with method 2 once per distinct
 * card key, and a tap on a row's secondary title logs method 3.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newheat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.wellatro.news.R
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.HotNewReBangCard
import com.wellatro.news.ui.newslist.newstructure.card.helper.HotNewReBangCardViewHelper
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter
import com.wellatro.nightmode.widget.YdLinearLayout

import unnamed.ActionLogger
import unnamed.ClickUtil2
import unnamed.GroupSwitcher
import unnamed.ReceiverRegistrar
import unnamed.ReportEvent
import unnamed.ThemeManager

import wellatro.data.rawlog.online.nano.OnlineEntity
import wellatro.data.rawlog.online.nano.OnlineEntityId
import wellatro.data.rawlog.online.nano.OnlinePosition

class HotListViewHolder constructor(parent: ViewGroup?, layoutRes: Int) : NewsBaseViewHolder<HotNewReBangCard, HotNewReBangCardViewHelper<HotNewReBangCard>>(parent, layoutRes, null) {
    /**
     * Set in onAttach and passed back to ReceiverRegistrar in onDetach; it stays null until the
     * first attach.
     */
    var mNightmodeReceiver: BroadcastReceiver? = null
    /**
     * Card from the latest bind. showView reads it and returns early while it is null, so a bind
     * must happen before rows appear.
     */
    var hotNewReBangCard: HotNewReBangCard? = null
    /**
     * Number of entries skipped so far for an empty title. It is reset on every redraw.
     */
    var loseCount = 0
    /**
     * Rank backgrounds indexed by list position 0 to 2. Only positions below 3 are rendered, so
     * the index stays within these three entries.
     */
    var numberArray = intArrayOf(R.drawable.icon_new_heat_top_bg_1, R.drawable.icon_new_heat_top_bg_2, R.drawable.icon_new_heat_top_bg_3)
    /**
     * Night variant of the tag icon map. Keys must match the module's tagWord exactly, and a tag
     * with no entry leaves the icon unset.
     */
    val tagWordMapNight = mapOf(
            "爆" to R.drawable.ic_new_heat_fire,
            "热" to R.drawable.ic_new_heat_manghuo,
            "新" to R.drawable.ic_new_heat_new,
            "荐" to R.drawable.ic_new_heat_tuijian_night,
            "独家" to R.drawable.ic_new_heat_alonly_night,
            "直播" to R.drawable.ic_new_heat_live_night)
    val tagWordMap = mapOf(
            "爆" to R.drawable.ic_new_heat_fire,
            "热" to R.drawable.ic_new_heat_manghuo,
            "新" to R.drawable.ic_new_heat_new,
            "荐" to R.drawable.ic_new_heat_tuijian,
            "独家" to R.drawable.ic_new_heat_alonly,
            "直播" to R.drawable.ic_new_heat_live)
    /**
     * Looked up once on first access and reused for every redraw.
     */
    val dataContainer: YdLinearLayout by lazy { itemView.findViewById<YdLinearLayout>(R.id.card_hot_list_title) }
    /**
     * Header tap: switches to the card's group (a null group id if the card is null), then sends a
     * report event.
     */
    private fun enterReBang(hotNewReBangCard: HotNewReBangCard?) {
        GroupSwitcher.getInstance().switchGroup(hotNewReBangCard?.groupFromId, "t2579244")
        ReportEvent.Builder(801).setPage(6062).setElementName("btn_enter_hotlist").send()
    }

    /**
     * Tap on a row's secondary title. Repeat taps that isFastClick(500) rejects are dropped before
     * the document opens or anything is logged.
     */
    fun clickDoc(index: Int, articleCard: HotNewReBangCard, card: HotNewReBangCard) {
        if (ClickUtil2.isFastClick(500)) return
        actionHelper?.openDoc(articleCard)
        onlineReport(articleCard, index, card, 3)
    }

    /**
     * Builds one online log record for a sub card. The entity id is the sub card's docid, posX is
     * its list index, and the channel and group fields come from the parent card. Bind passes
     * logMethod 2 and clicks pass 3.
     */
    private fun onlineReport(card: HotNewReBangCard, position: Int, parantCard: HotNewReBangCard, logMethod: Int) {
        var onlineEntity: OnlineEntity = OnlineEntity()
        val onlineEntityid = OnlineEntityId()
        onlineEntity.id = onlineEntityid
        onlineEntity.let {
            with(onlineEntityid) {
                id = card.docid
                type = 1
            }
        }
        val onlinePosition = OnlinePosition()
        onlineEntity.position = onlinePosition
        onlineEntity.let {
            with(onlinePosition) {
                pos = 0
                posX = position
            }
        }
        onlineEntity.let {
            it.impid = card.impId
            it.ctype = card.cType
            it.dtype = card.displayType.toString()
            it.pageId = card.pageId
            val extraBuilder = ActionLogger.ExtraBuilder()
            it.algoMeta = extraBuilder.put("trans_info", card.transInfo).build()
        }
        ActionLogger.LogEventBuilder(logMethod).setOnlineEntity(onlineEntity).setContentType(4).setLogModule("e2702359").setChannelId(parantCard.channelId).setGroupFromId(parantCard.groupFromId).setGroupId(parantCard.groupId).setPosition(0).setPageType(61).setSourceType(8).send()
    }

    constructor(parent: ViewGroup?) : this(parent, R.layout.card_hot_list_title)

    private fun showView() {
        val card = hotNewReBangCard
        if (card == null) {
            return
        }
        val contentList = card.contentList
        // Clearing first makes each redraw replace the rows instead of appending to them, because
        // showView runs on every bind and every receiver broadcast.
        dataContainer.removeAllViews()
        if (contentList.size > 0) {
            loseCount = 0
            for ((position, obj) in contentList.withIndex()) {
                // Only the first three list positions count. A non-module entry or an empty title
                // still uses its slot. For example, an empty title at 1 gives rows for positions 0
                // and 2, with the first and third rank backgrounds.
                if (obj is HotNewReBangCard.HotNewModule && position < 3) {
                    val module = obj as HotNewReBangCard.HotNewModule
                    if (!TextUtils.isEmpty(module.title)) {
                        val inflate = LayoutInflater.from(context).inflate(R.layout.card_hot_list_tunnel_news, null, false)
                        if (dataContainer.childCount < numberArray.size) {
                            inflate.findViewById<ImageView>(R.id.iv_logo).setBackgroundResource(numberArray[position])
                        }
                        // The theme is read at draw time, so a redraw after a theme change swaps
                        // the tag icons.
                        var map = if (ThemeManager.getInstance().isNightMode()) tagWordMapNight
                        else tagWordMap
                        var v = map[module.tagWord]
                        if (v != null) {
                            inflate.findViewById<ImageView>(R.id.iv_tag_word).setBackgroundResource(v)
                        }
                        inflate.findViewById<TextView>(R.id.news_title).text = module.title
                        var small = inflate.findViewById<TextView>(R.id.article_title)
                        // The secondary line shows only when the module has a hotCard with a
                        // non-empty title.
                        small.visibility = if ((module.hotCard != null && !TextUtils.isEmpty(module.hotCard?.title))) VISIBLE else GONE
                        small.text = module.hotCard?.title
                        dataContainer.addView(inflate)
                        // The divider shows only if a later slot, up to position 2, will also
                        // render a row. With titles at 0 and 2 and an empty title at 1, row 0
                        // keeps its divider and row 2 hides it.
                        inflate.findViewById<View>(R.id.bottom_line).visibility =
                                if (contentList.withIndex().any { (i, o) -> i in (position + 1)..2 && o is HotNewReBangCard.HotNewModule && !TextUtils.isEmpty(o.title) }) {
                                    VISIBLE
                                } else {
                                    GONE
                                }
                        // A whole-row tap passes the module and its list position, not its
                        // rendered row number, to the helper.
                        inflate.setOnClickListener { v: View? -> actionHelper?.openItem(module, position) }
                        small.setOnClickListener { clickDoc(position, module.hotCard, hotNewReBangCard!!) }
                    } else {
                        loseCount++//如果标题不存在，则不显示，相应的条目也不显示。
                    }
                }
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // The receiver only redraws; the broadcast it listens for is chosen inside
        // ReceiverRegistrar.
        mNightmodeReceiver = ReceiverRegistrar.register(context,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        showView()
                    }
                })
    }

    override fun onDetach() {
        ReceiverRegistrar.unregister(context, mNightmodeReceiver)
    }

    /**
     * Key of the card last reported for exposure on this holder. A bind whose key differs from it
     * triggers reporting.
     */
    var card_key = ""
    override fun onBindViewHolder(card: HotNewReBangCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(card, relatedData)
        hotNewReBangCard = card
        // Identity key made by joining cType, impId, id and displayType. The card must be non-null
        // here, or card!! throws.
        val key = StringBuilder()
        key.run {
            append(card!!.cType)
            append(card!!.impId)
            append(card!!.id)
            append(card!!.displayType)
        }
        // Created on the first bind and kept across rebinds. relatedData must be non-null and its
        // adapter must be an INewsAdapter.
        if (actionHelper == null) {
            actionHelper = HotNewReBangCardViewHelper(relatedData?.adapter as INewsAdapter, context, relatedData!!.refreshData)
        }
        itemView.findViewById<View>(R.id.tv_left_container).setOnClickListener {
            enterReBang(card)
        }
        itemView.findViewById<View>(R.id.iv_right_hot_gif).run {
            setOnClickListener {
                enterReBang(card)
            }
        }
        showView()
        // Exposure is sent only when the key changes, so rebinding the same card on this holder
        // does not report again. Each module among the first three that has a hotCard gets one
        // record with method 2.
        if (key.isNotEmpty() && card_key != key.toString()) {
            card_key = key.toString()
            ReportEvent.Builder(2501).setPage(6062).setCard(6568).send()
            val subCards = card!!.contentList
            if (subCards.size > 0)
                subCards.forEachIndexed { index, newsModule ->
                    if (newsModule is HotNewReBangCard.HotNewModule && index < 3) {
                        newsModule.hotCard?.run {
                            onlineReport(this, index, card, 2)
                        }
                    }
                }
        }
    }
}
