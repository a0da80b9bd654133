/*
 * Bottom panel for theme cards. It shows a participant count and a toggle button, and the toggle
 * opens a popup where the user chooses whether to show the theme. That choice goes to the
 * PanelPosition listener passed in with the card data. initViews inflates the panel only for the
 * old style; with the new style no views exist, so later methods check toggleButton and
 * joinCountView for null and skip them. setPanelData has to run before showGuideTip or a click,
 * because it stores the card and listener those use.
 */
package com.wellatro.news.ui.newslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.AppSettings;
import unnamed.CardData;
import unnamed.CardModel;
import unnamed.CardPopupHelper;
import unnamed.ThemeCardModel;
import unnamed.ThemeTogglePopup;

@NBSInstrumented
public class ThemeBottomPanel extends YdLinearLayout implements View.OnClickListener, CardBottomPanelWrapper.BottomPanel {
    private CardBottomPanelWrapper.PanelPosition panelListener;
    private TextView joinCountView;
    private View toggleButton;
    private CardModel cardData;
    private Context context;

    public ThemeBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThemeBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void initViews(boolean isNewStyle) {
        if (!isNewStyle) {
            View v = LayoutInflater.from(context).inflate(R.layout.theme_pannel, this);
            joinCountView = (TextView) v.findViewById(R.id.txt_theme_card_joincount);
            toggleButton = v.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public void setPanelData(CardData.PanelStyle style, CardModel card, CardBottomPanelWrapper.PanelPosition panelPosition, int position) {
        cardData = card;
        if (toggleButton != null) {
            // The toggle is hidden when the card sets directShowFollow. shouldHideToggle receives
            // style and position but does not read them.
            toggleButton.setVisibility(shouldHideToggle(style, card, position) ? View.GONE : View.VISIBLE);
        }
        this.panelListener = panelPosition;

        // The count updates only for ThemeCardModel cards. For other card types the view keeps the
        // text and visibility from an earlier bind.
        if (card instanceof ThemeCardModel && joinCountView != null) {
            ThemeCardModel themeCardModel = (ThemeCardModel) card;
            if (themeCardModel.participatorCount > 0) {
                // The string resource is a format pattern that receives the count, e.g. a count of
                // 12 is inserted into it. A count of 0 or below hides the view instead.
                String fmtJoinCount = String.format(context.getResources().getString(R.string.theme_participator_count), themeCardModel.participatorCount);
                joinCountView.setText(fmtJoinCount);
                joinCountView.setVisibility(VISIBLE);
            } else {
                joinCountView.setVisibility(GONE);
            }
        }
    }

    private boolean shouldHideToggle(CardData.PanelStyle style, CardModel card, int position) {
        return card.directShowFollow;
    }

    @Override
    public void setExtraCardViewData(Object... objects) {
    }

    @Override
    public void showGuideTip() {
        // The guide popup needs a bound card and a visible toggle, and it is shown only while the
        // AppSettings flag is off.
        if (cardData != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE) {
            boolean isTabOpened = AppSettings.getInstance().isFlagEnabled();
            if (!isTabOpened) {
                int[] location = new int[2];
                // Fills location[0] and location[1] with the x and y of the toggle's top-left
                // corner in screen coordinates, which anchor the popup.
                toggleButton.getLocationOnScreen(location);
                CardPopupHelper.showAt(toggleButton.getRootView(), toggleButton, location[0], location[1], cardData.actionMeta);
            }
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        // This overrides the visibility that setPanelData chose from directShowFollow.
        if(null != toggleButton){
            if(show){
                toggleButton.setVisibility(View.VISIBLE);
            }else{
                toggleButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // In initViews only btnToggle is given this listener. Any other view routed here goes to
        // onPanelClick.
        if (v.getId() == R.id.btnToggle) {
            ThemeTogglePopup popup = new ThemeTogglePopup(getContext(), cardData);
            popup.setListener(new ThemeTogglePopup.ToggleListener() {
                @Override
                public void onToggle(boolean isShowTheme) {
                    if (panelListener != null) {
                        panelListener.onToggle(isShowTheme);
                    }
                }
            });
            popup.show(toggleButton.getRootView(), toggleButton);
        } else {
            if (panelListener != null) {
                panelListener.onPanelClick();
            }
        }
        // This pairs with the enter call at the top. Neither branch returns early, so both reach
        // it.
        NBSEventTraceEngine.onClickEventExit();
    }
}
