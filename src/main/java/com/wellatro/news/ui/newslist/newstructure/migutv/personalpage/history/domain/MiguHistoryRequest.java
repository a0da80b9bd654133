/*
 * Carries the history type: only "tvstation" selects channel history, and anything else selects
 * movie history.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import unnamed.BaseRequest;

public class MiguHistoryRequest extends BaseRequest {

    public String type;

    public MiguHistoryRequest(String type) {
        this.type = type;
    }
}
