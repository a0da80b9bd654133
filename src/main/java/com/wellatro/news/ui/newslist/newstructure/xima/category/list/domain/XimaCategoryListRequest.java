/*
 * Carries the query parameters for fetching a category's album list. The category id comes from
 * the constructor, and the optional paid, dimension, search, metadata and filter settings are set
 * afterwards.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.domain;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;

import unnamed.BaseRequest;

public class XimaCategoryListRequest extends BaseRequest {


    /**
     * 分类ID
     */
    public String categoryId;

    /**
     * 计算维度（默认为1）
     */
    public int calcDimension = 1;

    /**
     * 付费筛选条件（默认为-1）
     */
    public int containsPaid = -1;

    /**
     * 是否需要搜索（默认false）
     */
    public boolean isNeedSearch;

    /**
     * 筛选属性
     */
    public String metadataAttributes;

    public XiMaFilterBean xiMaFilterBean;

    /**
     * Only categoryId is set here. The other fields keep their defaults (calcDimension 1,
     * containsPaid -1, isNeedSearch false, metadataAttributes and xiMaFilterBean null) until a
     * setter runs.
     */
    public XimaCategoryListRequest(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContainsPaid(int containsPaid) {
        this.containsPaid = containsPaid;
    }

    public void setCalcDimension(int calcDimension) {
        this.calcDimension = calcDimension;
    }

    public void setMetadataAttributes(String metadataAttributes) {
        this.metadataAttributes = metadataAttributes;
    }

    /**
     * Writes isNeedSearch; the setter name drops the is prefix.
     */
    public void setNeedSearch(boolean needSearch) {
        isNeedSearch = needSearch;
    }

    public void setXiMaFilterBean(XiMaFilterBean xiMaFilterBean) {
        this.xiMaFilterBean = xiMaFilterBean;
    }
}
