/*
 * Opens the slide picture viewer from a picture card. showPictureDetail casts the context to
 * Activity, so the helper needs an Activity context; i and true go straight to
 * SlideViewActivity.startForResult.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class PictureCardViewActionHelper extends BaseCardViewActionHelper {
    public PictureCardViewActionHelper(INewsAdapter iNewsAdapter, Context context, RefreshData refreshData) {
        super(iNewsAdapter, context, refreshData);
    }

    public void showPictureDetail(int i) {
        SlideViewActivity.startForResult((Activity) context, true, i);
    }
}
