/*
 * Request type shared by the comic favorites list use cases; it adds nothing, so all of its state
 * comes from BaseRequest.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import unnamed.BaseRequest;

public class ComicFavoriteRequest extends BaseRequest {
}
