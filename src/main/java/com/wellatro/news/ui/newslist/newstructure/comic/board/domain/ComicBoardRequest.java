/*
 * Request parameters for one page of a ranked comic list, identified by rankListId and page
 * number, with a fixed page size of 20.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import unnamed.BaseRequest;

public class ComicBoardRequest extends BaseRequest {

	private static final int COUNT_DEFAULT = 20;

	public String rankListId;

	public int page;

	public int count;

	public ComicBoardRequest(String rankListId, int page) {
		super();

		this.rankListId = rankListId;
		this.page = page;
		this.count = COUNT_DEFAULT;
	}
}
