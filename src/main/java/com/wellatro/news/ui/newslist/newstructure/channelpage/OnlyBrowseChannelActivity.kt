/*
 * Activity that shows one channel's feed in a browse-only mode, taking the channel from the intent
 * that launch builds. onCreate reads the ChannelData extra, places a SingleNormalChannelFragment
 * for it in the fragment container, and then wires the toolbar views. The system back key and the
 * exit title both open the same two-button confirmation dialog, and only its right button finishes
 * the activity.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.wellatro.news.R
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelFragment
import com.wellatro.news.ui.widgets.dialog.SimpleDialog

import unnamed.Logger2
import unnamed.OfflineEventParamsProvider
import unnamed.ReportEvent

class OnlyBrowseChannelActivity : BaseRefreshPageActivity(), View.OnClickListener, OfflineEventParamsProvider {
    private lateinit var channelImage: ImageView
    private lateinit var backButton: View
    private lateinit var exitBrowseTitle: TextView
    private var mBackPressed: Long = 0
    private var channelData: ChannelData? = null

    override fun getPageEnumId(): Int {
        return 48
    }

    override fun getOnlinePage(): Int {
        return 7
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_browse_channel)
        // The extra must be present and must be a ChannelData, because the non-null cast throws
        // otherwise, so open this screen through launch.
        channelData = intent.getSerializableExtra("channel_data") as ChannelData
        // This must come after the line above, because createFragment passes channelData to the
        // fragment.
        replaceFragment(createChannelFragment())
        initWidgets()
    }

    override fun getCustomToolbarLayoutId(): Int {
        return R.layout.activity_only_browse_toolbar
    }

    private fun createChannelFragment(): Fragment {
        return createFragment()
    }

    private fun createFragment(): Fragment {
        return SingleNormalChannelFragment.newInstance(channelData)
    }

    private fun initWidgets() {
        exitBrowseTitle = findViewById(R.id.exit_browse_title)
        backButton = findViewById(R.id.btnBack)
        exitBrowseTitle.setOnClickListener(this)
        backButton.setOnClickListener(this)
        // The back button is hidden, so the exit title and the system back key are the visible
        // ways out.
        backButton.visibility = View.GONE
    }

    private fun replaceFragment(fragment: Fragment) {
        // commitAllowingStateLoss does not throw when state is already saved, but the replacement
        // may then be lost if the activity is recreated.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * super is never called, so pressing back alone does not close the screen. The left button
     * only dismisses the dialog, and the right button dismisses it and then finishes the activity.
     */
    override fun onBackPressed() {
        val builder = SimpleDialog.BaseBuilder().setMessage("你确定要退出仅浏览模式么？")
                .setLeftText(getString(R.string.fav_cancel)).setRightText(getString(R.string.space_exit))
                .setDialogListener(object : SimpleDialog.DialogListener {
                    override fun onBtnLeftClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onBtnRightClick(dialog: Dialog) {
                        dialog.dismiss()
                        finish()
                    }
                })
        // build may return null, and in that case no dialog appears and the activity stays open.
        val dialog = builder.build(this)
        dialog?.show()
    }

    /**
     * Both ids end in the same confirmation dialog. The title branch builds its own copy instead
     * of calling onBackPressed, so any change to the dialog must be made in both places.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.exit_browse_title -> {
                val builder = SimpleDialog.BaseBuilder().setMessage("你确定要退出仅浏览模式么？")
                        .setLeftText(getString(R.string.fav_cancel)).setRightText(getString(R.string.space_exit))
                        .setDialogListener(object : SimpleDialog.DialogListener {
                            override fun onBtnLeftClick(dialog: Dialog) {
                                dialog.dismiss()
                            }

                            override fun onBtnRightClick(dialog: Dialog) {
                                dialog.dismiss()
                                finish()
                            }
                        })
                val dialog = builder.build(this)
                dialog?.show()
            }
        }
    }

    private fun restartApp() {
        val intent = Intent()
        try {
            intent.setClassName("com.wellatro.xiaomi", "com.wellatro.xiaomi.ui.guide.UserGuideActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            applicationContext.startActivity(intent)
        } catch (e: Exception) {
            Logger2.n(e)
        }

    }

    override fun addOfflineEventParams(builder: ReportEvent.Builder?) {
    }

    companion object {
        private const val TIME_EXIT = 2000
        @JvmStatic
        fun launch(context: Context?, data: ChannelData) {
            // A null context returns silently and nothing is launched.
            if (context == null) {
                return
            }
            val intent = Intent(context, OnlyBrowseChannelActivity::class.java)
            // This key must match the one that onCreate reads.
            intent.putExtra("channel_data", data)
            context.startActivity(intent)
            // Only a live Activity can override its transition. The new screen opens with no enter
            // animation while the caller stays in place through R.anim.hold.
            if (context is Activity) {
                if (!context.isFinishing) {
                    context.overridePendingTransition(0, R.anim.hold)
                }
            }
        }
    }
}
