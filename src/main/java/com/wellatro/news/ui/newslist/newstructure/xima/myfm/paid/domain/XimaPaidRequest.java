/*
 * Request type for the paid refresh use case, adding nothing to BaseRequest.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain;

import unnamed.BaseRequest;

public class XimaPaidRequest extends BaseRequest {
}
