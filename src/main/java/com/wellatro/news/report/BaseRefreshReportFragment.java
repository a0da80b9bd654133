/*
 * Pauses the optional stay element when the fragment becomes invisible and resumes it when the
 * fragment is visible again. Subclasses assign the public stayElement, and while it is null both
 * hooks only call the base class.
 */
package com.wellatro.news.report;

import com.wellatro.refreshcomponent.base.BaseRefreshFragment;

import unnamed.ChannelStayElementBuilder;

public abstract class BaseRefreshReportFragment<Item> extends BaseRefreshFragment<Item> {

    public ChannelStayElementBuilder stayElement;

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        if (stayElement != null) {
            stayElement.pause();
        }

    }

    @Override()
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (stayElement != null) {
            stayElement.resume();
        }
    }
}
