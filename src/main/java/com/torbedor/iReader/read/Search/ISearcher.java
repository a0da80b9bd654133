package com.torbedor.iReader.read.Search;

/**
 * 搜索引擎接口
 * */
public interface ISearcher {

    /**
     * 释放搜索引擎
     * */
    void exit();

    /**
     * 获取搜索引擎的标识
     */
    int getSearchFlag();

    /**
     * 获取搜索结果数据
     */
    SearchResultData getSearchResultData();

    /**
     * 下一页
     */
    boolean gotoNextPage();

    /**
     * 上一页
     */
    boolean gotoPrevPage();

    /**
     * 判定是否正在进行搜索
     */
    boolean isSearching();

    /**
     * 重置搜索
     * */
    void reset();

    /**
     * 从当前指定的页进行首次搜索
     */
    void searchFromCurrentPosition(String key, boolean markRecord);
    
    /**
     * 从当前指定的页继续搜索
     */
    void searchMore(String key, boolean markRecord);

    /**
     * 设置监听
     */
    void setListener(Searcher.OnSearchListener r);

    /**
     * 设置查询时使用的起始位置
     */
    void setSelectPosition(int position);

}
