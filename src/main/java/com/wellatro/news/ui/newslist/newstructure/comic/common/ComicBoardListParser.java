/*
 * Maps each item of a board ranking response to a ComicRankItem via ComicRankItem.fromJson.
 * ComicParser.apply supplies the list walking, the hasMore flag and the ComicBoardListResponse
 * built by the generator.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardListResponse;

import org.json.JSONObject;

import unnamed.ComicRankItem;

public class ComicBoardListParser extends ComicParser<ComicRankItem, ComicBoardListResponse> {

    public ComicBoardListParser(String root, String arrayRoot, String hasMore, ResponseGenerator<ComicRankItem, ComicBoardListResponse> generator) {
        super(root, arrayRoot, hasMore, generator);
    }

    @Override
    public ComicRankItem parse(JSONObject jsonObject) {
        return ComicRankItem.fromJson(jsonObject);
    }
}
