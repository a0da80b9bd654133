/*
 * Builds a ComicChapter from each JSON item through ComicChapter.fromJson. ComicParser.apply then
 * collects the chapters of a response and hands them, with their count and hasMore, to the
 * generator.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import com.wellatro.news.data.comic.ComicChapter;

import org.json.JSONObject;

import unnamed.AdCardListResponse;

public class ComicChapterParser<RESPONSE extends AdCardListResponse<ComicChapter>> extends ComicParser<ComicChapter,RESPONSE> {

    public ComicChapterParser(String root, String arrayRoot, String hasMore, ResponseGenerator<ComicChapter, RESPONSE> generator) {
        super(root, arrayRoot, hasMore, generator);
    }

    @Override
    public ComicChapter parse(JSONObject jsonObject) {
        return ComicChapter.fromJson(jsonObject);
    }

}
