/*
 * Shows interest labels in a RecyclerView and reports the user's picks both to a callback and to a
 * GenderExpectationPresenter supplied through setPresenter. upDataViewInfo builds a new
 * InterestAdapter for each list. Tapping an item flips its selected flag, updates the adapter's
 * selected list and fires the callback with the new count, which this view forwards to the
 * presenter. selectedSize reads the count from whichever adapter is current.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media.R
import androidx.recyclerview.widget.RecyclerView
import com.wellatro.news.data.InterestBean
import com.wellatro.news.ui.interestsplash.interestV1.presenter.GenderExpectationPresenter
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRecyclerView
import com.wellatro.nightmode.widget.YdTextView

class GenderExpectationContentView : YdLinearLayout {
    private lateinit var ydRecyclerView: YdRecyclerView

    private var adapter: InterestAdapter? = null

    private var presenter: GenderExpectationPresenter? = null

    /**
     * Reads 0 until upDataViewInfo has created an adapter.
     */
    val selectedSize get() = adapter?.selectedCount ?: 0

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        inflate(context, 2131559598, this)

        ydRecyclerView = findViewById(2131363379)
    }

    fun setPresenter(presenter: GenderExpectationPresenter) {
        this.presenter = presenter
    }

    fun upDataViewInfo(
        list: List<InterestBean>,
        genderType: Int = 1,
        block: (Int) -> Unit
    ) {
        val newAdapter = InterestAdapter(genderType)

        adapter = newAdapter

        // Reports zero first, so the caller starts from an empty selection, which matches bindData
        // clearing selectedItems.
        block.invoke(0)

        newAdapter.bindData(list) { size, selectedItem ->
            block.invoke(size)
            val interestJson = presenter
            // An empty selection clears the stored interests instead of writing an empty map. For
            // example, after two picks the presenter holds both, and deselecting both ends here.
            // Without setPresenter, only the callback runs.
            if (size == 0) {
                interestJson?.clearContentInterest()
            } else {
                interestJson?.updateContentInterest(selectedItem)
            }
        }

        ydRecyclerView.adapter = newAdapter
    }


    class InterestAdapter(private var genderType: Int) :
        RecyclerView.Adapter<InterestAdapter.InterestViewHolder>() {
        private var data: List<InterestBean> = ArrayList()

        /**
         * Set by bindData. A click before bindData would throw, because the lambda is lateinit.
         */
        private lateinit var block: (Int, List<InterestBean>) -> Unit

        private val selectedItems: MutableList<InterestBean> = ArrayList()

        val selectedCount get() = selectedItems.size

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
            return InterestViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(2131559600, parent, false)
            )
        }

        /**
         * Stores the callback before the data, so any click after the refresh reports to it. It
         * also empties the selection count for the new list.
         */
        fun bindData(data: List<InterestBean>, block: (Int, List<InterestBean>) -> Unit) {
            this.block = block
            selectedItems.clear()
            this.data = data
            notifyDataSetChanged()
        }

        inner class InterestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val titleView: YdTextView = itemView.findViewById(R.id.title)

            /**
             * The click listener goes on the whole item view, because run makes itemView the
             * receiver of setOnClickListener.
             */
            fun bind(interest: InterestBean) = itemView.run {
                titleView.let { it ->
                    it.text = interest.content

                    it.setBackgroundResource(2131233278)

                    it.isSelected = interest.isSelected

                    setOnClickListener {
                        // Example: tapping an unselected item sets its flag, adds it and reports
                        // size 1 with that item. Tapping it again removes it and reports 0.
                        interest.isSelected = !interest.isSelected
                        if (interest.isSelected) {
                            selectedItems.add(interest)
                        } else {
                            selectedItems.remove(interest)
                        }
                        block.invoke(selectedItems.size, selectedItems)

                        // Re-binds this row, so the title's selected state follows the flipped
                        // flag.
                        notifyItemChanged(adapterPosition)
                    }

                }
            }

        }
    }

}
