/*
 * Shows a pager of preview images passed in the intent's "bundle" extra, and hands the starting
 * position, image type and card on to the pager adapter. A "current/total" indicator is set once
 * for the starting page and then updated by the page-change listener. The back icon finishes the
 * activity.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.hipu.wellatro.R
import com.wellatro.news.ui.newslist.data.JikeCard
import unnamed.PagePreviewTransformer
import unnamed.PreviewPagerAdapter

class SlideViewDuanneirongActivity : SlideViewActivity() {


    /**
     * mCurrentPage and mImageIndex both hold the zero-based selected page and are only updated in
     * onPageSelected.
     */
    private var mCurrentPage = 0
    private var mImageCount = 1
    private var mImageIndex = 0

    private lateinit var indexIndicator: TextView
    private lateinit var pager1: ViewPager
    private lateinit var mAdapter: PreviewPagerAdapter
    private lateinit var ivBack: ImageView

    private var txtTitle: TextView? = null
    private lateinit var card : JikeCard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slide_view_duanneirong_activity)
        pager1 = findViewById(R.id.pager1)
        indexIndicator = findViewById(R.id.indexIndicator)

        ivBack = findViewById(R.id.iv_back)

        val intent = intent
        if (intent != null) {
            val bundle = intent.getBundleExtra("bundle")
            val previewDataList = (bundle?.getSerializable("previewDataList") as MutableList<PreviewData?>)
            val position = bundle?.getInt("position")
            val image_type = bundle?.getInt("image_type")
            card = (bundle?.getSerializable("card") as JikeCard)
            // If the list is empty or the position or type is missing, the activity finishes
            // instead of showing an empty pager.
            if (previewDataList.size > 0 && position != null && image_type != null) {
                mImageCount = previewDataList.size
                // Set here because the listener is registered only below, so it does not run for
                // the starting page; position 0 of 5 images shows 1/5.
                indexIndicator.text = String.format("%d/%d", position + 1, mImageCount)
                mAdapter = PreviewPagerAdapter(supportFragmentManager, previewDataList,card,image_type)
                pager1.adapter = mAdapter
                // Assigned after the adapter so the pager has pages to move to.
                pager1.currentItem = position
            } else {
                finish()
            }
        }
        // Passing true makes the pager draw its pages in reverse order while the transformer is
        // applied.
        pager1.setPageTransformer(true, PagePreviewTransformer())
        pager1.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }

            // pos is zero-based, so selecting the second of 5 pages shows 2/5.
            override fun onPageSelected(pos: Int) {
                indexIndicator.text = String.format("%d/%d", pos + 1, mImageCount)
                mCurrentPage = pos
                mImageIndex = pos
            }
        })
        ivBack.setOnClickListener { finish() }
    }

    override fun allowSwipeBack(): Boolean {
        return false
    }
}
