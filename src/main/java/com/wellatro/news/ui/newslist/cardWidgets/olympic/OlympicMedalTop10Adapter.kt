/*
 * Backs a medal table list that has one header row followed by one row per MedalItem. Position 0
 * maps to the TITLE view type, whose holder binds nothing, and every later position p maps to
 * CONTENT and binds mData[p - 1]. getItemCount, getItemViewType and onBindViewHolder all rely on
 * this one-row offset, so changing any one of them means changing the others. setData replaces the
 * adapter's own list and refreshes every row. Each content holder loads its number font once, when
 * it is created, and picks the rank badge from the item's rank.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import com.wellatro.news.R
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdTextView

import unnamed.MedalItem

class OlympicMedalTop10Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter keeps its own list, so setData copies element references and later changes to
     * the caller's list are not seen here.
     */
    val mData = ArrayList<MedalItem>()
    fun setData(data: ArrayList<MedalItem>) {
        mData.clear()
        mData.addAll(data)
        // A full refresh rebinds every visible row, the header included.
        notifyDataSetChanged()
    }

    // one extra row for the title header
    override fun getItemCount(): Int {
        return mData.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType, so only position 0 gets the title layout.
        if (viewType == TITLE) {
            holder = TitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.olypmic_gold_title, parent, false)
            )
        } else {
            holder = Top10ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.olypmic_gold, parent, false)
            )
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The title holder needs no data; for a content row at position 3 the item read is
        // mData[2].
        if (holder !is TitleViewHolder) {
            holder as Top10ViewHolder
            holder.bindData(mData[position - 1], position - 1)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TITLE
            else -> CONTENT
        }
    }

    /**
     * All column views are looked up once at construction and then reused on each bind.
     */
    inner class Top10ViewHolder constructor(item: View) : RecyclerView.ViewHolder(item) {
        private val sort: YdTextView = item.findViewById(R.id.tv_sort)
        private val country: YdTextView = item.findViewById(R.id.tv_country)
        private val gold: YdTextView = item.findViewById(R.id.tv_gold)
        private val silver: YdTextView = item.findViewById(R.id.tv_silver)
        private val copper: YdTextView = item.findViewById(R.id.tv_copper)
        private val total: YdTextView = item.findViewById(R.id.tv_total)
        private val flag: YdNetworkImageView = item.findViewById(R.id.iv_flag)
        /**
         * Assigned in init from a font asset, then applied to the four medal count columns.
         */
        private val mTypeface: Typeface

        fun bindData(item: MedalItem, i: Int) {
            country.text = item.country
            gold.text = item.gold.toString()
            gold.typeface = mTypeface
            silver.text = item.silver.toString()
            silver.typeface = mTypeface
            copper.text = item.copper.toString()
            copper.typeface = mTypeface
            total.text = item.total.toString()
            total.typeface = mTypeface
            // Ranks 1, 2 and 3 each get their own badge drawable with white text. Any other rank,
            // including 0 or a negative value, gets the shared badge with grey text; for example,
            // rank 7 uses olympic_flag_top_other.
            sort.apply {
                when (item.rank) {
                    1 -> {
                        background = itemView.context.getDrawable(R.drawable.olympic_flag_top1)
                        setTextColor(Color.parseColor("#ffffff"))
                    }
                    2 -> {
                        background = itemView.context.getDrawable(R.drawable.olympic_flag_top2)
                        setTextColor(Color.parseColor("#ffffff"))
                    }
                    3 -> {
                        background = itemView.context.getDrawable(R.drawable.olympic_flag_top3)
                        setTextColor(Color.parseColor("#ffffff"))
                    }
                    else -> {
                        background = itemView.context.getDrawable(R.drawable.olympic_flag_top_other)
                        setTextColor(Color.parseColor("#999999"))
                    }
                }
                // The badge number is the item's rank, not its row position, so tied or unsorted
                // data shows the ranks as given.
                text = item.rank.toString()
            }
            // The flag image is drawn with a corner radius of 0, so its corners stay square.
            flag.withImage(item.flag).withRadius(0, 0).build()
            // The white background is set again on every bind rather than only once at creation.
            itemView.setBackgroundColor(Color.parseColor("#ffffffff"))
        }

        /**
         * The font is created once per holder rather than on every bind; it reads the named file
         * from the app's assets.
         */
        init {
            mTypeface = Typeface.createFromAsset(
                itemView.context.assets,
                "fonts/DIN Alternate Bold.ttf"
            )
        }
    }

    inner class TitleViewHolder(item: View) : RecyclerView.ViewHolder(item)
    /**
     * getItemViewType produces only TITLE and CONTENT; TOP and TAIL are declared alongside them.
     */
    companion object {
        const val TOP = 1
        const val TITLE = 2
        const val CONTENT = 3
        const val TAIL = 4
    }
}
