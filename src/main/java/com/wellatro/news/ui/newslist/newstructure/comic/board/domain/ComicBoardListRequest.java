/*
 * Request type for the rank list; it adds nothing to BaseRequest.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.domain;

import unnamed.BaseRequest;

public class ComicBoardListRequest extends BaseRequest {
}
