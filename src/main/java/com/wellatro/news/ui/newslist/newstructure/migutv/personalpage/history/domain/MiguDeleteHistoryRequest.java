/*
 * Describes one delete: which history it targets (movie or channel), and whether it removes a list
 * of ids or wipes that whole history.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRequest;

public class MiguDeleteHistoryRequest extends BaseRequest {

    public boolean deleteAll;

    public boolean isMovie;

    /**
     * These ids go to the helper's remove call and are not consulted when deleteAll is true.
     */
    public List<String> list;

    /**
     * Removes only the given ids, because deleteAll defaults to false here.
     */
    public MiguDeleteHistoryRequest(boolean isMovie, List<String> list) {
        this(isMovie, list, false);
    }

    // The second flag is ignored: this form always deletes the whole history.
    public MiguDeleteHistoryRequest(boolean isMovie, boolean type) {
        this(isMovie, new ArrayList<>(), true);
    }

    public MiguDeleteHistoryRequest(boolean isMovie, List<String> list, boolean deleteAll) {
        this.isMovie = isMovie;
        this.list = list;
        this.deleteAll = deleteAll;
    }
}
