/*
 * Follows the same pattern as RefreshHeader for a tip view. create() builds a full-width,
 * wrap-content RefreshHeaderTip and links it with a new RefreshHeaderTipPresenter in both
 * directions. createPresenter does the same linking for an existing tip.
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTip;
import com.wellatro.refreshcomponent.base.IBaseRefreshHeaderTipPresenter;

public class RefreshHeaderTip extends BaseRefreshHeaderTip {

    public RefreshHeaderTip(Context context) {
        super(context);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static IBaseRefreshHeaderTipPresenter.BackgroundColorTipView create(Context context) {
        RefreshHeaderTip tip = new RefreshHeaderTip(context);
        tip.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The presenter gets the view first, then the tip gets the presenter, so each holds the
        // other.
        RefreshHeaderTipPresenter presenter = new RefreshHeaderTipPresenter();
        presenter.setView(tip);

        tip.setPresenter(presenter);
        return tip;
    }

    @Override
    public void createPresenter() {
        RefreshHeaderTipPresenter presenter = new RefreshHeaderTipPresenter();
        presenter.setView(this);
        setPresenter(presenter);
    }

    /**
     * Narrows setPresenter to RefreshHeaderTipPresenter and delegates to the base class.
     */
    public void setPresenter(RefreshHeaderTipPresenter presenter) {
        super.setPresenter(presenter);
    }
}
