/*
 * A share button for the news bottom bar that shows one of three stacked icons at a time: a plain
 * share icon, a large share icon or a WeChat icon. Each constructor inflates the layout, binds the
 * three icons, resets to the plain icon and builds one pulse AnimatorSet each for the large and
 * WeChat icons; the icons must be bound before showNormalIcons or createPulseAnimator run.
 * updateExperimentState and applyExperimentGroup decide which icon is visible and start that
 * icon's pulse, with experimentActive recording whether a variant is showing. Running pulses are
 * stopped through onDestroy or cancelAnimators.
 */
package com.wellatro.news.ui.newsmain.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import com.wellatro.nightmode.widget.YdImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.news.R
import unnamed.NightModeListener
import unnamed.PluginManager
import unnamed.ShareIconAbTest

class NewsBottomShareIcon : YdLinearLayout, NightModeListener {
    /**
     * True only while the large or WeChat icon has been shown by applyExperimentGroup;
     * updateExperimentState compares against it to skip switches that would change nothing.
     */
    var experimentActive: Boolean = false

    constructor(context: Context) : super(context) {
        // 初始化布局
        LayoutInflater.from(context).inflate(R.layout.layout_news_bottom_share, this, true)

        // 获取三个图标的引用
        normalIcon = findViewById(R.id.normal_icon)
        normalIconBig = findViewById(R.id.normal_icon_big)
        wechatIcon = findViewById(R.id.wechat_icon)

        // 初始状态: 只显示普通图标
        showNormalIcons()

        // 准备动画
        normalBigAnimator = createPulseAnimator(normalIconBig)
        // Each variant icon gets its own AnimatorSet, so starting or cancelling one does not touch
        // the other's state.
        wechatAnimator = createPulseAnimator(wechatIcon)
    }

    /**
     * All three constructors repeat the same setup inline, so any change to inflation, binding or
     * animator creation has to be made in each of them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_news_bottom_share, this, true)

        normalIcon = findViewById(R.id.normal_icon)
        normalIconBig = findViewById(R.id.normal_icon_big)
        wechatIcon = findViewById(R.id.wechat_icon)

        showNormalIcons()
        normalBigAnimator = createPulseAnimator(normalIconBig)
        wechatAnimator = createPulseAnimator(wechatIcon)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_news_bottom_share, this, true)

        normalIcon = findViewById(R.id.normal_icon)
        normalIconBig = findViewById(R.id.normal_icon_big)
        wechatIcon = findViewById(R.id.wechat_icon)

        showNormalIcons()
        normalBigAnimator = createPulseAnimator(normalIconBig)
        wechatAnimator = createPulseAnimator(wechatIcon)
    }

    /**
     * 销毁动画
     */
    fun onDestroy() {
        cancelAnimators()
    }

    /**
     * 夜间模式监听
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Cancels only the sets that are running; a cancelled pulse stops at whatever scale it had
     * reached, since nothing here resets scaleX or scaleY.
     */
    fun cancelAnimators() {
        if (normalBigAnimator.isRunning) {
            normalBigAnimator.cancel()
        }
        if (wechatAnimator.isRunning) {
            wechatAnimator.cancel()
        }
    }

