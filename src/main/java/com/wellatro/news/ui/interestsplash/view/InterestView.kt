/*
 * Shows interests in a square, four-column, vertical grid whose cell size comes from the view's
 * own measured size. onMeasure fixes both dimensions to the smaller offered size and passes the
 * resulting cell size to the adapter. setupAdapter installs the grid layout manager and a new
 * adapter seeded with the last measured cell size.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.InterestAdapter
import unnamed.InterestClickListener
import unnamed.InterestDataSource

/**
 * 兴趣选择控件
 */
class InterestView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var interestAdapter: InterestAdapter? = null
    private var itemSize = 0

    fun setupAdapter(dataSource: InterestDataSource?, clickListener: InterestClickListener?) {
        layoutManager = InterestGridLayoutManager(
                context
                , DESIGN_COLUMNS
                , RecyclerView.VERTICAL
                , false)
        // Before the first measure, itemSize is 0; the next onMeasure pushes the real size to this
        // adapter.
        val newAdapter = InterestAdapter(dataSource, clickListener)
        this.interestAdapter = newAdapter
        newAdapter.setItemSize(itemSize)
        adapter = interestAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val suggestedWidthSize: Int = View.MeasureSpec.getSize(widthSpec)
        val suggestedHeightSize: Int = View.MeasureSpec.getSize(heightSpec)
        // Spec modes are ignored and only the offered sizes count. Example: 1080x1500 with 20px
        // side padding gives a 1080 square and cells of (1080-40)/4 = 260, with any remainder of
        // the division dropped.
        val definedSize = Math.min(suggestedWidthSize, suggestedHeightSize)
        itemSize = (definedSize - paddingLeft - paddingRight) / DESIGN_COLUMNS
        this.interestAdapter?.setItemSize(itemSize)
        setMeasuredDimension(definedSize, definedSize)
    }

    companion object {
        private const val DESIGN_COLUMNS = 4
    }

    /**
     * In the shown code this class adds nothing to GridLayoutManager.
     */
    class InterestGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
            GridLayoutManager(context, spanCount, orientation, reverseLayout)
}
