/*
 * Bottom tab whose icons are loaded from URLs in tabData, because both drawable getters return
 * null, and whose badge works as a daily red dot. onRedDotRefresh saves the current time under
 * "redDot" and then calls updateBadges. updateBadges hides the badge when that stored time and now
 * fall on the same day, or when the account is checked in. Applying the app icon also triggers a
 * one-time coin-tab report, guarded by a flag shared through BottomTabUtil.
 */
package com.wellatro.news.ui.navibar.homebottom.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.wellatro.news.image.YdNetworkImageView
import org.greenrobot.eventbus.EventBus
import unnamed.AccountManager2
import unnamed.BottomTabUtil
import unnamed.ChannelInfo
import unnamed.PreferenceUtil
import unnamed.RedDotShownEvent
import unnamed.ReportEvent
import unnamed.ThemeConfig

class ArbitraryBottomTabViewV2(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseBottomTabView(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onRedDotRefresh() {
        PreferenceUtil.putLong("redDot", System.currentTimeMillis())
        updateBadges(0)
    }

    override fun applyHighIcon(themeConfig: ThemeConfig?) {
        val iconView = highIconView ?: return
        tabData?.run {
            loadIcon(iconView, getHighIconUrl())
        }
    }

    override fun applyAppIcon(themeConfig: ThemeConfig?) {
        tabData?.run {
            loadIcon(appIconView, getAppIconUrl())
            reportCoinTab()
        }
    }

    /**
     * Each call that leaves the badge visible posts a new RedDotShownEvent.
     */
    override fun updateBadges(position: Int) {
        if (BottomTabUtil.isSameDay(PreferenceUtil.getLong("redDot"),
                System.currentTimeMillis()) || AccountManager2.getInstance().getAccount().isCheckedIn()) {
            badgeImage?.visibility = View.GONE
        } else {
            badgeImage?.visibility = View.VISIBLE
            EventBus.getDefault().post(RedDotShownEvent())
        }
    }

    // the coin tab is reported only once
    fun reportCoinTab() {
        // The shared flag is cleared before sending, so later calls from any instance skip the
        // report until the flag is set again.
        if (BottomTabUtil.coinTabReportPending && tabData?.title == "领金币") {
            BottomTabUtil.coinTabReportPending = false
            ReportEvent.Builder(2501).type(17).page(6622).id("YD_O_1636623742212").send()
        }
    }

    fun loadIcon(iconView: YdNetworkImageView?, iconUrl: String?) {
        if (iconView == null) return

        // A null or empty URL shows a bundled fallback image instead.
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setImageResource(2131231810)
            return
        }

        // The URL is non-empty at this point, so the non-null assertion holds. Only URLs starting
        // with "http" switch the view to direct-URL loading.
        if (iconUrl?.startsWith("http")!!) {
            iconView.withDirectUrl(true)
        }
        iconView
            .withImageUrl(iconUrl)
            .build()
    }

    override fun getHighIconDrawable(
        themeConfig: ThemeConfig?,
        channelInfo: ChannelInfo?
    ): Drawable? {
        return null;
    }

    override fun getAppIconDrawable(
        themeConfig: ThemeConfig?,
        channelInfo: ChannelInfo?
    ): Drawable? {
        return null;
    }

    override fun getLayout() = 2131559440

}
