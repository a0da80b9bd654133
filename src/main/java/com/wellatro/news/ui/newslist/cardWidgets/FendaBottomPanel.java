/*
 * A bottom panel for FendaCard items that shows the author name, the author title and the source,
 * and hides each one when it is empty. setPanelData relies on inflateLayout(false) having run
 * first, because only that path looks up the child views. The separator is shown and hidden
 * together with the source. The other panel hooks do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.CardData;
import unnamed.CardModel;
import unnamed.FendaCard;

@NBSInstrumented
public class FendaBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.BottomPanel {

  private YdView separatorView;
  private YdTextView fendaSourceView;
  private YdTextView authorView;
  private YdTextView authorTitleView;
  /**
   * Kept from whichever constructor ran and used to inflate the panel layout.
   */
  private Context context;

  public FendaBottomPanel(Context context) {
    super(context);
    this.context = context;
  }

  public FendaBottomPanel(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  public FendaBottomPanel(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // Only the trace hooks run; a click has no effect.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override
  public void inflateLayout(boolean isFullCard) {
    // Full cards get no panel content.
    if (!isFullCard) {
      View view = LayoutInflater.from(context).inflate(R.layout.fenda_pannel, this);
      authorView = (YdTextView) view.findViewById(R.id.author);
      authorTitleView = (YdTextView) view.findViewById(R.id.authorTitle);
      fendaSourceView = (YdTextView) view.findViewById(R.id.fenda_src);
      separatorView = (YdView) view.findViewById(R.id.separator);
    }
  }

  @Override
  public void setShowFbButton(boolean isShow) {

  }

  @Override
  public void setPanelData(CardData.PanelStyle panelStyle, CardModel card, CardBottomPanelWrapper.PanelPosition pos, int specifiedBottomSpace) {
    // Cards that are not FendaCard leave the panel as it was.
    if (card instanceof FendaCard) {
      FendaCard fenda = (FendaCard) card;
      if (!TextUtils.isEmpty(fenda.authorName)) {
        // A trailing space keeps the author name apart from the title beside it.
        authorView.setText(fenda.authorName + " ");
        authorView.setVisibility(View.VISIBLE);
      } else {
        authorView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(fenda.authorTitle)) {
        authorTitleView.setText(fenda.authorTitle);
        authorTitleView.setVisibility(View.VISIBLE);
      } else {
        authorTitleView.setVisibility(View.GONE);
      }

      if (!TextUtils.isEmpty(fenda.sourceName)) {
        fendaSourceView.setText(fenda.sourceName);
        fendaSourceView.setVisibility(View.VISIBLE);
        // The separator is shown only when a source name sits beside it.
        separatorView.setVisibility(View.VISIBLE);
      } else {
        fendaSourceView.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setExtraCardViewData(Object... essentialCardData) {

  }

  @Override
  public void resetPanel() {

  }
}
