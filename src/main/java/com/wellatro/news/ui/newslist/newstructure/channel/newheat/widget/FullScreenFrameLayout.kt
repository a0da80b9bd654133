/*
 * A FrameLayout that ignores the height its parent offers and takes the measured height of the
 * activity's page_container_root_id view instead, keeping the mode of the parent's height spec.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.wellatro.news.R

class FullScreenFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Yields 0 when the context is not an Activity, when the root view is missing, or when the
     * root has not been measured yet.
     */
    private fun measureParentHeight(): Int {
        var height = 0
        if (context is Activity) {
            val activity = context as Activity
            val root = activity.window.decorView.findViewById<View>(R.id.page_container_root_id)
            if (root != null) {
                height = root.measuredHeight
            }
        }
        return height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(measureParentHeight(), View.MeasureSpec.getMode(heightMeasureSpec))
        )
    }
}
