/*
 * EventBus payload telling subscribers whether a pop-up window should close; the flag is fixed at
 * construction and read through closePopUpWindow.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.event;

import com.wellatro.news.event.IBaseEvent;

/**
 * description: 关闭popUpWindow 的事件
 */

public class ClosePopUpWindowEvent implements IBaseEvent {

    private boolean isClosePopUpWindow;

    public ClosePopUpWindowEvent(boolean isClosePopUpWindow) {
        this.isClosePopUpWindow = isClosePopUpWindow;
    }

    public boolean closePopUpWindow() {
        return isClosePopUpWindow;
    }
}
