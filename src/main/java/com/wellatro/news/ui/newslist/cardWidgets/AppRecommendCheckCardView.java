/*
 * Concrete update card that adds an update count badge. It inflates card_app_recommend_check and
 * makes the whole card clickable through the base onClick. The badge shows the count until the
 * card is viewed, and applyStyle animates it after a click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ViewAnimator;

public class AppRecommendCheckCardView extends AppRecommendCheckBaseCardView
{
  private TextView updateCount;

  public AppRecommendCheckCardView(Context paramContext)
  {
    super(paramContext);
  }

  public AppRecommendCheckCardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public AppRecommendCheckCardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  public void applyStyle()
  {
    if (this.updateCount != null)
      ViewAnimator.animateView(this.updateCount, -1, null);
  }

  @Override
  public void bindExtraInfo()
  {
    // Once the card is viewed the badge is set to GONE. Otherwise it shows updateQuantity at
    // scaled text size 12.
    if (this.appData.viewed)
    {
      this.updateCount.setVisibility(View.GONE);
      return;
    }
    this.updateCount.setVisibility(View.VISIBLE);
    this.updateCount.setTextSize(HipuApplication.getInstance().getScaledTextSize(12.0F));
    this.updateCount.setText(this.appData.updateQuantity);
  }

  @Override
  public void bindViews()
  {
    this.updateCount = ((TextView)findViewById(R.id.app_update_count));
    setOnClickListener(this);
  }

  @Override
  public void inflateLayout()
  {
    this.inflater.inflate(R.layout.card_app_recommend_check, this);
  }
}
