package com.wellatro.news.ui.newslist.newstructure.channel.common.event;

/**
 * Posted when the user has scrolled the popular channel down more than one screen.
 */
public class ScrollExceedOneScreenEvent {
}
