/*
 * Renders a subscribe/unsubscribe button for one daily theme author and keeps it in step with a
 * shared subscriptionManager and with night mode. setData seeds a local AuthorBean, reconciles it
 * against the manager's copy, and then applies updateSubscribeStatus to refresh the label, colours
 * and the optional status callback. A click asks the manager to subscribe or unsubscribe according
 * to the bean's current flag and reports an event tagged by sourceFrom. The view registers with
 * the manager while attached to a window and receives night mode changes through a weak listener.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import com.wellatro.xiaomi.R
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.wellatro.news.ui.widgets.textview.CenterIconTextView
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import unnamed.NightModeListener
import unnamed.SkinManager2
import unnamed.ThemeManager

class SubscribeTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        CenterIconTextView(context, attributeSet, defStyle), AuthorSubscription<AuthorBean>, NightModeListener {
    /**
     * Local copy of the author's data. It is created once by setData and then only overwritten
     * through dataCopy, so the same instance stays in place across rebinds.
     */
    private var authorBean: AuthorBean? = null
    /**
     * Drives changeState. It is changed only in updateSubscribeStatus, so the displayed state
     * follows the last bean applied there.
     */
    private var isSubscribed = false
    private var onStatusChange:((Boolean)->Unit)? = null
    private var isNightMode:Boolean = false
    /**
     * Both lateinit values are set at the start of setData, before the empty themeId check, so
     * every setData call initialises them.
     */
    private lateinit var sourceFrom:String
    private lateinit var channelFromId:String

    /**
     * The click only requests a change from the manager; the label is redrawn when
     * updateSubscribeStatus runs, not here. Event 6006 is sent on unsubscribe and 6005 on
     * subscribe. The page id depends on sourceFrom, and only the "dailyFromChannel" source adds
     * channelFromId as the from id.
     */
    private val listener = View.OnClickListener {
        if (authorBean == null) {
            return@OnClickListener
        }

        val authorBean = authorBean ?: return@OnClickListener
        if (TextUtils.isEmpty(authorBean.themeId)) {
            return@OnClickListener
        }

        if (authorBean.is_subscribed) {
            unsubscribeAuthor(authorBean)
            if (sourceFrom == "dailyFromChannel") {
                unnamed.ReportEvent.Builder(6006)
                        .setPageId(6062).addParam("theme_id", authorBean.themeId).addParam("theme_name", authorBean.themeName).setFromId(channelFromId).report()
            } else if (sourceFrom == "dailyThemePage") {
                unnamed.ReportEvent.Builder(6006)
                        .setPageId(6064).addParam("theme_id", authorBean.themeId).addParam("theme_name", authorBean.themeName).report()
            }
        } else {
            subscribeAuthor(authorBean)
            if (sourceFrom == "dailyFromChannel") {
                unnamed.ReportEvent.Builder(6005)
                        .setPageId(6062).addParam("theme_id", authorBean.themeId).addParam("theme_name", authorBean.themeName).setFromId(channelFromId).report()
            } else if (sourceFrom == "dailyThemePage") {
                unnamed.ReportEvent.Builder(6005)
                        .setPageId(6064).addParam("theme_id", authorBean.themeId).addParam("theme_name", authorBean.themeName).report()
            }
        }
    }

    /**
     * The night mode flag is read once at construction, after which onNightModeChange keeps it
     * current.
     */
    init {
        NightModeObservable.getInstance().addWeakListener(this)
        isNightMode = ThemeManager.getInstance().isNightMode
        setOnClickListener(listener)
    }

    /**
     * When subscribed, the background and text colour depend on night mode. When unsubscribed, the
     * view uses white text (-0x1) and the skin's button background in both modes.
     */
    private fun changeState() {

        if (isSubscribed) {
            text = "已订阅"
            if (isNightMode) {
                setBackgroundResource(R.drawable.night_btn_subscribed)
                setTextColor(Color.parseColor("#bfbfbf"))
            } else {
                setBackgroundResource(R.drawable.btn_subscribed)
                setTextColor(Color.parseColor("#b0b0b0"))
            }
        } else {
            setTextColor(-0x1)
            text = "订阅"
            setBackgroundResource(SkinManager2.getInstance().buttonBackgroundResId)
        }
    }


    private fun subscribeAuthor(authorBean: AuthorBean) {
        subscriptionManager.subscribeAuthor(authorBean)
    }

    private fun unsubscribeAuthor(authorBean: AuthorBean) {
        subscriptionManager.unsubscribeAuthor(authorBean)
    }

    /**
     * Reads the bean's flag rather than isSubscribed and returns false before any data is bound.
     */
    fun getCurrentSubscribeStatus(): Boolean {
        authorBean?.let {
            return it.is_subscribed
        }
        return false
    }

    /**
     * Registration lasts only while the view is attached, so detached or recycled views stop
     * receiving updates from the manager.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscriptionManager.addAuthorSubscription(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionManager.removeAuthorSubscription(this)
    }

    /**
     * Equal values return early, which avoids reapplying the same resources.
     */
    override fun onNightModeChange(nightMode: Boolean) {
        if (isNightMode == nightMode)
            return
        isNightMode = nightMode
        changeState()
    }

    /**
     * An empty themeId keeps any earlier bean and state. If the manager has no matching author,
     * the bean is forced to unsubscribed, whatever the caller passed. If the manager returns a
     * different instance, its data wins over the arguments.
     */
    fun setData(themeId: String?, themeTitle: String?, isSubscribed: Boolean = false, sourceFrom: String, channelFromId: String) {
        this.sourceFrom = sourceFrom
        this.channelFromId  = channelFromId
        if (themeId.isNullOrEmpty()) {
            return
        }
        if (authorBean == null) {
            authorBean = AuthorBean(themeId, themeTitle, isSubscribed)
        }
        val bean = AuthorBean(themeId, themeTitle, isSubscribed)
        val authorBean = subscriptionManager.findAuthor(bean)
        if (authorBean == null) {
            bean.is_subscribed = false
            this.authorBean?.dataCopy(bean)
        } else if (authorBean !== bean) {
            this.authorBean?.dataCopy(authorBean)
        } else {
            this.authorBean?.dataCopy(bean)
        }
        // Passing the view's own bean always satisfies the themeId check, so the label is
        // refreshed and the status callback fires on every bind.
        updateSubscribeStatus(this.authorBean!!)
        changeState()
    }

    fun setOnStatusChangeListener(onStatusChange: ((Boolean) -> Unit)) {
        this.onStatusChange = onStatusChange
    }

    override fun getAuthorBean(): AuthorBean? {
        return authorBean
    }

    /**
     * Returns true when no bean is bound yet or when the subscribed flags differ.
     */
    override fun needUpdateSubscribeStatus(bean: AuthorBean): Boolean {
        if (this.authorBean == null)
            return true
        return bean.is_subscribed != this.authorBean!!.is_subscribed
    }

    /**
     * Updates for another themeId are ignored, so a shared broadcast only changes the matching
     * button.
     */
    override fun updateSubscribeStatus(bean: AuthorBean) {
        if (bean.themeId != this.authorBean?.themeId)
            return
        if (this.authorBean == null) {
            this.authorBean = bean.clone()
        } else {
            this.authorBean!!.dataCopy(bean)
        }
        this.isSubscribed = bean.is_subscribed
        changeState()
        onStatusChange?.invoke(bean.is_subscribed)
    }

}
