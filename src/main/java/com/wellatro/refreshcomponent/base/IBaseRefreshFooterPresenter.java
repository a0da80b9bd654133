/*
 * A footer presenter type for this module that adds nothing to IRefreshFooterPresenter.
 */
package com.wellatro.refreshcomponent.base;

import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public interface IBaseRefreshFooterPresenter extends IRefreshFooterPresenter {
}
