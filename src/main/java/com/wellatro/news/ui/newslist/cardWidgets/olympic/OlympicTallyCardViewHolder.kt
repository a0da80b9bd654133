/*
 * Binds a medal-tally card into one ranked row, two summary lines and a gold-total line. On bind
 * it stores the card, shows the day or night ad image for the current theme, and reorders the
 * items so CHN entries come first. The first item fills the row, and the second and third items
 * fill the two message lines. Clicking the lottery button or either message opens the card URL and
 * logs an event, while clicking the row opens the team's document when it has one. Between attach
 * and detach the holder listens for night-mode changes so the ad image follows the theme.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.app.Activity
import android.content.res.ColorStateList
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

class OlympicTallyCardViewHolder(parent: ViewGroup) : BaseViewHolder<OlympicTallyCard>(parent, R.layout.card_olympic_tally), View.OnClickListener, NightModeListener {
    /**
     * Null until the first bind, so onClick and onNightModeChange read it with safe calls; a click
     * before binding skips the web view but still logs with null id and type.
     */
    private var card: OlympicTallyCard? = null
    /**
     * Holds only the item1 row, so every row lookup below uses index 0.
     */
    private val itemLayout: Array<RelativeLayout>

    /**
     * These labels are joined into rank and medal text; for example, rank 2 becomes "第2名".
     */
    private val rankPrefix = "第"
    private val rankSuffix = "名"
    private val goldMedalLabel = "金牌"
    private val silverMedalLabel = "银牌"
    private val bronzeMedalLabel = "铜牌"
    private val medalUnit = "枚"
    /**
     * Reused across binds and cleared at the start of each one, so items from a previously bound
     * card never remain.
     */
    private var mItemList: ArrayList<OlympicTallyCard.Item>
    private val mTypeface: Typeface
    private lateinit var adImage: YdNetworkImageView
    /**
     * Taken once from the layout's initial colors, so a row turned st9 for a card without docId
     * gets its original color back when recycled for a card that has one.
     */
    private val teamNameColors: ColorStateList?

    init {
        itemLayout = arrayOf(findViewById<View>(R.id.item1) as RelativeLayout)
        teamNameColors = itemLayout[0].findViewById<YdTextView>(R.id.team_name)?.textColors
        mItemList = arrayListOf()
        // Loaded from assets once per holder and applied only to the three medal counts.
        mTypeface = Typeface.createFromAsset(parent.context.assets, "fonts/DIN Alternate Bold.ttf")
        findViewById<View>(R.id.btn_lottery)?.setOnClickListener(this)
        findViewById<YdTextView>(R.id.tv_message1)?.setOnClickListener(this)
        findViewById<YdTextView>(R.id.tv_message2)?.setOnClickListener(this)
        adImage = findViewById(R.id.ad_image)
    }

    override fun onAttach() {
        super.onAttach()
        // Registered here and removed in onDetach, so theme events reach the holder only while it
        // is attached.
        NightModeObservable.getInstance().addWeakListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.btn_lottery || view.id == R.id.tv_message1 || view.id == R.id.tv_message2) {
            val url = card?.url
            // A null or empty URL skips navigation, but the logging below still runs.
            if (!TextUtils.isEmpty(url)) {
                HipuWebViewActivity.launch(HipuWebViewActivity.Builder(context).setUrl(url).setFrom("excitation").setImpId(
                    card?.impId
                ).setLogMeta(card?.log_meta).setReferer(""))
            }
            ActionLogger.LogEventBuilder(3).setExtra(
                ActionLogger.LogExtraBuilder().setId(card?.id)
                    .setCardType(card?.cType).build()
            ).setPage(if (TextUtils.equals(card?.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1).send()
        }
    }

    override fun onDetach() {
        super.onDetach()
        NightModeObservable.getInstance().removeListener(this)
    }

    /**
     * Picks adPicNight or adPic by the new mode and hides the image when that URL is empty; with
     * no card bound, both URLs are null and the image is hidden.
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        if (isNightMode) {
            if (!TextUtils.isEmpty(card?.adPicNight)) {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card?.adPicNight).withDirectUrl(true).build()
            } else adImage.visibility = View.GONE
        } else {
            if (!TextUtils.isEmpty(card?.adPic)) {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card?.adPic).withDirectUrl(true).build()
            } else adImage.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(card: OlympicTallyCard) {
        this.card = card
        // Makes the same choice as onNightModeChange but from the current theme, so a fresh bind
        // shows the right image without waiting for a change event.
        if (ThemeManager.getInstance().isNightMode) {
            if (TextUtils.isEmpty(card.adPicNight)) adImage.visibility =
                View.GONE else {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card.adPicNight).withDirectUrl(true).build()
            }
        } else {
            if (TextUtils.isEmpty(card.adPic)) adImage.visibility = View.GONE else {
                adImage.visibility = View.VISIBLE
                adImage.withImageUrl(card.adPic).withDirectUrl(true).build()
            }
        }
        mItemList.clear()
        // 中国队排在最前，其余按原顺序
        for (item in card.itemList) {
            // Two passes keep the relative order within each group; for example, codes USA, CHN,
            // JPN become CHN, USA, JPN, and several CHN entries would all come first.
            if (item.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(item)
            }
        }
        for (item in card.itemList) {
            if (!item.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(item)
            }
        }
        // Indices 0, 1 and 2 are read below, so the card needs at least three items; fewer throws
        // IndexOutOfBoundsException.
        val item = mItemList[0]

        val titleName: YdTextView = itemLayout[0].findViewById(R.id.txt_name)
        titleName.text = rankPrefix + item.rank + rankSuffix
        titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize(17f))


        val teamName = itemLayout[0].findViewById<YdTextView>(R.id.team_name)
        if (teamName != null) {
            teamName.text = item.countryName + "队·"
            teamName.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize(17f))
            // The listener is set or cleared on every bind, so a recycled row never keeps the
            // previous card's click target.
            if (!TextUtils.isEmpty(item.docId)) {
                if (teamNameColors != null) teamName.setTextColor(teamNameColors)
                itemLayout[0].setOnClickListener {
                    // The cast assumes the view's context is an Activity.
                    NewsActivity.launchActivity(teamName.context as Activity, item.docId, Card.PageType.News, 0, null, null)
                    ActionLogger.LogEventBuilder(17).setItem(
                        ActionLogger.LogItemBuilder().setType(3)
                            .setSubType(
                                9
                            ).setName(item.countryName).build()
                    ).setPage(if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1).setExtra(
                        ActionLogger.LogExtraBuilder().setId(card.id).setCardType(card.cType).build()
                    ).send()
                }
            } else {
                // Clears the listener left by an earlier bind, and the st9 color marks the name as
                // not clickable.
                itemLayout[0].setOnClickListener(null)
                teamName.setTextColor(ResourceUtils.getColor(R.color.st9))
            }
        }

        val gold = itemLayout[0].findViewById<YdTextView>(R.id.txt_gold)
        if (gold != null) {
            gold!!.setTypeface(mTypeface)
            gold!!.setText(item.gold.toString())
            gold!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize(15f))
        }
        val silver = itemLayout[0].findViewById<YdTextView>(R.id.txt_silver)
        if (silver != null) {
            silver!!.setTypeface(mTypeface)
            silver!!.setText(item.silver.toString())
            silver!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize(15f))
        }
        val bronze = itemLayout[0].findViewById<YdTextView>(R.id.txt_bronze)
        if (bronze != null) {
            bronze!!.setTypeface(mTypeface)
            bronze!!.setText(item.bronze.toString())
            bronze!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getFontSize(15f))
        }
        //下面三个TextView
        val secondItem = mItemList[1]
        val item1 = findViewById<YdTextView>(R.id.tv_message1)
        if (item1 != null) {
            // For example, rank 2, name X and counts 38, 32 and 18 give
            // "第2名:X(金牌38枚；银牌32枚；铜牌18枚）".
            item1.setText(
                rankPrefix + secondItem.rank + rankSuffix + ":" + secondItem.countryName +
                        "(" + goldMedalLabel + secondItem.gold + medalUnit + "；" +
                        silverMedalLabel + secondItem.silver + medalUnit + "；" +
                        bronzeMedalLabel + secondItem.bronze + medalUnit + "）"
            )
        }
        val thirdItem = mItemList[2]
        val item2 = findViewById<YdTextView>(R.id.tv_message2)
        if (item2 != null) {
            item2.setText(
                rankPrefix + thirdItem.rank + rankSuffix + ":" + thirdItem.countryName +
                        "(" + goldMedalLabel + thirdItem.gold + medalUnit + "；" +
                        silverMedalLabel + thirdItem.silver + medalUnit + "；" +
                        bronzeMedalLabel + thirdItem.bronze + medalUnit + "）"
            )
        }

        findViewById<YdTextView>(R.id.tv_golden).let {
            if (it != null) {
                // goldMedalTotal is placed between the fixed text and the gold label, so a total
                // of 100 appears as the number followed by "块金牌".
                it.text = ("截止当前时间已产生" + card.goldMedalTotal) + "块" + goldMedalLabel
            }
        }
    }

}
