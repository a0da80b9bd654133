/*
 * Restricts the base presenter's setView to RefreshHeader instances and delegates to it.
 */
package com.wellatro.refreshcomponent;

import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

public class RefreshHeaderPresenter extends BaseRefreshHeaderPresenter {
    public void setView(RefreshHeader view) {
        super.setView(view);
    }
}
