/*
 * Adds a background-color request to the tip presenter. The tip view gets the result through
 * onBackgroundColorFetch as a color int.
 */
package com.wellatro.refreshcomponent.base;

import androidx.annotation.ColorInt;

import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;

public interface IBaseRefreshHeaderTipPresenter extends IRefreshHeaderTipPresenter {
    void fetchBackgroundColor();

    interface BackgroundColorTipView extends IRefreshHeaderTipPresenter.IRefreshHeaderTipView {
        void onBackgroundColorFetch(@ColorInt int backgroundColor);
    }
}
