/*
 * Shows the same male/female choice as a compact toggle with no animation. Tapping a side selects
 * it, tapping the selected side again clears the choice, and each tap restyles both buttons and
 * reports the resulting code to the listener at once. State lives in genderType, which onClick
 * updates before passing it to applyGender.
 */
package com.wellatro.news.ui.interestsplash.view

import com.wellatro.news.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.wellatro.nightmode.widget.YdConstraintLayout
import unnamed.GenderSelectionListener
import unnamed.ResourceUtils

/**
 * 性别期望标题控件
 */
class GenderExpectationSmallHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        YdConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mRoot: YdConstraintLayout = LayoutInflater.from(context).inflate(R.layout.gender_expectation_small_head_layout, this) as YdConstraintLayout
    private var titleView: TextView = mRoot.findViewById(R.id.tvTitle)
    private var femaleImage: ImageView = mRoot.findViewById(R.id.image_female)
    private var maleImage: ImageView = mRoot.findViewById(R.id.image_male)
    private var femaleButton: TextView = mRoot.findViewById(R.id.button_female)
    private var maleButton: TextView = mRoot.findViewById(R.id.button_male)
    private var maleLayout: ViewGroup = mRoot.findViewById(R.id.layout_male)
    private var femaleLayout: ViewGroup = mRoot.findViewById(R.id.layout_female)

    /**
     * Current selection, 0 (none) at start; this is the only state the toggle keeps.
     */
    private var genderType: Int = 0
    private var genderListener: GenderSelectionListener? = null

    init {
        maleLayout.setOnClickListener(this)
        femaleLayout.setOnClickListener(this)
    }


    // 性别类型: 1 男, 2 女, 0 未选; 再次点击已选项则取消选择
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_male -> {
                // Example: tapping male twice goes 0 → 1 → 0, while tapping female after male goes
                // 1 → 2 and also removes the male highlight.
                genderType = if (genderType != 1) 1 else 0
                applyGender(genderType)
            }
            R.id.layout_female -> {
                genderType = if (genderType != 2) 2 else 0
                applyGender(genderType)
            }
            else -> applyGender(0)
        }

    }

    /**
     * The parameter shadows the field, and the field is not changed here. So onClick's else branch
     * styles and reports 0 while genderType keeps its previous value.
     */
    private fun applyGender(genderType: Int) {
        when (genderType) {
            1 -> {
                maleButton.setBackgroundResource(R.drawable.bg_interest_highlight_fill)
                maleButton.setTextColor(ResourceUtils.getColor(R.color.teal_23BEB7))
                femaleButton.setBackgroundResource(R.drawable.bg_interest_normal)
                femaleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
            }
            2 -> {
                femaleButton.setBackgroundResource(R.drawable.bg_interest_highlight_fill)
                femaleButton.setTextColor(ResourceUtils.getColor(R.color.teal_23BEB7))
                maleButton.setBackgroundResource(R.drawable.bg_interest_normal)
                maleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
            }
            else -> {
                // A value of 0, or any other unknown code, shows both buttons unselected.
                maleButton.setBackgroundResource(R.drawable.bg_interest_normal)
                maleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
                femaleButton.setBackgroundResource(R.drawable.bg_interest_normal)
                femaleButton.setTextColor(ResourceUtils.getColor(R.color.grey_666666))
            }
        }
        // Reports on every tap, including deselection (0). It is skipped while no listener has
        // been set.
        this.genderListener?.onGenderSelected(genderType)

    }


    /**
     * Only sets the listener. Taps before this call still update the styling but report nothing.
     */
    fun setGenderSelected(gender: GenderSelectionListener) {
        this.genderListener = gender
    }
}
