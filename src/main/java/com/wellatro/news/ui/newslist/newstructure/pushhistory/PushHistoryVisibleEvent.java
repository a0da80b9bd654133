package com.wellatro.news.ui.newslist.newstructure.pushhistory;

/**
 * Posted when the push history page becomes visible.
 */
public class PushHistoryVisibleEvent {
}
