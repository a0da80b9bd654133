package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Observable;

/**
 * The details of a comic album.
 */
public interface IComicDetailRepository {

    Observable<ComicAlbum> getComicAlbumDetail(String docid);
}
