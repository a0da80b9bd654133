/*
 * Shows a subscribe button for the theme of an InsightCard and hides itself once that theme is
 * subscribed. setData binds the card and the helper used to refresh the list. A tap sends a
 * subscribe request; only a TRUE result flips the card's state, records the theme in
 * InsightChannelSubDataManager, refreshes the list and hides the view. isSubScribing lets only one
 * request run at a time, and the progress bar is visible while it runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight

import com.bun.miitmdid.R
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.wellatro.news.ui.newslist.Insight.InsightCard
import com.wellatro.news.ui.newslist.cardWidgets.Insight.service.InsightChannelManager
import com.wellatro.news.ui.newslist.newstructure.card.helper.insight.InsightViewHelper
import com.wellatro.news.ui.newslist.newstructure.channel.Insight.InsightChannelSubDataManager
import com.wellatro.nightmode.widget.YdFrameLayout
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdProgressBar
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ApiCallback
import unnamed.ResourceUtils
import unnamed.ToastUtil

class InsightSubscribeLayoutView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null, defStyle: Int = 0
) : YdLinearLayout(context, attrs, defStyle), View.OnClickListener {
    private var actionHelper: InsightViewHelper? = null
    private var card: InsightCard? = null
    /**
     * Set in subscribe by compareAndSet and cleared in onFinish, so a second tap while a request
     * runs is ignored.
     */
    private val isSubScribing: AtomicBoolean = AtomicBoolean(false)
    private var subscribeButton: YdFrameLayout? = null
    private var progressBar: YdProgressBar? = null

    init {
        val view = inflate(getContext(), R.layout.subscribe_layout, this)
        subscribeButton = view.findViewById(R.id.txt_subscribe)
        progressBar = view.findViewById(R.id.progress_bar)
        progressBar?.setVisibility(View.GONE)
        subscribeButton?.setOnClickListener(this)
    }

    private fun changeStatus() {
        // The card is updated first, since hasSubscribed and every later step read the new value.
        card?.themeSubscribed = getDesiredSubscribeState()
        val hasSubscribed: Boolean = card?.themeSubscribed == 1
        updateSubscribeStatus(hasSubscribed)
        // A null card falls back to theme id -1.
        InsightChannelSubDataManager.subThemeId(card?.themeId ?: -1, hasSubscribed)
        actionHelper?.refreshLocalList()
        if (hasSubscribed)
            ToastUtil.showToast(ResourceUtils.getString(R.string.has_subscribe), true)
    }

    private fun getDesiredSubscribeState(): Int {
        // Toggles: 0 gives 1, while 1, any other value or a null card gives 0.
        return if (card?.themeSubscribed == 0) 1 else 0
    }

    private fun subscribe() {
        // Already-subscribed cards and taps during a running request return without sending
        // anything.
        if (card?.themeSubscribed == 1 || !isSubScribing.compareAndSet(false, true))
            return

        // A card whose channelFromId is "-999" sends a different action name with the request.
        val action = if ("-999" == card?.channelFromId)
            "doc_card_follow_topnews"
        else
            "doc_card_follow"
        val api = InsightChannelManager.getSubscribe(card?.themeId.toString(), getDesiredSubscribeState(), action)
        api.subscribe(object : ApiCallback<Boolean?>() {
            override fun onSuccess(input: Boolean?) {
                // A null or false result leaves the card and the view unchanged.
                if (input == java.lang.Boolean.TRUE) {
                    changeStatus()
                }
            }

            override fun onFail(e: Throwable) {
                // Falls back to a fixed message when the error carries none.
                ToastUtil.showToast(if (TextUtils.isEmpty(e.message)) "操作失败" else e.message, false)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.setVisibility(View.VISIBLE)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.setVisibility(View.GONE)
                // Reset here so the guard in subscribe opens again once the request ends.
                isSubScribing.set(false)
            }
        })
    }

    private fun updateSubscribeStatus(hasSubscribe: Boolean) {
        //订阅和可订阅两种状态
        visibility = if (hasSubscribe) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.txt_subscribe) {
            subscribe()
        }
    }

    /**
     * Only makes the inherited setTheme public; it adds no behaviour.
     */
    public override fun setTheme(themeId: Resources.Theme?) {
        super.setTheme(themeId)
    }

    fun setData(value: InsightCard?, actionHelper: InsightViewHelper?) {
        card = value
        if (card != null) {
            // With a null card the visibility stays as it was.
            updateSubscribeStatus(value!!.themeSubscribed == 1)
        }
        this.actionHelper = actionHelper
    }
}
