/*
 * Event implementing IBaseEvent that carries one public type string set by its constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event;

import com.wellatro.news.event.IBaseEvent;

public class KuaiXunOlympicEvent implements IBaseEvent {

    public String type;

    public KuaiXunOlympicEvent(String type) {
        this.type = type;
    }

}
