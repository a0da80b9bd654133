/*
 * Shows a vertical list of daily content cards and keeps it collapsed to the first five items
 * until the user taps the show-all row. setData stores the source, channel and theme bean, copies
 * the full list, then gives the adapter either the collapsed prefix or the whole list. The click
 * listener then expands to the full list, records the unfold in the shared theme bean and sends a
 * report event that depends on the source.
 */
package com.wellatro.news.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyContentAdapter
import com.wellatro.news.ui.newslist.data.daily.DailyPaperCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRelativeLayout
import unnamed.ReportEvent

class DailyContentCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : YdLinearLayout(context, attrs, defStyle) {

    lateinit var recyclerView: YdMaxRecyclerView

    lateinit var showAllLayout: YdRelativeLayout

    /**
     * A single adapter is used for the life of the view; update switches which backing list it
     * displays.
     */
    private val contentAdapter: DailyContentAdapter = DailyContentAdapter()

    /**
     * Holds a copy of the most recent non-null list from setData, and the show-all click expands
     * to it.
     */
    private val contentListAll: ArrayList<ContentCard> by lazy { arrayListOf() }

    /**
     * Holds the first maxShowCount items of contentListAll, which are shown while the list is
     * collapsed.
     */
    private val contentListShow: ArrayList<ContentCard> by lazy { arrayListOf() }

    private val maxShowCount: Int = 5

    /**
     * Only setData assigns this; the click handler reads it to decide which report event to send.
     */
    private lateinit var sourceFrom: String

    private lateinit var channelFromId: String

    /**
     * The bean comes from the caller; the click writes isUnfold into it, so a later setData with
     * the same bean stays expanded.
     */
    private var themeInfo: DailyThemeInfoBean? = null

    init {
        inflate(context, 2131558783, this)

        recyclerView = findViewById(2131365230) // R.id.rv_dailyContent
        showAllLayout = findViewById(2131365208) // R.id.rly_showAll

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = contentAdapter
        recyclerView.isNestedScrollingEnabled = false

        // Runs after the views are looked up because it attaches to showAllLayout.
        bindClickListener()
    }

    private fun bindClickListener() {
        showAllLayout.setOnClickListener {
            // 展开所有推荐文章
            showAllLayout.visibility = View.GONE
            // Marking the bean unfolded makes the next setData with this bean take the full-list
            // branch.
            themeInfo?.isUnfold = true
            contentAdapter.update(contentListAll)
            // Only these two source values send an event; the channel one adds channelFromId, and
            // any other value sends nothing.
            if (sourceFrom == "dailyFromChannel") {
                ReportEvent.Builder(2502)
                    .page(6062)
                    .addParam("theme_name", themeInfo?.daily_theme_title)
                    .addParam("theme_id", themeInfo?.daily_theme_id)
                    .addParam("doc_id", themeInfo?.daily_docid)
                    .card(6597)
                    .element("btn_unfold_all")
                    .channel(channelFromId)
                    .send()
            } else if (sourceFrom == "dailyThemePage") {
                ReportEvent.Builder(2502)
                    .page(6064)
                    .addParam("theme_name", themeInfo?.daily_theme_title)
                    .addParam("theme_id", themeInfo?.daily_theme_id)
                    .addParam("doc_id", themeInfo?.daily_docid)
                    .card(6597)
                    .element("btn_unfold_more")
                    .send()
            }
        }
    }

    fun setData(
        card: DailyPaperCard?,
        dailyThemeInfo: DailyThemeInfoBean?,
        contentList: ArrayList<ContentCard>?,
        sourceFrom: String,
        channelFromId: String,
        docId: String
    ) {
        this.sourceFrom = sourceFrom
        this.channelFromId = channelFromId
        this.themeInfo = dailyThemeInfo
        // A null list leaves the adapter and the show-all row exactly as the previous call set
        // them.
        if (contentList != null) {
            contentAdapter.setDataFrom(
                card,
                sourceFrom,
                channelFromId,
                docId
            )
            // 添加全部数据
            contentListAll.let {
                it.clear()
                it.addAll(contentList)
            }
            // 超出显示数目，显示一部分，否则，全显示
            if (contentList.size > maxShowCount && dailyThemeInfo?.isUnfold == false) {
                // This branch runs only with more than five items and a bean whose isUnfold is
                // false; a null bean shows all items. Example: 8 items with isUnfold false shows
                // items 0 to 4 plus the button, while the same 8 with isUnfold true shows all 8.
                contentListShow.let {
                    it.clear()
                    // Indices 0 to 4 are in bounds because the list has more than maxShowCount
                    // items here.
                    for (idx in 0 until maxShowCount) {
                        it.add(contentListAll[idx])
                    }
                }
                contentAdapter.update(contentListShow)
                showAllLayout.visibility = View.VISIBLE
            } else {
                // This covers five or fewer items, an unfolded bean or no bean, and none of these
                // needs the button.
                showAllLayout.visibility = View.GONE
                contentAdapter.update(contentListAll)
            }
        }
    }
}
