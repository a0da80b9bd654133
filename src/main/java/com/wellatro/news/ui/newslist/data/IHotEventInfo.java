package com.wellatro.news.ui.newslist.data;

/** Content that belongs to a hot event. */
public interface IHotEventInfo {
    HotEventInfo getHotEventInfo();
}
