package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

/**
 * Presenter of the plain {@link RefreshHeaderTip}.
 */
public class RefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {
}
