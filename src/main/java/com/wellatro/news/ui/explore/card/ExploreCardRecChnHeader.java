/*
 * Header row for a card. The first setData looks up the child views once, sets two labels to the
 * size the application's scaled text size method returns for 13, and attaches a click listener to
 * the action view. Each setData then shows the title, shows or hides the action view by the flag,
 * and stores the card data object in a public field.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

import unnamed.HeaderClickListener2;
import unnamed.RankListener;

public class ExploreCardRecChnHeader extends RelativeLayout
{
  View actionView = null;
  public RankListener cardData = null;
  /**
   * Built once per header with this view and kept across every later bind.
   */
  View.OnClickListener clickListener = new HeaderClickListener2(this);
  public ImageView iconView = null;
  TextView titleView = null;
  /**
   * Guards initViews so the lookups and listener setup run once, on the first setData rather than
   * in a constructor. The view fields stay null until then.
   */
  boolean viewsInitialized = false;

  public ExploreCardRecChnHeader(Context paramContext)
  {
    super(paramContext);
  }

  public ExploreCardRecChnHeader(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @TargetApi(11)
  public ExploreCardRecChnHeader(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @TargetApi(21)
  public ExploreCardRecChnHeader(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    super(paramContext, paramAttributeSet, paramInt1, paramInt2);
  }

  private void initViews()
  {
    if (!this.viewsInitialized)
    {
      this.viewsInitialized = true;
      this.titleView = ((TextView)findViewById(2131427413));
      this.titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(13.0F));
      this.actionView = findViewById(2131427743);
      // The icon is searched inside the action view, not the whole header, so it must be a
      // descendant of that view.
      this.iconView = ((ImageView)this.actionView.findViewById(2131427436));
      ((TextView)findViewById(2131427744)).setTextSize(HipuApplication.getInstance().getScaledTextSize(13.0F));
      this.actionView.setOnClickListener(this.clickListener);
    }
  }

  public void setData(RankListener paramRankListener, String paramString, boolean paramBoolean)
  {
    // This must run before the title is set, because titleView is null until the first call.
    initViews();
    this.titleView.setText(paramString);
    // A false flag hides the action view. A true flag shows it again, so the visibility
    // from an earlier bind does not carry over.
    if (!paramBoolean)
      this.actionView.setVisibility(View.GONE);
    else
      this.actionView.setVisibility(View.VISIBLE);
    this.cardData = paramRankListener;
  }
}
