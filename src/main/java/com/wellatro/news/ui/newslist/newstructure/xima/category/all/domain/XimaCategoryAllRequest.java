/*
 * Request type for the category list that adds nothing to BaseRequest; the data source never reads
 * it.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain;

import unnamed.BaseRequest;

public class XimaCategoryAllRequest extends BaseRequest {
}
