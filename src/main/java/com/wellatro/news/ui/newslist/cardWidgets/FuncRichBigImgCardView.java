/*
 * Shows a large promotional card with a title, bonus name, bonus amount, date and time over a
 * background and a foreground image. Views are looked up once and the view registers with
 * ExposureManager; onRecycle reports to it. setItemData binds only BigImgCard items. A click sends
 * a read log for the item, then opens either a web page or a card navigation target depending on
 * displayType.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ReadLogger;
import unnamed.BaseCard;
import unnamed.CardNavigator;
import unnamed.ExposureManager;
import unnamed.CardContext;
import unnamed.BigImgCard;

@NBSInstrumented
public class FuncRichBigImgCardView extends YdRelativeLayout implements View.OnClickListener, ExposureManager.ExposureListener {

  /**
   * Guards setupViews so the lookups and the exposure registration happen once per view.
   */
  private boolean initialized = false;

  private BigImgCard itemData = null;
  @SuppressWarnings("unused")
  private CardContext listener = null;

  private YdTextView titleView = null;
  private YdTextView bonusNameView = null;
  private YdTextView bonusView = null;
  private YdTextView dateView = null;
  private YdTextView timeView = null;

  private YdNetworkImageView bigImage;
  private YdNetworkImageView bgImage;

  public int layoutType = 21;

  public FuncRichBigImgCardView(Context context) {
    this(context, null);
  }

  public FuncRichBigImgCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews();
  }

  public FuncRichBigImgCardView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    setupViews();
  }

  /**
   * Runs from both inflating constructors; the one-argument constructor reaches it by delegating.
   */
  private void setupViews() {
    if (initialized) {
      return;
    }

    ExposureManager.getInstance().addListener(this);

    titleView = (YdTextView) findViewById(R.id.rich_title);
    bonusNameView = (YdTextView) findViewById(R.id.rich_bonus_name);
    bonusView = (YdTextView) findViewById(R.id.rich_bonus);
    dateView = (YdTextView) findViewById(R.id.rich_date);
    timeView = (YdTextView) findViewById(R.id.rich_time);

    bgImage = (YdNetworkImageView) findViewById(R.id.rich_big_img_bg);
    bigImage = (YdNetworkImageView) findViewById(R.id.rich_big_img);

    setOnClickListener(this);

    initialized = true;
  }

  public void setItemData(CardContext listener, BaseCard item) {
    this.listener = listener;

    // The listener is stored even for a null item; a non-BigImgCard item keeps the previously
    // bound data.
    if (item == null) {
      return;
    }
    if (item instanceof BigImgCard) {
      itemData = (BigImgCard) item;
      bindViews();
    }
  }

  private void bindViews() {
    titleView.setText(itemData.richTitle);
    bonusNameView.setText(itemData.bonusName);
    bonusView.setText(itemData.bonus);
    dateView.setText(itemData.date);
    timeView.setText(itemData.time);
    bgImage.setImageUrl(itemData.image, 0, false);
    bigImage.setImageUrl(itemData.bigImageUrl, 0, false);
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Expects setItemData to have bound a BigImgCard before any click, since itemData is read
    // without a check.
    if (getContext() != null) {
      ContentValues log = new ContentValues();

      if (!TextUtils.isEmpty(itemData.logMeta)) {
        log.put("logMeta", itemData.logMeta);
      }
      if (!TextUtils.isEmpty(itemData.impId)) {
        log.put("impid", itemData.impId);
      }
      log.put("itemid", itemData.itemId);

      // Sends the item's id, type, impression id and extra through ReadLogger before navigating.
      ReadLogger rl = new ReadLogger(null);
      rl.setItem(itemData.itemId,itemData.itemType,itemData.impId,itemData.itemExtra);
      rl.send();
      // displayType 14 opens HipuWebViewActivity with the item's url in the "url" extra; any other
      // type launches CardNavigator with "big_card".
      if (itemData.displayType == 14) {
        Intent adPage = new Intent(getContext(), HipuWebViewActivity.class);
        adPage.putExtra("url", itemData.url);
        getContext().startActivity(adPage);
      } else {
        CardNavigator.launch(getContext(), "big_card");
      }
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.card_func_rich_big_img;
  }

  @Override
  public void onRecycle() {
    ExposureManager.getInstance().update((View) this);
  }
}
