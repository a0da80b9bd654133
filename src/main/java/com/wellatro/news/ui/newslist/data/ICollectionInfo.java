/*
 * Contract for types that expose a CollectionInfo through getCollectionInfo.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.ui.newslist.CollectionInfo;

public interface ICollectionInfo {
    CollectionInfo getCollectionInfo();
}
