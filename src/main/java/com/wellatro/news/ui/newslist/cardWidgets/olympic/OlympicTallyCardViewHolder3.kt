/*
 * Shows an Olympic medal tally card: a header image chosen by day or night theme, one detailed row
 * for the lead country, and two one-line summaries for the next two. onBindViewHolder stores the
 * card, reorders its items so entries whose code matches CHN come first, then fills the views.
 * onNightModeChange later swaps the header image using the stored card. The holder listens for
 * night-mode changes between onAttach and onDetach. Clicks on the more button or either summary
 * open the card's url in a web view and send a log event.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.wellatro.news.R
import com.wellatro.news.data.Group
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard
import com.wellatro.news.ui.newsmain.NewsActivity
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import com.wellatro.terra.BaseViewHolder
import unnamed.ActionLogger
import unnamed.FontSizeManager
import unnamed.NightModeListener
import unnamed.ResourceUtils
import unnamed.ThemeManager

class OlympicTallyCardViewHolder3(parent: ViewGroup) : BaseViewHolder<OlympicTallyCard>(parent, R.layout.card_olympic_tally_layout3),
    View.OnClickListener,
    NightModeListener {
    /**
     * Set by onBindViewHolder and read by the click and night-mode handlers; while still null,
     * those handlers hide the image and open no page.
     */
    private var card: OlympicTallyCard? = null
    /**
     * Holds the one detailed row; the bind loop indexes it in step with mItemList, so its size
     * sets how many items get a full row.
     */
    private val itemLayout = arrayOf<RelativeLayout>(findViewById(R.id.item1))
    /**
     * Captured once at construction, before any bind can recolour the name, so a recycled holder
     * can restore the layout's own colour.
     */
    private val defaultNameColors = itemLayout[0].findViewById<YdTextView>(R.id.name)?.textColors
    private val rankPrefix: String = "第"
    private val rankSuffix: String = "名"
    private val goldLabel: String = "金牌"
    private val silverLabel: String = "银牌"
    private val bronzeLabel: String = "铜牌"
    private val medalUnit: String = "枚"
    /**
     * Reordered copy of card.itemList, rebuilt on each bind; the two summary lines read indexes 1
     * and 2 from it.
     */
    private var mItemList = arrayListOf<OlympicTallyCard.Item>()
    /**
     * Loaded from assets once per holder and applied to the three medal count views.
     */
    private val mTypeface: Typeface = Typeface.createFromAsset(parent.context.assets, "fonts/DIN Alternate Bold.ttf")
    private lateinit var adImage: YdNetworkImageView

    override fun onAttach() {
        super.onAttach()

        // Added as a weak listener and removed again in onDetach, so only attached holders react
        // to theme changes.
        NightModeObservable.getInstance().addWeakListener(this)
    }

    init {
        findViewById<View>(R.id.btn_more)?.setOnClickListener(this)
        findViewById<YdTextView>(R.id.second_rank)?.setOnClickListener(this)
        findViewById<YdTextView>(R.id.third_rank)?.setOnClickListener(this)

        // Assigned here, after the property initialisers above have run; the night-mode and bind
        // paths use it without a null check.
        adImage = findViewById<YdNetworkImageView>(R.id.ad_image)
    }

    override fun onClick(v: View) {
        // The more button and both summary lines share one action; clicks on any other view do
        // nothing.
        if (v.id == R.id.btn_more || v.id == R.id.second_rank || v.id == R.id.third_rank) {
            val url = card?.url
            // With an empty or absent url no page opens, but the click is still logged below.
            if (!TextUtils.isEmpty(url)) {
                HipuWebViewActivity.launch(
                    HipuWebViewActivity.Builder(context)
                        .url(url)
                        .source("excitation")
                        .sourceType(10017)
                        .impId(card?.impId)
                        .logMeta(card?.log_meta)
                        .title(""))
            }
            ActionLogger.LogEventBuilder(3)
                .extra(
                    ActionLogger.LogExtraBuilder()
                        .id(card?.id)
                        .cardType(card?.cType)
                        .build()
                )
                .page(if (TextUtils.equals(card?.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1)
                .send()
        }
    }


    override fun onDetach() {
        super.onDetach()
        NightModeObservable.getInstance().removeListener(this)
    }

    override fun onNightModeChange(isNightMode: Boolean) {
        if (isNightMode) {
            // If no card has been bound yet, both urls read as empty and the image is hidden.
            if (!TextUtils.isEmpty(card?.adPicNight)) {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card?.adPicNight).withDirectUrl(true).build()
            } else {
                adImage.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(card?.adPic)) {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card?.adPic).withDirectUrl(true).build()
            } else {
                adImage.visibility = View.GONE
            }
        }

    }

    override fun onBindViewHolder(card: OlympicTallyCard) {
        // Kept so the click and night-mode handlers see the latest card after the holder is
        // recycled.
        this.card = card
        //头图
        if (ThemeManager.getInstance().isNightMode()) {
            if (TextUtils.isEmpty(card.adPicNight)) {
                adImage.visibility = View.GONE
            } else {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card.adPicNight).withDirectUrl(true).build()
            }
        } else {
            if (TextUtils.isEmpty(card.adPic)) {
                adImage.visibility = View.GONE
            } else {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card.adPic).withDirectUrl(true).build()
            }
        }

        //中国排在最前
        mItemList.clear()
        // Two passes: first every CHN item, then the rest in their original order. For codes [USA,
        // CHN, JPN] the list becomes [CHN, USA, JPN], so CHN gets the full row, USA the second
        // summary and JPN the third.
        card.itemList.forEach {
            if (it.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(it)
            }
        }
        card.itemList.forEach {
            if (!it.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(it)
            }
        }
        // Runs once, matching the single row in itemLayout.
        for (i in 0..0) {
            val item: OlympicTallyCard.Item = mItemList[i]
            val rankview = itemLayout[i].findViewById<YdTextView>(R.id.rank)
            // The rank number is wrapped by the prefix and suffix strings.
            rankview.text = rankPrefix + item.rank + rankSuffix
            rankview.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(17f))
            val nameView = itemLayout[i].findViewById<YdTextView>(R.id.name)
            nameView?.let { name ->
                name.text = item.countryName + "队·"
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(17f))
                // A docId makes the whole row open that document as a news page; without one, any
                // click listener left from an earlier bind is cleared.
                if (!TextUtils.isEmpty(item.docId)) {
                    defaultNameColors?.let { name.setTextColor(it) }
                    itemLayout[i].setOnClickListener { it: View? ->
                        val activity = name.context as Activity
                        NewsActivity.launchActivity(activity, item.docId, Card.PageType.News, 0, null, null)
                        ActionLogger.LogEventBuilder(17)
                            .item(
                                ActionLogger.LogItemBuilder()
                                    .location(3)
                                    .elementType(9)
                                    .name(item.countryName)
                                    .build()
                            )
                            .page(if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1)
                            .extra(
                                ActionLogger.LogExtraBuilder()
                                    .id(card.id)
                                    .cardType(card.cType)
                                    .build()
                            )
                            .send()
                    }
                } else {
                    itemLayout[i].setOnClickListener(null)
                    // A row without a docId shows its name in orange; a row with one gets the
                    // layout's original name colour back.
                    name.setTextColor(ResourceUtils.getColor(R.color.orange_text))
                }
            }
            // Each count view is looked up as optional; a missing one is skipped without error.
            val goldView = itemLayout[i].findViewById<YdTextView>(R.id.gold_num)
            if (goldView != null) {
                goldView.typeface = mTypeface
                goldView.text = item.gold.toString()
                goldView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(15f))
            }
            val silverView = itemLayout[i].findViewById<YdTextView>(R.id.silver_num)
            if (silverView != null) {
                silverView.typeface = mTypeface
                silverView.text = item.silver.toString()
                silverView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(15f))
            }
            val bronzeView = itemLayout[i].findViewById<YdTextView>(R.id.bronze_num)
            if (bronzeView != null) {
                bronzeView.typeface = mTypeface
                bronzeView.text = item.bronze.toString()
                bronzeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(15f))
            }
        }
        //第二
        findViewById<YdTextView>(R.id.second_rank)?.apply {
            // Needs at least three items in the card; with fewer, these index reads throw.
            text =
                "第${mItemList[1].rank}名:${mItemList[1].countryName}(金牌${mItemList[1].gold}枚；银牌${mItemList[1].silver}枚；铜牌${mItemList[1].bronze}枚）"
        }
        //第三
        findViewById<YdTextView>(R.id.third_rank)?.apply {
            text =
                "第${mItemList[2].rank}名:${mItemList[2].countryName}(金牌${mItemList[2].gold}枚；银牌${mItemList[2].silver}枚；铜牌${mItemList[2].bronze}枚）"
        }
        //总计
        findViewById<YdTextView>(R.id.gold_all)?.apply {
            // Shows the card's overall gold medal total.
            text = "截止当前时间已产生${card.goldMedalTotal}块金牌"
        }

    }

}
