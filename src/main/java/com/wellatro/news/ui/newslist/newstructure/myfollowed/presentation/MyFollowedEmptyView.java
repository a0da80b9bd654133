package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;

import com.wellatro.refreshcomponent.base.EmptyRefreshView;

/**
 * Shown on the followed list when the user follows nothing yet.
 */
public class MyFollowedEmptyView extends EmptyRefreshView {

    public MyFollowedEmptyView(Context context) {
        super(context);
        setErrorStr("你还没有关注任何内容");
    }
}
