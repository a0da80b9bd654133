/*
 * Binds one content card into a row that shows up to three cover images and a title, inside an
 * InsightCard. bindData stores the card, its parent and its position, sets image visibility, and
 * builds the title; those three fields are later read by the click listener and the night-mode
 * listener registered in init. Title colour follows the read state, which changeReadStateWith
 * works out from the account's read record and the current theme. It is reapplied on bind, after a
 * click, and when night mode changes.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.child

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.span.RadiusBgSpan
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderImageUtil
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AccountManager2
import unnamed.DensityUtils
import unnamed.ResourceUtils
import unnamed.ThemeManager

/**
 * InsightCard1014 ViewHolder, including card of Image
 */
class Insight1014ThreeImageViewHolder(itemView: View, actionHelper: InsightViewHelper?)
    : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until bindData gets a ContentCard, so a click on an unbound row passes null to
     * openNormalDoc.
     */
    var mCard: ContentCard? = null
    var mParentCard: InsightCard? = null
    /**
     * Stays -1 until the first bind.
     */
    var posInParent = -1
    // news_img1
    val imageOne: YdNetworkImageView = itemView.findViewById(2131364554)
    // news_img2
    val imageTwo: YdNetworkImageView = itemView.findViewById(2131364555)
    // news_img3
    val imageThree: YdNetworkImageView = itemView.findViewById(2131364556)
    val textTitle: YdTextView = itemView.findViewById(R.id.title)

    /**
     * Runs once per holder, so the rounding set on the third image is not repeated on each rebind.
     */
    init {
        imageThree.withRadius(imageThree.radius, 4)
        // The read state is checked again after openNormalDoc, so the title colour shows any
        // change to the read record without waiting for a rebind.
        itemView.setOnClickListener {
            actionHelper?.openNormalDoc(mCard, mParentCard, posInParent)
            changeReadStateWith(mCard, textTitle)
        }
        // Read colours differ between day and night, so the title is recoloured when the theme
        // switches.
        NightModeObservable.getInstance().addWeakListener { changeReadStateWith(mCard, textTitle) }
    }

    /**
     * A card that is not a ContentCard returns at once, and the fields and views from the previous
     * binding stay as they were.
     */
    fun bindData(card: Card, parentCard: InsightCard?, posInParent: Int) {
        if (card !is ContentCard) {
            return
        }
        mCard = card
        mParentCard = parentCard
        this.posInParent = posInParent
        changeReadStateWith(mCard, textTitle)
        // A null coverImages list counts as size 0.
        val size = mCard?.coverImages?.size ?: 0
        if (ViewHolderImageUtil.isPictureGone(card)) {
            imageOne.visibility = View.GONE
            imageTwo.visibility = View.GONE
            imageThree.visibility = View.GONE
        } else {
            // All three images are shown or none are. With 2 covers all are hidden. With 5 covers
            // only the first three are loaded.
            if (mCard?.coverImages != null && size >= 3) {
                imageOne.visibility = View.VISIBLE
                imageTwo.visibility = View.VISIBLE
                imageThree.visibility = View.VISIBLE
                imageOne.withImageUrl(mCard?.coverImages?.get(0)).build()
                imageTwo.withImageUrl(mCard?.coverImages?.get(1)).build()
                imageThree.withImageUrl(mCard?.coverImages?.get(2)).build()
            } else {
                imageOne.visibility = View.GONE
                imageTwo.visibility = View.GONE
                imageThree.visibility = View.GONE
            }
        }
        // The tag is put in front of the title, and a RadiusBgSpan covers only the tag. For
        // example, tag "Hot" and title "News" give "HotNews" with the span on 0..3.
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its edges.
        if (!TextUtils.isEmpty(card.stringTag)) {
            val length = card.stringTag.length
            val str = card.stringTag + card.title
            val ssb = SpannableString(str)
            // The solid and text colours come from the same hex value, chosen once per bind from
            // the theme.
            val hexColor = if (ThemeManager.getInstance().isNightMode()) "#FC4246" else "#ff0000"
            val solidColor = Color.parseColor(hexColor)
            val textColor = Color.parseColor(hexColor)
            val customSpan1 = RadiusBgSpan(solidColor, DensityUtils.getDimension(2131165522), textColor, DensityUtils.getDimension(2131165506))
            customSpan1.setMarginRight(DensityUtils.getDimension(2131165522))
            customSpan1.setStroke(Paint.Style.STROKE, 2)
            ssb.setSpan(customSpan1, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textTitle.text = ssb
        } else {
            textTitle.text = card.title
        }
    }

    /**
     * A null card or an empty id leaves the text colour unchanged. A read card gets a fixed colour
     * that depends on the theme. An unread card gets a theme attribute colour, so it follows the
     * theme on its own.
     */
    fun changeReadStateWith(card: Card?, textView: YdTextView?) {
        card ?: return
        if (!TextUtils.isEmpty(card.id)) {
            textView ?: return
            val read = AccountManager2.getInstance().isRead(card.id)
            if (read) {
                if (ThemeManager.getInstance().isNightMode()) {
                    textView.setTextColor(ResourceUtils.getColor(2131100075))
                } else {
                    textView.setTextColor(ResourceUtils.getColor(2131100074))
                }
            } else {
                textView.setTextColorAttr(2130969298)
            }
        }
    }


}
