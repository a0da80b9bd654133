package com.wellatro.refreshcomponent.base;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.common.util.GroupUtil;

/**
 * Base presenter of a refresh tip: holds the tip view and gives it the app's highlight
 * colour unless a subclass supplies another one.
 */
public class BaseRefreshHeaderTipPresenter implements IBaseRefreshHeaderTipPresenter {

    private BackgroundColorTipView view;

    public void setView(BackgroundColorTipView view) {
        this.view = view;
    }

    @Override
    public void fetchBackgroundColor() {
        if (view != null) {
            view.onBackgroundColorFetch(GroupUtil.getBackgroundColorFrom(null));
        }
    }

    public void create() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public LifecycleOwner getLifecycleOwner() {
        return null;
    }
}
