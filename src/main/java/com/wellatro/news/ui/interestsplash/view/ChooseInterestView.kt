/*
 * Constraint layout that inflates a fixed layout into itself from every constructor and caches
 * three of its children by id: a close view, a flow layout and a done view. The getters expose
 * these so callers can attach listeners and content, and each returns null if the inflated layout
 * has no view with that id.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity
import com.wellatro.nightmode.widget.YdConstraintLayout

class ChooseInterestView : YdConstraintLayout {
    private var closeView : View? = null
    private var flowLayout : FlowLayoutWithGravity? = null
    private var doneView : View? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun getCloseView(): View? {
        return closeView
    }

    fun getDoneView(): View? {
        return doneView
    }

    fun getFlowLayout(): FlowLayoutWithGravity? {
        return flowLayout
    }

    /**
     * Runs at the end of all three constructors, so the cached views are set before any getter can
     * be called.
     */
    private fun init() {
        inflate(context, 2131559585, this)

        closeView = findViewById(2131362624)
        flowLayout = findViewById(2131362628)
        doneView = findViewById(2131362627)
    }

}
