/*
 * Binds an Olympic medal-tally card with one detailed row for the first entry, one-line summaries
 * for the next two, a total-gold line and an optional banner image. onBindViewHolder stores the
 * card, reorders its items into mItemList and fills the views. onClick and the row's listener then
 * read that stored card to open a web page or a news page and send a log event. While attached,
 * the holder listens for night-mode changes, so the banner switches between its day and night
 * pictures without a rebind.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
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

class OlympicTallyCardViewHolder2(parent: ViewGroup) : BaseViewHolder<OlympicTallyCard>(parent, R.layout.card_olympic_tally_2), View.OnClickListener, NightModeListener {
    /**
     * Null until the first bind. onClick and onNightModeChange read it through safe calls, so
     * before a bind they find no URL or picture.
     */
    private var card: OlympicTallyCard? = null
    /**
     * Holds only the single detailed row (R.id.item1), which is why the row loop in
     * onBindViewHolder runs only for index 0.
     */
    private val itemLayout: Array<RelativeLayout>
    private val rankPrefix: String = "第"
    private val rankSuffix: String = "名"
    private val goldText: String = "金牌"
    private val silverText: String = "银牌"
    private val bronzeText: String = "铜牌"
    private val medalUnit: String = "枚"
    /**
     * Rebuilt on every bind. Index 0 fills the detailed row and indices 1 and 2 fill the two
     * summary lines, so a bind needs at least three items.
     */
    private var mItemList: ArrayList<OlympicTallyCard.Item> = ArrayList()
    /**
     * Loaded once per holder from the app's assets and applied to the three medal-count views of
     * the detailed row.
     */
    private val mTypeface: Typeface
    /**
     * The country view's colours as set by the layout, captured in init before any bind could grey
     * the text.
     */
    private val countryColors: ColorStateList?
    private lateinit var adImage: YdNetworkImageView

    /**
     * Registration is weak and is paired with removeListener in onDetach, so night-mode callbacks
     * reach the holder only while it is attached.
     */
    override fun onAttach() {
        super.onAttach()
        NightModeObservable.getInstance().addWeakListener(this)
    }

    override fun onClick(v: View) {
        // Only the content block and the two summary lines route here; the detailed row gets its
        // own lambda listener in onBindViewHolder.
        if (v.getId() == R.id.linear_content || v.getId() == R.id.txt_rank_pair_1 || v.getId() == R.id.txt_rank_pair_2) {
            val url = card?.url
            // With no URL no page opens, but the log event below is still sent for the click.
            if (!TextUtils.isEmpty(url)) {
                val cBuilder: HipuWebViewActivity.Builder = HipuWebViewActivity.Builder(getContext())
                val srcType = 10017
                val build: HipuWebViewActivity.Builder = cBuilder.url(url).source("excitation")
                    .srcType(srcType)
                val impid = card?.impId
                val sBuilder: HipuWebViewActivity.Builder =
                    build.impId(impid).logMeta(card?.log_meta).title("")
                HipuWebViewActivity.launch(sBuilder)
            }
            // fromType is 64 when the card came from the Olympic channel and 1 otherwise. The same
            // rule is used for the row click.
            val nlogEventBuilder: ActionLogger.LogEventBuilder = ActionLogger.LogEventBuilder(3)
            val extraBuilder: ActionLogger.LogExtraBuilder = ActionLogger.LogExtraBuilder()
            nlogEventBuilder.extra(
                extraBuilder.docId(card?.id)
                    .cType(card?.cType).build()
            )
                .fromType(if (TextUtils.equals(card?.channelFromId, Group.FROMID_OLYMPIC)) 64 else 1)
                .send()
        }
    }

    override fun onDetach() {
        super.onDetach()
        NightModeObservable.getInstance().removeListener(this)
    }

    /**
     * Repeats the banner choice made in onBindViewHolder using the new mode. If the picture for
     * that mode is empty, the banner is hidden instead of keeping the other mode's picture.
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        if (isNightMode) {
            if (!TextUtils.isEmpty(card?.adPicNight)) {
                adImage.setVisibility(View.VISIBLE)
                adImage.withImageUrl_2(card?.adPicNight).withDirectUrl(true).build()
            } else {
                adImage.setVisibility(View.GONE)
            }
        } else {
            if (!TextUtils.isEmpty(card?.adPic)) {
                adImage.setVisibility(View.VISIBLE)
                adImage.withImageUrl_2(card?.adPic).withDirectUrl(true).build()
            } else {
                adImage.setVisibility(View.GONE)
            }
        }
    }

    override fun onBindViewHolder(card: OlympicTallyCard) {
        this.card = card
        // At bind time the current theme picks the picture. Later switches are handled by
        // onNightModeChange.
        if (ThemeManager.getInstance().isNightMode()) {
            if (TextUtils.isEmpty(card.adPicNight)) {
                adImage.setVisibility(View.GONE)
            } else {
                adImage.setVisibility(View.VISIBLE)
                adImage.withImageUrl_2(card.adPicNight).withDirectUrl(true).build()
            }
        } else {
            if (TextUtils.isEmpty(card.adPic)) {
                adImage.setVisibility(View.GONE)
            } else {
                adImage.setVisibility(View.VISIBLE)
                adImage.withImageUrl_2(card.adPic).withDirectUrl(true).build()
            }
        }
        mItemList.clear()
        // China's entry goes first, the other countries follow in the card's order
        for (item in card.itemList) {
            if (item.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(item)
            }
        }
        // Every CHN item is taken by the first pass, so duplicates all land at the front. For
        // example, codes [USA, CHN, JPN] become [CHN, USA, JPN]: CHN fills the detailed row, USA
        // the first summary and JPN the second.
        for (item in card.itemList) {
            if (!item.code.equals(OlympicTallyCard.CHN)) {
                mItemList.add(item)
            }
        }
        // The range 0..0 runs once, for index 0, matching the single entry in itemLayout.
        for (i in 0..0) {
            val item: OlympicTallyCard.Item = mItemList[i]
            val rankView: YdTextView = itemLayout.get(i).findViewById(R.id.txt_rank)
            rankView.setText(
                java.lang.StringBuilder().append(rankPrefix).append(item.rank)
                    .append(rankSuffix)
            )
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The sizes pass through FontSizeManager so they
            // follow the user's font-size setting.
            rankView.setTextSize(2, FontSizeManager.scaleSize(17.0f))
            val countryView: YdTextView? = itemLayout.get(i).findViewById<YdTextView>(R.id.txt_country)
            if (countryView != null) {
                countryView.setText(item.countryName + "队·")
                countryView.setTextSize(2, FontSizeManager.scaleSize(17.0f))
                if (!TextUtils.isEmpty(item.docId)) {
                    countryColors?.let { countryView.setTextColor(it) }
                    // The lambda captures this bind's card and item. A later bind replaces it, or
                    // clears it in the else branch, so a click never uses a previously bound
                    // entry.
                    itemLayout.get(i).setOnClickListener {
                        NewsActivity.launchActivity(
                            countryView.getContext() as Activity,
                            item.docId,
                            Card.PageType.News,
                            0,
                            null,
                            null
                        )
                        ActionLogger.LogEventBuilder(17)
                            .item(
                                ActionLogger.LogItemBuilder().itemType(3).subType(9)
                                    .name(item.countryName).build()
                            )
                            .fromType(
                                if (TextUtils.equals(
                                        card.channelFromId,
                                        Group.FROMID_OLYMPIC
                                    )
                                ) 64 else 1
                            )
                            .extra(
                                ActionLogger.LogExtraBuilder().docId(card.id)
                                    .cType(card.cType).build()
                            ).send()
                    }
                } else {
                    itemLayout.get(i).setOnClickListener(null)
                    // The no-link branch greys the name; the linked branch restores the layout's
                    // original colour on rebinding.
                    countryView.setTextColor(ResourceUtils.getColor(R.color.text3))
                }
            }
            // The three medal counts share the custom typeface and a smaller size than the rank
            // and country texts.
            val goldView: YdTextView? = itemLayout.get(i).findViewById(R.id.txt_gold_num)
            if (goldView != null) {
                goldView.setTypeface(mTypeface)
                goldView.setText(item.gold.toString())
                goldView.setTextSize(2, FontSizeManager.scaleSize(15.0f))
            }
            val silverView: YdTextView? = itemLayout.get(i).findViewById(R.id.txt_silver_num)
            if (silverView != null) {
                silverView.setTypeface(mTypeface)
                silverView.setText(item.silver.toString())
                silverView.setTextSize(2, FontSizeManager.scaleSize(15.0f))
            }
            val bronzeView: YdTextView? = itemLayout.get(i).findViewById(R.id.txt_bronze_num)
            if (bronzeView != null) {
                bronzeView.setTypeface(mTypeface)
                bronzeView.setText(item.bronze.toString())
                bronzeView.setTextSize(2, FontSizeManager.scaleSize(15.0f))
            }
        }
        var item: YdTextView? = findViewById(R.id.txt_rank_pair_1)
        if (item != null) {
            // Takes the second entry after the reordering. It is not looked up by rank, so the
            // rank shown is whatever the item carries.
            val item1: OlympicTallyCard.Item = mItemList[1]
            item.setText(
                java.lang.StringBuilder().append(rankPrefix).append(item1.rank)
                    .append(rankSuffix).append(":").append(
                        item1.countryName + "(金牌" + item1.gold + medalUnit + "；银牌" + item1.silver + medalUnit + "；铜牌" + item1.bronze + medalUnit + "）"
                    )
            )
        }
        item = findViewById(R.id.txt_rank_pair_2)
        if (item != null) {
            // Takes the third entry. A card with fewer than three items throws here or at index 1.
            val item1: OlympicTallyCard.Item = mItemList[2]
            item.setText(
                java.lang.StringBuilder().append(rankPrefix).append(item1.rank)
                    .append(rankSuffix).append(":").append(
                        item1.countryName + "(金牌" + item1.gold + medalUnit + "；银牌" + item1.silver + medalUnit + "；铜牌" + item1.bronze + medalUnit + "）"
                    )
            )
        }
        // Shows the card-level total of gold medals awarded so far, independent of the items.
        item = findViewById(R.id.txt_content)
        if (item != null) {
            item.setText(
                java.lang.StringBuilder().append("截止当前时间已产生").append(card.goldMedalTotal)
                    .append("块金牌")
            )
        }
    }

    init {
        // Views are looked up once per holder. Binds reuse these references rather than searching
        // the tree again.
        itemLayout = arrayOf<RelativeLayout>(findViewById(R.id.item1))
        val countryInit: YdTextView? = itemLayout.get(0).findViewById(R.id.txt_country)
        // Null if the layout has no country view; the linked branch then skips setting a colour.
        countryColors = countryInit?.getTextColors()
        mTypeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/DIN Alternate Bold.ttf")
        // Each of these views is optional in the layout, so every lookup is null-checked before
        // this holder is attached as the click listener.
        var tv: View? = findViewById(R.id.linear_content)
        if (tv != null) {
            tv.setOnClickListener(this)
        }
        tv = findViewById<YdTextView>(R.id.txt_rank_pair_1)
        if (tv != null) {
            tv.setOnClickListener(this)
        }
        tv = findViewById<YdTextView>(R.id.txt_rank_pair_2)
        if (tv != null) {
            tv.setOnClickListener(this)
        }
        // Assigned here so that onBindViewHolder and onNightModeChange can use the lateinit field
        // without a check.
        adImage = findViewById(R.id.ad_image)
    }
}
