package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

/**
 * Provide necessary api to generate channel's refresh footer
 */
public class ChannelRefreshFooter extends YdBaseRefreshFooter {

    /**
     * Create a footer of type {@link FooterType#BOTH_TRANSLATE}
     */
    public static IRefreshFooterPresenter.IRefreshFooterView createBothTranslateFooter() {
        // The static type is the base class so the same setter works for any subclass; the footer
        // has no view until createView is called by the layout.
        YdBaseRefreshFooter footer = new ChannelRefreshFooter();
        footer.setFooterType(FooterType.BOTH_TRANSLATE);
        return footer;
    }

    /**
     * Create a footer of type {@link FooterType#IN_CONTENT}
     */
    public static IRefreshFooterPresenter.IRefreshFooterView createInContentFooter() {
        // Same construction as above, differing only in footer type; the base default is already
        // IN_CONTENT, so the call makes the choice explicit.
        YdBaseRefreshFooter footer = new ChannelRefreshFooter();
        footer.setFooterType(FooterType.IN_CONTENT);
        return footer;
    }

}
