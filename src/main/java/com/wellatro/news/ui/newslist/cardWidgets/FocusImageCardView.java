/*
 * Displays a focus card with one image and a title taken from the bound item, and reports that
 * single image url as the card's displayed image.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExposureManager;

public class FocusImageCardView extends NewsBaseCardView implements ExposureManager.ExposureListener {

  @Override
  public int getLayoutResId() {
    return R.layout.card_focus_image;
  }

  @Override
  public void onRecycle() {

  }

  private YdTextView titleView;
  private YdRatioImageView imageView;

  public FocusImageCardView(Context context) {
    this(context, null);
  }

  public FocusImageCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Makes the whole card clickable, with this view as the handler.
    setOnClickListener(this);
  }

  @TargetApi(11)
  public FocusImageCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnClickListener(this);
  }

  @Override
  protected void initViews() {
    // The viewsInitialized flag makes repeated calls skip the lookups.
    if (viewsInitialized) {
      return;
    }

    viewsInitialized = true;
    imageView = (YdRatioImageView) findViewById(R.id.image);
    titleView = (YdTextView) findViewById(R.id.title);
  }

  @Override
  protected void bindData() {
    // With no item bound, the image and title are left untouched.
    if (item != null) {
      imageView.setImageUrl(item.image, 1, true);
      titleView.setText(item.title);
    }

  }

  @Override
  public List<String> getDisplayedImageUrls() {
    // The list always holds exactly one entry, the bound item's image url.
    List<String> imageUrlList = new ArrayList<>();
    imageUrlList.add(item.image);
    return imageUrlList;
  }
}
