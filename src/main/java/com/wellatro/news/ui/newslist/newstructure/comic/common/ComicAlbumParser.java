/*
 * Turns each JSON item of a comic list response into a ComicAlbum through ComicAlbum.fromJSON. The
 * inherited ComicParser.apply walks the response and builds the RESPONSE through the supplied
 * generator.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import com.wellatro.news.data.comic.ComicAlbum;

import org.json.JSONObject;

import unnamed.AdCardListResponse;

public class ComicAlbumParser<RESPONSE extends AdCardListResponse<ComicAlbum>> extends ComicParser<ComicAlbum,RESPONSE> {

    public ComicAlbumParser(String root, String arrayRoot, String hasMore, ResponseGenerator<ComicAlbum, RESPONSE> generator) {
        super(root, arrayRoot, hasMore, generator);
    }

    @Override
    public ComicAlbum parse(JSONObject jsonObject) {
        return ComicAlbum.fromJSON(jsonObject);
    }
}
