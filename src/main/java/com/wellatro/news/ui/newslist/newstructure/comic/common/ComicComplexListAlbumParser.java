/*
 * Parses list responses whose items are albums but are delivered as ComicComplexListAlbum entries;
 * ComicParser.apply collects them for the generator.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

import org.json.JSONObject;

import unnamed.AdCardListResponse;

public class ComicComplexListAlbumParser<RESPONSE extends AdCardListResponse<ComicComplexListAlbum>> extends ComicParser<ComicComplexListAlbum,RESPONSE>  {

    public ComicComplexListAlbumParser(String root, String arrayRoot, String hasMore, ResponseGenerator<ComicComplexListAlbum, RESPONSE> generator) {
        super(root, arrayRoot, hasMore, generator);
    }

    @Override
    public ComicComplexListAlbum parse(JSONObject jsonObject) {
        // Each JSON object yields a new wrapper holding exactly one album, so five albums become
        // five one-album wrappers.
        ComicComplexListAlbum response = new ComicComplexListAlbum();
        response.contentList.add(ComicAlbum.fromJSON(jsonObject));
        return response;
    }
}
