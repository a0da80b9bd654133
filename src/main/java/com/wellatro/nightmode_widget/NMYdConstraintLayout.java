/*
 * Constraint layout whose theme response is driven by background resource names. setBgResValue
 * stores them in a BgResHelper, and setTheme applies that helper.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.BgResHelper;

public class NMYdConstraintLayout extends YdConstraintLayout implements BgResHelper.BgResListener {

    public BgResHelper bgResHelper = null;

    public NMYdConstraintLayout(Context context) {
        super(context);
    }

    public NMYdConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // super.setTheme is not called, so the inherited style binder is not applied here. Before
        // setBgResValue runs, a theme change does nothing.
        if (bgResHelper != null) {
            bgResHelper.apply(NMYdConstraintLayout.this);
        }
    }

    @Override
    public void setBgResValue(String bgRes, String bgResNight, String bgResNt) {
        // Each call replaces the helper, so only the latest three names apply.
        bgResHelper = new BgResHelper(bgRes,bgResNight,bgResNt);
    }
}
