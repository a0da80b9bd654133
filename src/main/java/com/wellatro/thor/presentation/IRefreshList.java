package com.wellatro.thor.presentation;

import android.view.View;

/**
 * The scrolling list a RefreshView shows as its content.
 */
public interface IRefreshList<Item> {
    View getView();

    void disableOverScroll();

    void scrollToTop();
}
