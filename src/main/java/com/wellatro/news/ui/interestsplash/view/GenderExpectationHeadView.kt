/*
 * Shows a male/female choice header. On a tap it restyles the chosen button and runs one combined
 * one-second animation: the whole view moves vertically, the images and buttons grow, the title
 * shrinks, margins change and two divider lines fade. The vertical distance is measured between
 * two outside views passed in through setGenderSelected, along with the listener that receives the
 * gender code, so that call should come before any tap. Control flows onClick → animateToGender →
 * updateGenderStyle, and the chosen code reaches the listener only when the animation ends. Only
 * the latest AnimatorSet is kept, and each tap replaces it.
 */
package com.wellatro.news.ui.interestsplash.view

import com.wellatro.news.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellatro.news.ui.interestsplash.util.InterestAnimationUtils
import com.wellatro.news.ui.interestsplash.util.InterestAnimationUtils.Size
import com.wellatro.nightmode.widget.YdConstraintLayout
import unnamed.DensityUtils
import unnamed.GenderSelectionListener
import unnamed.ResourceUtils

/**
 * 性别期望标题控件
 */
class GenderExpectationHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        YdConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflating with this view as root attaches the layout to it and returns the root, so mRoot is
     * this view itself, and the cast depends on that.
     */
    private var mRoot: YdConstraintLayout = LayoutInflater.from(context).inflate(R.layout.gender_expectation_head_layout, this) as YdConstraintLayout
    private var line1: View = mRoot.findViewById(R.id.line_1)
    private var line2: View = mRoot.findViewById(R.id.line_2)
    private var titleView: TextView = mRoot.findViewById(R.id.tvTitle)
    private var femaleImage: ImageView = mRoot.findViewById(R.id.image_female)
    private var maleImage: ImageView = mRoot.findViewById(R.id.image_male)
    private var femaleButton: TextView = mRoot.findViewById(R.id.button_female)
    private var maleButton: TextView = mRoot.findViewById(R.id.button_male)
    private var maleLayout: ViewGroup = mRoot.findViewById(R.id.layout_male)
    private var femaleLayout: ViewGroup = mRoot.findViewById(R.id.layout_female)

    /**
     * Late-initialised because no set exists before the first tap; animateToGender checks
     * isInitialized before touching it.
     */
    private lateinit var animatorSet: AnimatorSet
    /**
     * The window positions of tempView (start) and targetView (end) give the distance the header
     * travels. Both stay null until setGenderSelected is called.
     */
    private var targetView: View? = null
    private var tempView: View? = null
    /**
     * Holds the last styled gender, 0 before the first tap, so updateGenderStyle can skip
     * restyling a repeated choice.
     */
    private var currentGenderType: Int = 0
    private var genderListener: GenderSelectionListener? = null

    init {
        maleLayout.setOnClickListener(this)
        femaleLayout.setOnClickListener(this)
    }

    /**
     * One animator running from 1 to 0 drives both lines. The Float cast requires the ofFloat
     * animator built in animateToGender.
     */
    private fun onAlphaUpdate(animator: ValueAnimator) {
        line1.alpha = animator.animatedValue as Float
        line2.alpha = animator.animatedValue as Float
    }

    /**
     * Each frame writes one Int value to the female block's left margin and the male block's right
     * margin, so both blocks move symmetrically. The casts need ConstraintLayout parents and an
     * ofInt animator.
     */
    private fun onLayoutMarginUpdate(animator: ValueAnimator) {
        val femaleParams = femaleLayout.layoutParams as ConstraintLayout.LayoutParams
        femaleParams.leftMargin = animator.animatedValue as Int
        femaleLayout.layoutParams = femaleParams
        femaleLayout.requestLayout()

        val maleParams = maleLayout.layoutParams as ConstraintLayout.LayoutParams
        maleParams.rightMargin = animator.animatedValue as Int
        maleLayout.layoutParams = maleParams
        maleLayout.requestLayout()
    }

    /**
     * setTextSize with a single float uses sp units, so the title goes from 22sp to 18sp.
     */
    private fun onTextSizeUpdate(animator: ValueAnimator) {
        titleView.setTextSize(animator.animatedValue as Float)
    }

    /**
     * Both buttons get the same top margin on every frame. The casts assume a RelativeLayout
     * parent and an ofInt animator.
     */
    private fun onTopMarginUpdate(animator: ValueAnimator) {
        val maleButtonParams = maleButton.layoutParams as RelativeLayout.LayoutParams
        maleButtonParams.topMargin = animator.animatedValue as Int
        maleButton.layoutParams = maleButtonParams
        maleButton.requestLayout()

        val femaleButtonParams = femaleButton.layoutParams as RelativeLayout.LayoutParams
        femaleButtonParams.topMargin = animator.animatedValue as Int
        femaleButton.layoutParams = femaleButtonParams
        femaleButton.requestLayout()
    }

    // 性别类型: 1 男, 2 女, 0 未选
    override fun onClick(v: View?) {
        // Only the two layouts register this listener in init, so the else branch runs only when
        // onClick is called directly with another view or with null.
        when (v?.id) {
            R.id.layout_male -> animateToGender(1)
            R.id.layout_female -> animateToGender(2)
            else -> animateToGender(0)
        }

    }

    private fun updateGenderStyle(genderType: Int) {
        // A repeat of the current gender keeps its styling, and 0 leaves styling untouched.
        // Neither case stops the animation, which animateToGender runs regardless.
        if (genderType == currentGenderType || genderType == 0) return
        currentGenderType = genderType
        // A value of 2 applies the female highlight; any other non-zero value falls through to the
        // male style.
        if (genderType == 2) {
            // 女性样式
            femaleButton.setBackgroundResource(R.drawable.bg_interest_highlight_female)
            femaleButton.setTextColor(ResourceUtils.getColor(R.color.teal_23BEB7))
            maleButton.setBackgroundResource(R.drawable.bg_interest_normal_fill_male)
            maleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
        } else {
            // 男性样式
            maleButton.setBackgroundResource(R.drawable.bg_interest_highlight_male)
            maleButton.setTextColor(ResourceUtils.getColor(R.color.teal_23BEB7))
            femaleButton.setBackgroundResource(R.drawable.bg_interest_normal_fill_female)
            femaleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
        }

    }

    /**
     * Stores the start and end views for the vertical move, plus the listener. Calling it again
     * replaces all three for later taps.
     */
    fun setGenderSelected(targetView: View, tempView: View, gender: GenderSelectionListener) {
        this.targetView = targetView
        this.tempView = tempView
        this.genderListener = gender
    }

    private fun animateToGender(genderType: Int) {
        updateGenderStyle(genderType)
        // One array is reused for both lookups. If tempView is null, sourceY stays 0; if
        // targetView is null, the array still holds sourceY, so the move is 0.
        val center = IntArray(2)
        tempView?.getLocationInWindow(center)
        val sourceY = center[1]

        targetView?.getLocationInWindow(center)
        val targetY = center[1]
        // With a single target value, the animator starts from the current translationY. Example:
        // tempView at y=600 and targetView at y=200 give -400, which moves the header 400px up.
        val translateAnimator = ObjectAnimator.ofFloat(this, "translationY", targetY.toFloat() - sourceY)

        // The images grow from a 72 to a 102 square, and the buttons from 80x40 to 82x42, all
        // taken from the y-dimension resources.
        val imageSizeFrom = Size(DensityUtils.getDimensionPx(R.dimen.y72dp), DensityUtils.getDimensionPx(R.dimen.y72dp))
        val imageSizeTo = Size(DensityUtils.getDimensionPx(R.dimen.y102dp), DensityUtils.getDimensionPx(R.dimen.y102dp))
        val imageSizeAnimator = InterestAnimationUtils.createSizeAnimator(arrayOf(femaleImage, maleImage), imageSizeFrom, imageSizeTo)

        val buttonSizeFrom = Size(DensityUtils.getDimensionPx(R.dimen.y80dp), DensityUtils.getDimensionPx(R.dimen.y40dp))
        val buttonSizeTo = Size(DensityUtils.getDimensionPx(R.dimen.y82dp), DensityUtils.getDimensionPx(R.dimen.y42dp))
        val buttonSizeAnimator = InterestAnimationUtils.createSizeAnimator(arrayOf(maleButton, femaleButton), buttonSizeFrom, buttonSizeTo)

        // Unlike the translation, these value animators restart from fixed start values. A tap
        // mid-animation therefore snaps the title size, margins and line alpha back before they
        // animate again.
        val textSizeAnimator = ValueAnimator.ofFloat(22f, 18f)
        textSizeAnimator.addUpdateListener { this.onTextSizeUpdate(it) }

        val topMarginAnimator = ValueAnimator.ofInt(DensityUtils.getDimensionPx(R.dimen.y15dp), DensityUtils.getDimensionPx(R.dimen.y8dp))
        topMarginAnimator.addUpdateListener { this.onTopMarginUpdate(it) }

        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.addUpdateListener { this.onAlphaUpdate(it) }

        val layoutMarginAnimator = ValueAnimator.ofInt(DensityUtils.getDimensionPx(R.dimen.y38dp), DensityUtils.getDimensionPx(R.dimen.y47dp))
        layoutMarginAnimator.addUpdateListener { this.onLayoutMarginUpdate(it) }

        // Each click detaches and cancels the previous set before building a new one, so only one
        // animation runs on these views and only the latest gender is reported.
        if (::animatorSet.isInitialized) {
            // On Android, cancel() also calls onAnimationEnd. Removing listeners first stops a
            // superseded set from hiding the lines and reporting its older gender.
            animatorSet.removeAllListeners()
            animatorSet.cancel()
        }
        animatorSet = AnimatorSet()
        // This duration applies to every child animator and overrides their own durations.
        animatorSet.duration = 1000
        animatorSet.playTogether(topMarginAnimator, alphaAnimator, textSizeAnimator, imageSizeAnimator, translateAnimator, buttonSizeAnimator, layoutMarginAnimator)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The lines become GONE after the first run. Later runs still animate their alpha,
                // but the lines stay hidden.
                line1.visibility = View.GONE
                line2.visibility = View.GONE
                // The listener is called only after the animation ends, never at click time; a
                // set that a later click cancels has lost this listener first, so it reports
                // nothing.
                genderListener?.onGenderSelected(genderType)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        animatorSet.start()
    }
}
