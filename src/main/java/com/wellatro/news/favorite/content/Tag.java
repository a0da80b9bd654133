package com.wellatro.news.favorite.content;

import java.io.Serializable;

/** A tag the user groups favorites by. A tag made on the device is new until the server knows it. */
public class Tag implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mTitle;
    public String mID;
    public boolean mSelected;
    public boolean mIsNew = true;

    public Tag(String title) {
        this(title, null);
    }

    public Tag(String title, String id) {
        mTitle = title;
        mID = id;
    }
}
