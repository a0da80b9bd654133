package com.wellatro.news.profile.ui.widget;

import android.content.Context;

/** The profile header of an ordinary user (not a media account). */
public class ProfileUserInfoHeader extends ProfileInfoHeader {
    // Tells the headers apart: the activity builds a new header when the kind changes.
    private static final int HEADER_USER = 1;

    public ProfileUserInfoHeader(Context context) {
        super(context);
    }

    @Override
    public int getHeaderOffset() {
        return HEADER_USER;
    }
}
