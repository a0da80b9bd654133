/*
 * Supplies the first entry of the themed card as a big-image layout, inflated in getChildren and
 * inserted at the top of the base container, above the two text rows. updateFontSize sizes its
 * theme tag and headline. showItemDate fills them from contentList[0] read as a News, and loads
 * that entry's image, falling back to a default picture.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellatro.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.News
import com.wellatro.news.image.YdRatioImageView
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.nightmode.widget.YdTextView
import unnamed.FontSizeManager
import unnamed.ImageLoadListener

/**
 * Themed [MajorHotSpotCard] view holder whose first entry shows a big image
 */
class NewsWithThemeBigImageViewHolder(parent: ViewGroup) : NewsWithThemeBaseImageViewHolder(parent) {

    lateinit var mTagView: YdTextView
    lateinit var mTagContent: YdTextView
    lateinit var imageView: YdRatioImageView
    lateinit var view: View

    /**
     * Runs during the base init, so it relies on mYdContainerView having been found already; the
     * view is inflated without a parent and then added at index 0, which puts it before the fixed
     * rows.
     */
    override fun getChildren(): View {
        view = LayoutInflater.from(context).inflate(R.layout.card_news_with_theme_big_image_item, null)
        view.run {
            mTagView = findViewById(R.id.top1_tag)
            // Once getChildren returns, the base init replaces this value with the inflated root
            // view, while imageView is still looked up through this inner layout.
            mYdTop1LinearLayout = findViewById(R.id.ll_news_with_theme_card)
            mTagContent = findViewById(R.id.top1_tag_content)
            imageView = mYdTop1LinearLayout.findViewById(R.id.top1_image)
        }
        mYdContainerView.addView(view, 0)
        return view
    }

    /**
     * Called from onFontSizeChange after the base rows are sized: the tag starts from 10 and the
     * headline from 18 before scaling.
     */
    override fun updateFontSize() {
        mTagView?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaledSize(10f))
        }
        mTagContent?.let {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaledSize(18f))
        }
    }

    override fun showItemDate(item: MajorHotSpotCard) {
        super.showItemDate(item)
        // Entry 0 is cast to News; its tag shows the card's majorHotSpotCardContent rather than
        // the entry's own subtitle.
        if (!item.contentList.isNullOrEmpty() && item.contentList.size > 0) {
            val news: News = item.contentList[0] as News
            mYdTop1LinearLayout.visibility = View.VISIBLE
            var subTitle = item.majorHotSpotCardContent
            if (!TextUtils.isEmpty(subTitle)) {
                mTagView.visibility = View.VISIBLE
                // Only text longer than 11 characters is cut, to its first 10: a 15-character
                // theme shows 10 characters, and an 11-character one is shown whole.
                if (subTitle.length > 11) {
                    subTitle = subTitle.substring(0, 10)
                }
                mTagView.text = subTitle
            } else {
                mTagView.visibility = View.GONE
            }
            mTagContent.text = news.title
            // An empty image URL and a failed load both end with default_image_small in the image
            // view.
            if (!TextUtils.isEmpty(news.image)) {
                imageView.withImageUrl_2(news.image)
                        .withResponseStatusListener(object : ImageLoadListener {
                            override fun onFinished(drawable: Drawable?) {
                            }

                            override fun onFailed() {
                                imageView.setImageResource(R.drawable.default_image_small)
                            }

                            override fun onProgress(percent: Int, current: Long, size: Long) {
                            }
                        })
                        .build()
            } else {
                imageView.setImageResource(R.drawable.default_image_small)
            }
            // Set again on each bind so that a click opens the news entry of the card that is
            // currently bound.
            mYdTop1LinearLayout.setOnClickListener {
                actionHelper.generalAction(context, news as Card)
            }
        } else {
            // With no entries, the first-entry row is hidden.
            mYdTop1LinearLayout.visibility = View.GONE
        }
    }

}
