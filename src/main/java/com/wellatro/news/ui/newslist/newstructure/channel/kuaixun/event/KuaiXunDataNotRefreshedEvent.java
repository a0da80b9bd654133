/*
 * Marker event implementing IBaseEvent that carries no fields.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.event;

import com.wellatro.news.event.IBaseEvent;

public class KuaiXunDataNotRefreshedEvent implements IBaseEvent {

}
