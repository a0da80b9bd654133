/*
 * Contract for opening and closing a second-level panel, implemented by TwoLevelContainerView.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget;

public interface ITwoLevelToggle {
    void openTwoLevel();

    void closeTwoLevel(boolean forceClose);
}
