/*
 * Holds one search hit: the start and end position strings in the book, plus a summary text.
 */
package com.torbedor.iReader.read.Search;

import java.io.Serializable;

public class SearchItem implements Serializable {
    public static final long serialVersionUID = -637504826341472455L;
    /**
     * 一个搜索结果
     */
    public String mSearchPositionS;//开始 位置
    public String mSearchPositionE;//终止位置
    public String mSearchSummary;

    public SearchItem() {

    }
}
