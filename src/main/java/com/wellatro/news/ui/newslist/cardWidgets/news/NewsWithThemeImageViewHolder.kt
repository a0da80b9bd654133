/*
 * Shows the first entry of a hot-spot card's content list as one headline row with a short tag
 * label and a thumbnail. getChildren inflates the row layout, caches its tag, title and image
 * views, and inserts it at index 0 of the container inherited from the base holder. showItemDate
 * then fills those views, so getChildren must run before showItemDate or updateFontSize touches
 * the lateinit fields. The row stays hidden unless the first content entry has a non-empty title.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import com.bytedance.sdk.openadsdk.R
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.nightmode.widget.YdTextView

import unnamed.FontSizeManager
import unnamed.ImageLoadListener

class NewsWithThemeImageViewHolder constructor(parent: ViewGroup) :
    NewsWithThemeBaseImageViewHolder(
        parent
    ) {
    lateinit var imageView: YdNetworkImageView
    lateinit var mTagView: YdTextView
    lateinit var view: View
    lateinit var mTagContent: YdTextView
    override fun getChildren(): View {
        view = LayoutInflater.from(context).inflate(R.layout.news_with_theme_image_item, null)
        mTagView = view.findViewById(R.id.top1_tag)

        // mYdTop1LinearLayout is inherited; it is assigned from this row's layout so showItemDate
        // can toggle and click it.
        mYdTop1LinearLayout = view.findViewById(R.id.ll_news_with_theme_card)
        mTagContent = view.findViewById(R.id.top1_tag_content)
        imageView = view.findViewById(R.id.top1_image)
        mYdContainerView.addView(view, 0)
        return view
    }

    override fun showItemDate(item: MajorHotSpotCard) {
        super.showItemDate(item)
        // Hiding first means a recycled holder whose new card has no usable entry does not keep
        // the previous card's row.
        mYdTop1LinearLayout.visibility = View.GONE

        val list = item.contentList
        if (list != null && !list.isEmpty() && item.contentList.size > 0) {
            // Only the first entry is read, and it must be a Card or the cast throws.
            if (!TextUtils.isEmpty((item.contentList[0] as Card).title)) {
                val card: Card = item.contentList[0] as Card
                mYdTop1LinearLayout.visibility = View.VISIBLE
                item.majorHotSpotCardContent.let {
                    if (!TextUtils.isEmpty(it)) {
                        mTagView.visibility = View.VISIBLE
                        // the tag shows at most 10 characters
                        mTagView.text = if (it.length < 10) it else it.substring(0, 10)
                    } else {
                        mTagView.visibility = View.GONE
                    }
                }
                mTagContent.text = card.title
                if (!TextUtils.isEmpty(card.image)) {
                    // The URL is loaded directly; a failed load swaps in error_bg, while the
                    // finish and progress callbacks do nothing.
                    imageView.withImageUrl(card.image)
                        .withDirectUrl(true)
                        .withResponseStatusListener(object : ImageLoadListener {
                            override fun onFailed() {
                                imageView.setImageResource(R.drawable.error_bg)
                            }

                            override fun onFinished(drawable: Drawable?) {}
                            override fun onProgress(progress: Int, downloaded: Long, total: Long) {}
                        }).build()
                } else {
                    // A missing image URL shows the same error_bg placeholder as a failed load.
                    imageView.setImageResource(R.drawable.error_bg)
                }
                // The listener is replaced on every bind, so a click always acts on the card bound
                // most recently.
                mYdTop1LinearLayout.setOnClickListener { actionHelper.generalAction(context, card) }
            }
        }
    }

    /**
     * Unit 1 is density-independent pixels; base sizes of 10 for the tag and 18 for the title pass
     * through FontSizeManager.f before being applied.
     */
    override fun updateFontSize() {
        if (mTagView != null) {
            mTagView.setTextSize(1, FontSizeManager.f(10.0f).toFloat())
        }
        if (mTagContent != null) {
            mTagContent.setTextSize(1, FontSizeManager.f(18.0f).toFloat())
        }
    }
}
