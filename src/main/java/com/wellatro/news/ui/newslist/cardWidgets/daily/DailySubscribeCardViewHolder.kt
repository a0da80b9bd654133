/*
 * Shows a daily-subscription card made of a fixed "load more" entry and a horizontal list of at
 * most ten theme items, each with an avatar and a title. At construction the init block finds both
 * views and binds the entry to a day or night icon. It also gives the list a horizontal
 * LinearLayoutManager and registers this holder as a weak night-mode listener, so
 * onNightModeChange can rebind the icon later. Each bind creates a fresh adapter from the card,
 * which copies the first ten entries of dailyChannelList. Clicks on the entry and on the items
 * both go through actionHelper and then send a ReportEvent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.content.YdRecyclerView
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.ui.newslist.newstructure.card.helper.DailyCardViewHelper
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import com.wellatro.xiaomi.R
import unnamed.NightModeListener
import unnamed.ReportEvent
import unnamed.ResourceUtils
import unnamed.ThemeManager

class DailySubscribeCardViewHolder(parent: ViewGroup?, helper: DailyCardViewHelper<DailySubscribeCard>?) : BaseItemViewHolderWithExtraData<DailySubscribeCard, DailyCardViewHelper<DailySubscribeCard>>(parent, R.layout.card_daily_subscribe_item_view, helper), NightModeListener {
    /**
     * The one-argument form passes a newly created DailyCardViewHelper instead of null.
     */
    constructor(parent: ViewGroup?) : this(parent, DailyCardViewHelper<DailySubscribeCard>()) {}

    private var recyclerView: YdRecyclerView
    private var loadMoreItem: DailySubscribeItemCardView
    /**
     * This does the same icon and text binding as the init block, so the two must be changed
     * together.
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        val drawableRes: Int = if (isNightMode) {
            R.drawable.daily_subscribe_item_icon_nt
        } else {
            R.drawable.daily_subscribe_item_icon
        }
        val content = ResourceUtils.getString(R.string.daily_square)
        loadMoreItem.bindData(drawableRes, content)
    }

    override fun onBindViewHolder(item: DailySubscribeCard?, relatedData: ActionHelperRelatedData?) {
        super.onBindViewHolder(item, relatedData)
        // The related data is handed to the action helper here, so clicks that go through
        // actionHelper later see the data of the current bind.
        actionHelper!!.updateRelatedData(relatedData)
        // A new adapter is built on every bind, so no items from a previously bound card are kept.
        recyclerView.adapter = DailySubscribeAdapter(item)
    }

    /**
     * Holds a trimmed copy of the card's themes; the trimming happens once in init, and
     * getItemCount reads only the trimmed list.
     */
    inner class DailySubscribeAdapter(card: DailySubscribeCard?) : RecyclerView.Adapter<SubscribeItemViewHolder>() {
        override fun onBindViewHolder(holder: SubscribeItemViewHolder, position: Int) {
            val dailyThemeInfoBean = list[position]
            holder.bindData(dailyThemeInfoBean)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeItemViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.card_daily_subscribe_single_item_view, parent, false)
            return SubscribeItemViewHolder(view)
        }

        /**
         * allDataList holds every theme from the card, while list holds only the ones shown.
         */
        var allDataList: List<DailyThemeInfoBean> = ArrayList()
        var list: ArrayList<DailyThemeInfoBean> = ArrayList()
        /**
         * Every row uses the same layout, so only one view type exists.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        init {
            allDataList = card?.dailyChannelList as List<DailyThemeInfoBean>
            // Only the first 10 themes are shown
            if (!allDataList.isEmpty()) {
                // With 14 themes, indices 0 to 9 are copied and list.size is 10; with 6 themes,
                // all 6 are copied.
                if (allDataList.size > 10) {
                    for (i in 0..9) {
                        val dailyThemeInfoBean = allDataList[i]
                        list.add(dailyThemeInfoBean)
                    }
                } else {
                    for (i in allDataList.indices) {
                        val dailyThemeInfoBean = allDataList[i]
                        list.add(dailyThemeInfoBean)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class SubscribeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(bean: DailyThemeInfoBean?) {
            if (bean == null) return
            // images?.profile becomes null when author_info is null.
            val images = bean.author_info
            imageView.withImageUrl(images?.profile)
                    .withPlaceHolderImage(R.drawable.avatar_placeholder)
                    .withCustomizedImageSize(50, 50)
                    .build()
            textView.text = bean.daily_theme_title
            // The listener is replaced on every bind, so a recycled holder reports the bean it
            // currently shows.
            itemView.setOnClickListener {
                actionHelper?.profile(bean)
                ReportEvent.Builder(2402).setSource(6062).setPageId("e2721317")
                        .addParam("theme_name", bean.daily_theme_title)
                        .addParam("theme_id", bean.daily_theme_id)
                        .report()
            }
        }

        /**
         * Both views are assigned in init from the single-item layout.
         */
        private var imageView: YdNetworkImageView
        private var textView: YdTextView

        init {
            imageView = itemView.findViewById(R.id.image_view)
            textView = itemView.findViewById(R.id.text_view)
        }
    }

    init {
        // The load_more view in the card layout must be a DailySubscribeItemCardView, or this cast
        // throws.
        loadMoreItem = findViewById<View>(R.id.load_more) as DailySubscribeItemCardView
        val drawableRes: Int = if (ThemeManager.getInstance().isNightMode) {
            R.drawable.daily_subscribe_item_icon_nt
        } else {
            R.drawable.daily_subscribe_item_icon
        }
        val content = ResourceUtils.getString(R.string.daily_square)
        loadMoreItem.bindData(drawableRes, content)
        // A tap first calls subscribeSquare on the helper and then sends a report naming the
        // button.
        loadMoreItem.setOnClickListener {
            actionHelper?.subscribeSquare()
            ReportEvent.Builder(801).setSource(6062)
                    .setPageId("e2721317")
                    .setButtonName("btn_theme_square").report()
        }
        recyclerView = findViewById<View>(R.id.recycle) as YdRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This runs once per holder, and the weak registration is what lets onNightModeChange
        // reach this holder.
        NightModeObservable.getInstance().addWeakListener(this)
    }
}
