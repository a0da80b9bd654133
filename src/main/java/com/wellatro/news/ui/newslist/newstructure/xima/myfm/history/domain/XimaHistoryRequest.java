/*
 * Request type for the history list, adding nothing to BaseRequest.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import unnamed.BaseRequest;

public class XimaHistoryRequest extends BaseRequest {
}
