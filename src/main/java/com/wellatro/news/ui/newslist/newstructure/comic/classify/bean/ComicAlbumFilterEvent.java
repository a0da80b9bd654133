package com.wellatro.news.ui.newslist.newstructure.comic.classify.bean;

/**
 * Posted when the filter menu of the comic classify page is expanded or collapsed; the state itself
 * is in ComicClassifyFilterHolder.expand.
 */
public class ComicAlbumFilterEvent {
}
