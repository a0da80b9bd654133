/*
 * Marker event with no fields; its type is the only information it carries.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.event;

import androidx.annotation.Keep;

import com.wellatro.news.event.IBaseEvent;

@Keep
public class SetComicDetailEvent implements IBaseEvent {
}
