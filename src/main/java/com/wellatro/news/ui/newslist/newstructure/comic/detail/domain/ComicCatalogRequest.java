/*
 * Carries the inputs of a chapter catalog fetch: the document id, the sort direction, whether the
 * order is being switched, and an optional chapter order number to start from. The shorter
 * constructors fill in the missing values with defaults.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import unnamed.BaseRequest;

public class ComicCatalogRequest extends BaseRequest {
    public boolean isAscendingOrder;
    public String docId;
    public int forceOrderNum; // chapter order number to start from, or INVALID_FORCE_CHAPTER_ORDER_NUM
    public boolean changeOrder;
    /**
     * Sentinel meaning no forced starting chapter. Both shorter constructors always store it.
     */
    public static final int INVALID_FORCE_CHAPTER_ORDER_NUM = -1;

    /**
     * Full form. Passing INVALID_FORCE_CHAPTER_ORDER_NUM here produces the same request as the
     * three-argument constructor.
     */
    public ComicCatalogRequest(String docId, int forceOrderNum, boolean isAscendingOrder, boolean changeOrder) {
        this.isAscendingOrder = isAscendingOrder;
        this.docId = docId;
        this.forceOrderNum = forceOrderNum;
        this.changeOrder = changeOrder;
    }

    // set forceOrderNum to -1
    public ComicCatalogRequest(String docId, boolean isAscendingOrder, boolean changeOrder) {
        this.isAscendingOrder = isAscendingOrder;
        this.docId = docId;
        this.forceOrderNum = INVALID_FORCE_CHAPTER_ORDER_NUM;
        this.changeOrder = changeOrder;
    }

    // set forceOrderNum to -1 and changeOrder to false
    public ComicCatalogRequest(String docId, boolean isAscendingOrder) {
        this.isAscendingOrder = isAscendingOrder;
        this.docId = docId;
        this.forceOrderNum = INVALID_FORCE_CHAPTER_ORDER_NUM;
        this.changeOrder = false;
    }
}
