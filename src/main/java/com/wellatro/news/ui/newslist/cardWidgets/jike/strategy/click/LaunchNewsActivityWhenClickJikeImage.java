/*
 * Opens the bound card's document through the helper and then reports the open. This runs only
 * after the Activity and one-second throttle checks pass. It relies on onBindData having set
 * actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;

import java.util.List;

public class LaunchNewsActivityWhenClickJikeImage extends
    BaseOnJikeImageViewClickListener<JikeCardViewActionDocHelper> {

  @Override
  public void onChildViewClick(Context context, View v, int i, List imageViews) {
    if (!(context instanceof Activity) || ((Activity) context).isFinishing() || isFastClick()) {
      return;
    }

    actionHelper.openDoc(card);

    actionHelper.reportOpenDoc(card);
  }
}
