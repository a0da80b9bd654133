package com.wellatro.news.ui.newslist.newstructure.migutv;

import java.io.Serializable;

/**
 * What the Migu TV / movie player page is opened with.
 */
public class MiguBundleParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Doc id of the movie to play. */
    public String docid;
    /** Id of the TV channel (programme count id) to play. */
    public String prdCountId;
    public String tvName;
    public String categoryId;
    public String categoryName;
    /** Start time of the programme to play; 0 plays live. */
    public long requestTime;
    public boolean isFavorite;
}
