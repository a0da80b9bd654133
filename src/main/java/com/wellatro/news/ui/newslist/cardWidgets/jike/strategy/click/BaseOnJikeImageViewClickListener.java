/*
 * Base for click listeners on a Jike card's picture container. onBindData stores the card, a
 * helper of generic type and the page id in public fields, and subclasses read those fields when
 * onChildViewClick fires, so binding has to happen before the first click. isFastClick gives each
 * instance its own one-second click throttle.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.strategy.click;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.data.JikeCard;

import java.util.List;

public abstract class BaseOnJikeImageViewClickListener<ActionHelper> implements
    YdPicContainerBackUp.OnChildClickListener {

  /**
   * Throttle window in milliseconds; a click less than this long after the previous one counts as
   * fast.
   */
  private final static int MIN_CLICK_DELAY_TIME = 1000;
  /**
   * Per-instance time of the last isFastClick call; it starts at 0, so the first call always
   * passes.
   */
  private long sLastClickTime = 0;
  public JikeCard card;
  public ActionHelper actionHelper;
  public int pageId;

  public BaseOnJikeImageViewClickListener() {
    super();
  }

  /**
   * Saves the current time on every call, including when it rejects the click, so taps keep
   * extending the block. For calls at 0, 600 and 1500 ms after a first pass, 600 is fast (600 <
   * 1000) and 1500 is fast too (900 < 1000).
   */
  public boolean isFastClick() {
    boolean flag = true;
    long curClickTime = System.currentTimeMillis();
    if ((curClickTime - sLastClickTime) >= MIN_CLICK_DELAY_TIME) {
      flag = false;
    }
    sLastClickTime = curClickTime;
    return flag;
  }

  /**
   * Overrides must call super, or the fields that click handling reads stay unset.
   */
  @CallSuper
  public void onBindData(JikeCard card, ActionHelper actionHelper, int pageid) {
    this.card = card;
    this.actionHelper = actionHelper;
    this.pageId = pageid;
  }

  @Override
  public abstract void onChildViewClick(Context context, View v, int i, List list);
}
