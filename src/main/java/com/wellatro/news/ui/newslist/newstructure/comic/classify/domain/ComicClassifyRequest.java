/*
 * Holds the query for one page of the comic classify list: page number, page size, the tag,
 * finished-state and order filters, an optional filter bean and a map of extra parameters. The
 * setters replace empty filter strings with defaults and clamp the page to at least 1. The fields
 * stay public, so a direct assignment skips that normalisation.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseRequest;
import unnamed.StringUtil;

public class ComicClassifyRequest extends BaseRequest {

    private static final String CTYPE = "comic";
    private static final int COUNT_DEFAULT = 20;
    private static final String DEFAULT_ALL = "全部";
    private static final String DEFAULT_ORDER = "最热";

    public final String ctype = "comic";
    public int page;
    public int count;

    public String albumTags;
    public String isFinished;
    public String albumOrder;

    public ComicAlbumFilterBean filterBean;

    public Map<String, String> requestParams = new HashMap<>();

    /**
     * Count is fixed at COUNT_DEFAULT (20). The filters go through their setters, so an empty tag
     * or finished value becomes DEFAULT_ALL and an empty order becomes DEFAULT_ORDER.
     */
    public ComicClassifyRequest(int page, String albumTags, String isFinished, String albumOrder) {
        setPage(page);
        this.count = COUNT_DEFAULT;
        setAlbumTags(albumTags);
        setIsFinished(isFinished);
        setAlbumOrder(albumOrder);
    }

    public void setAlbumOrder(String albumOrder) {
        this.albumOrder = StringUtil.isEmpty(albumOrder) ? DEFAULT_ORDER : albumOrder;
    }

    public void setAlbumTags(String albumTags) {
        this.albumTags = StringUtil.isEmpty(albumTags) ? DEFAULT_ALL : albumTags;
    }

    public void setFilterBean(ComicAlbumFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = StringUtil.isEmpty(isFinished) ? DEFAULT_ALL : isFinished;
    }

    /**
     * Zero or negative input clamps to 1. For example, setPage(0) and setPage(-3) both store 1,
     * while setPage(4) stores 4.
     */
    public void setPage(int page) {
        this.page = page < 1 ? 1 : page;
    }

    /**
     * Replaces the map reference outright, so passing null leaves requestParams null instead of
     * the initial empty HashMap.
     */
    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
    }
}
