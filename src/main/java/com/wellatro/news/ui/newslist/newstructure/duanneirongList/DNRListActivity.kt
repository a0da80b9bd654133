/*
 * Activity that opens a list starting from one card passed in the intent and hosts DNRListFragment
 * below a custom toolbar. onCreate inflates the container, and initWidget does the rest. It wires
 * the back and top views, finishes when the card is missing or has a blank docid, stores the card
 * in DNRFirstCardBridget, and adds the fragment for a fixed fake channel plus that docid. The
 * bridge keeps the card until onDestroy clears it.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList

import com.wellatro.news.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.wellatro.news.data.Channel
import com.wellatro.news.ui.HipuBaseAppCompatActivity
import com.wellatro.news.ui.newslist.data.JikeCard
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.presentation.DNRListFragment

import unnamed.DensityUtils
import unnamed.PaddingUtils

class DNRListActivity : HipuBaseAppCompatActivity(), View.OnClickListener {
    private var btnBack: ImageView? = null
    private var fragmentContainer: FrameLayout? = null
    private var fragment: DNRListFragment? = null
    private var imageView: ImageView? = null

    override fun getCustomToolbarLayoutId(): Int {
        return R.layout.activity_duannerong_list_custom_toolbar
    }


    private fun initWidget() {
        btnBack = findViewById(R.id.btnBack)
        imageView = findViewById(R.id.duannerong_top)
        // 16 dp is converted to pixels and applied as padding on all four sides of the top image.
        val padding: Int = DensityUtils.dp2px(16f)
        PaddingUtils.setPadding(imageView, padding, padding, padding, padding)
        imageView?.setOnClickListener(this)
        fragmentContainer = findViewById(R.id.fragment_container)
        btnBack?.setOnClickListener(this)
        val card = intent.getSerializableExtra("newsData") as JikeCard?
        if (null == card || TextUtils.isEmpty(card.docid)) {
            // finish() does not return by itself, so return here to skip setting the bridge and
            // adding the fragment when card is null or has an empty docid.
            finish()
            return
        }
        // The card is stored only after the check, so this path never puts a null or docid-less
        // card in the bridge.
        DNRFirstCardBridget.card = card
        val channel = Channel()
        // The id and fromId are fixed values, not taken from the card, and the card's docid
        // travels separately in ChannelData.
        channel.id = "fake_duanneirong_999"
        channel.fromId = "fake_duanneirong_999"
        val channelData = ChannelData.newBuilder().channel(channel).docId(card?.docid).build()
        fragment = DNRListFragment.newInstance(channelData)
        // fragment was set on the line above, so the non-null assertion holds, and
        // commitAllowingStateLoss avoids a throw if state is already saved.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment!!)
                .commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // A null view gives a null id, so neither branch runs.
        if (id != null && id == R.id.btnBack) {
            finish()
        } else if (id != null && id == R.id.duannerong_top) {
            // fragment stays null when initWidget finished early, and the safe call then does
            // nothing.
            fragment?.scrollToTop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duannerong_list_container)
        initWidget()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears the shared static reference so the card does not outlive this screen.
        DNRFirstCardBridget.card = null
    }

    companion object {
        /**
         * A null card is accepted here, but it makes the new activity finish at once in
         * initWidget.
         */
        fun launch(context: Context, card: JikeCard?) {
            val intent = Intent(context, DNRListActivity::class.java)
            intent.putExtra("newsData", card)
            context.startActivity(intent)
        }
    }
}
