/*
 * IBaseEvent implementation holding a single public, mutable type string given at construction.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event;

import com.wellatro.news.event.IBaseEvent;

public class KuaiXunReportEvent implements IBaseEvent{
    public String type;

    public KuaiXunReportEvent(String type){
        this.type = type;
    }

}
