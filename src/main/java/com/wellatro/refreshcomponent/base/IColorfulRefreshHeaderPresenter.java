/*
 * Adds a background-color request to the header presenter. The header view gets the result through
 * onBackgroundColorFetch as a color int.
 */
package com.wellatro.refreshcomponent.base;

import androidx.annotation.ColorInt;

import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

public interface IColorfulRefreshHeaderPresenter extends IRefreshHeaderPresenter {
    void fetchBackgroundColor();

    interface BackgroundColorHeaderView extends IRefreshHeaderView {
        void onBackgroundColorFetch(@ColorInt int backgroundColor);
    }
}
