/*
 * Request holding one public, mutable utk string, taken from the constructor.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.domain;

import unnamed.BaseRequest;

public class FollowedWemediaRequest extends BaseRequest {
    public String utk;

    public FollowedWemediaRequest(String utk) {
        this.utk = utk;
    }
}
