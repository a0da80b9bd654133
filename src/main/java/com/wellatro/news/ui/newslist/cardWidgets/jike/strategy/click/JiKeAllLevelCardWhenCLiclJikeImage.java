/*
 * Routes a picture click by fold state. A one-fold card opens DNRListActivity with the card. Any
 * other card is handed to a fresh LaunchSlideViewActivityWhenClickJikeImage, which is bound to the
 * same card and page id.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;

import java.util.List;

public class JiKeAllLevelCardWhenCLiclJikeImage extends BaseOnJikeImageViewClickListener<JikeCardViewActionDocHelper> {

    @Override
    public void onChildViewClick(Context context, View v, int i, List list) {
        // Ignores the click when no card is bound, when the context is not a live Activity, or
        // when it comes within one second of this listener's last click.
        if(card == null || !(context instanceof Activity) || ((Activity) context).isFinishing()||isFastClick())
            return;
        if(card.isOneFold()) {
            DNRListActivity.Companion.launch(context, card);
        } else {
            // The delegate is new on each click, so its own timestamp is 0 and its isFastClick
            // passes; the throttle that counts is the one checked above.
            LaunchSlideViewActivityWhenClickJikeImage launchSlideViewActivityWhenClickJikeImage=new LaunchSlideViewActivityWhenClickJikeImage();
            launchSlideViewActivityWhenClickJikeImage.onBindData(card,JikeCardViewActionDocHelper.createFrom(context),pageId);
            launchSlideViewActivityWhenClickJikeImage.onChildViewClick(context, v, i, list);
        }
    }
}