    /**
     * 创建脉搏动画 (同时缩放X和Y轴)
     * @param target 动画目标
     * @return AnimatorSet 组合动画
     */
    fun createPulseAnimator(target: View): AnimatorSet {
        // 第一阶段: 放大 1.0 -> 1.15 (duration: 130ms)
        val scaleUpX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.15f)
        val scaleUpY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.15f)

        // 第二阶段: 回弹 1.15 -> 0.95 (duration: 200ms)
        val scaleDownX = ObjectAnimator.ofFloat(target, "scaleX", 1.15f, 0.95f)
        val scaleDownY = ObjectAnimator.ofFloat(target, "scaleY", 1.15f, 0.95f)

        // 第三阶段: 还原 0.95 -> 1.0 (duration: 200ms)
        val scaleNormalX = ObjectAnimator.ofFloat(target, "scaleX", 0.95f, 1f)
        val scaleNormalY = ObjectAnimator.ofFloat(target, "scaleY", 0.95f, 1f)

        // 第一阶段: 同时播放放大X和放大Y
        val phase1 = AnimatorSet()
        // Played in order, the three phases take 130 + 200 + 200 = 530 ms and end at scale 1.0, so
        // the icon comes back to its resting size; the set plays once with no repeat.
        phase1.duration = 130
        phase1.playTogether(scaleUpX, scaleUpY)
        phase1.interpolator = AccelerateDecelerateInterpolator()

        // 第二阶段: 同时播放回弹X和回弹Y
        val phase2 = AnimatorSet()
        phase2.duration = 200
        phase2.playTogether(scaleDownX, scaleDownY)
        phase2.interpolator = AccelerateInterpolator()

        // 第三阶段: 同时播放还原X和还原Y
        val phase3 = AnimatorSet()
        phase3.playTogether(scaleNormalX, scaleNormalY)
        phase3.duration = 200

        // 组合: 先放大 -> 再回弹 -> 最后还原
        val pulseAnimator = AnimatorSet()
        pulseAnimator.playSequentially(phase1, phase2, phase3)

        return pulseAnimator
    }

    /**
     * 设置点击监听器
     * @param onclick 点击监听器
     * @return NewsBottomShareIcon 当前实例
     */
    fun setIconClickListener(onclick: View.OnClickListener): NewsBottomShareIcon {
        // All three icons share one listener, so a click is handled the same whichever icon is
        // visible; INVISIBLE views do not receive touches.
        normalIcon.setOnClickListener(onclick)
        normalIconBig.setOnClickListener(onclick)
        wechatIcon.setOnClickListener(onclick)
        // Returns this so the call can be chained.
        return this
    }

    fun applyExperimentGroup(group: String?) {
        // Stopping both pulses first keeps an earlier pulse from running on an icon that is about
        // to be hidden.
        cancelAnimators()
        // Groups are matched exactly: "exp2" shows the WeChat icon, "exp1" the large icon, and
        // null or any other value falls back to the plain icon with experimentActive false.
        if ("exp2" == group) {
            // 微信图标组: 显示微信图标并播放脉搏动画
            experimentActive = true
            // INVISIBLE rather than GONE keeps each hidden icon's space in the layout.
            normalIconBig.visibility = View.INVISIBLE
            wechatIcon.visibility = View.VISIBLE
            normalIcon.visibility = View.INVISIBLE
            wechatAnimator.start()
        } else if ("exp1" == group) {
            // 大分享图标组: 显示大分享图标并播放脉搏动画
            experimentActive = true
            normalIconBig.visibility = View.VISIBLE
            wechatIcon.visibility = View.INVISIBLE
            normalIcon.visibility = View.INVISIBLE
            normalBigAnimator.start()
        } else {
            // 其他分组: 显示普通分享图标,无动画
            showNormalIcons()
        }
    }

    /**
     * Resets to the plain icon and clears experimentActive; it does not stop a running pulse by
     * itself.
     */
    fun showNormalIcons() {
        experimentActive = false
        normalIcon.visibility = View.VISIBLE
        normalIconBig.visibility = View.INVISIBLE
        wechatIcon.visibility = View.INVISIBLE
    }

    fun updateExperimentState(active: Boolean) {
        // The group is looked up again on every call rather than cached.
        val group = PluginManager.e().c(ShareIconAbTest::class.java).e()
        // For example, active true with group "exp1" gives true; active false, or group "base",
        // gives false.
        val activeWithGroup = active && group != "base"
        // Repeated calls with the same outcome return here, so the pulse is not restarted; with a
        // group such as "x", applyExperimentGroup shows the plain icon and leaves experimentActive
        // false, so the next active call applies it again.
        if (experimentActive == activeWithGroup) {
            return
        }
        if (activeWithGroup) {
            applyExperimentGroup(group)
        } else {
            showNormalIcons()
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned in every constructor before any other member reads them.
     */
    lateinit var normalIcon: YdImageView
    lateinit var normalIconBig: YdImageView
    lateinit var wechatIcon: YdImageView

    /**
     * Built once per instance and reused for every start.
     */
    lateinit var normalBigAnimator: AnimatorSet

    lateinit var wechatAnimator: AnimatorSet
}
