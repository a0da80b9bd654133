/*
 * Response carrying a page of ComicComplexListAlbum items, a total count and an expired flag, all
 * handed unchanged to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import java.util.List;

import unnamed.AdCardListResponse;

public class ComicBoardResponse extends AdCardListResponse<ComicComplexListAlbum> {

	public ComicBoardResponse(List<ComicComplexListAlbum> comicComplexListAlbums, int total,
		boolean expired) {
		super(comicComplexListAlbums, total, expired);
	}
}
