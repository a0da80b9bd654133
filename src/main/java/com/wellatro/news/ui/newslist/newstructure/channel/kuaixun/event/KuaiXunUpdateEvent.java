/*
 * Event implementing IBaseEvent that carries a needChange flag, a fromId string and an int
 * position, each assigned by the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event;

import com.wellatro.news.event.IBaseEvent;

public class KuaiXunUpdateEvent implements IBaseEvent {

    public boolean needChange;
    public String fromId;
    public int position;

    public KuaiXunUpdateEvent(boolean needChange, String fromId, int position) {
        this.needChange = needChange;
        this.fromId = fromId;
        this.position = position;
    }
}
