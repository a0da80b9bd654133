/*
 * Bottom panel for Q&A cards in the news list: an answer tag, the author, a score, a "more
 * questions" link and a feedback toggle that opens a menu popup. As a BottomPanel, inflateViews
 * must have created the views before setPanelData, because setData writes to them without null
 * checks. setPanelData sets the toggle's visibility, and setData stores the card and the listener
 * and fills the views only for WendaCardData. A click on the toggle opens the popup, a click on
 * the link opens the vertical question list, and any other view id goes to the listener's
 * onPanelClick.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import unnamed.CardData;
import unnamed.CardModel;
import unnamed.ColorUtil;
import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.FloatingManager;
import unnamed.GuideHelper;
import unnamed.MoreMenuPopup;
import unnamed.NumberFormatter;
import unnamed.StatisticsEvent;
import unnamed.UnitUtil;
import unnamed.WendaCardData;

@NBSInstrumented
public class WendaBottomPanel extends RelativeLayout implements View.OnClickListener, CardBottomPanelWrapper.BottomPanel {

    protected TextView iconView = null;

    protected TextView countView = null;
    protected TextView authorView = null;
    protected TextView moreQuestionView = null;
    protected View divider = null;
    View toggleButton = null;
    protected boolean expanded = false;
    private CardBottomPanelWrapper.PanelPosition panelListener;
    private CardModel cardData;
    /**
     * Set by setupMoreQuestionButton; the link's click does nothing while this is false.
     */
    private boolean hasMoreQuestion = false;
    private Context context;

    public WendaBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public WendaBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WendaBottomPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnToggle) {
            // A new popup is built on each click from the current card, and its toggle result is
            // passed to the panel listener when there is one.
            MoreMenuPopup popup = new MoreMenuPopup(getContext(), cardData);

            popup.setOnToggleListener(new MoreMenuPopup.OnToggleListener() {
                @Override
                public void onToggle(boolean on) {
                    if (panelListener != null) {
                        panelListener.onToggle(on);
                    }
                }
            });
            popup.show(toggleButton.getRootView(), toggleButton);
        } else if (id == R.id.moreQuestion) {
            // The flag guarantees moreQuestion has a non-empty fromId and name. The list launches
            // with them, then statistics event 1304 is recorded.
            if (cardData instanceof WendaCardData && hasMoreQuestion) {
                WendaCardData wendaCard = (WendaCardData) cardData;
                BookedChannelContentActivity.launchVertical(getContext(), wendaCard.moreQuestion.fromId, wendaCard.moreQuestion.name, wendaCard.title);
                new StatisticsEvent.StatisticsBuilder(1304)
                        .contentType(17).channelType(1026).channelName(wendaCard.moreQuestion.name)
                        .logMeta(wendaCard.logMeta)
                        .impId(wendaCard.impId)
                        .submit();
            }
        } else if (panelListener != null) {
            panelListener.onPanelClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void inflateViews(boolean ignoreClickListeners) {
        // When ignoreClickListeners is true nothing is inflated, and every view field stays null.
        if (!ignoreClickListeners) {
            View view = LayoutInflater.from(context).inflate(R.layout.card_button_panel_wenda, this);
            iconView = (TextView) view.findViewById(R.id.wenda_icon);
            countView = (TextView) view.findViewById(R.id.wenda_count);
            authorView = (TextView) view.findViewById(R.id.wenda_author);
            toggleButton = view.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
            // Screens narrower than 481 px get a fixed size of 11: a 480 px screen gets 11, while
            // a 720 px screen gets the scaled size for 12.
            if (DisplayUtil.getScreenWidth() < 481) {
                countView.setTextSize(11);
            } else {
                float textSize = UnitUtil.getScaledTextSize(12.0f);
                countView.setTextSize(textSize);
            }
            moreQuestionView = (TextView) view.findViewById(R.id.moreQuestion);
            moreQuestionView.setOnClickListener(this);
            divider = view.findViewById(R.id.divider);
        }
    }

    // 回答标签 : 浅蓝边框浅蓝字
    private Drawable createTagDrawable(String tagColor, String textColor) {
        GradientDrawable gradientDrawable;
        // The drawable is cached in iconView's tag, so later calls restyle the same instance
        // instead of creating a new one.
        if (iconView.getTag() instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) iconView.getTag();
        } else {
            gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(DisplayUtil.dp2px(1.0f));
            iconView.setTag(gradientDrawable);
        }
        // A 1 px border in tagColor, or the list-card blue when it cannot be parsed.
        gradientDrawable.setStroke(1, ColorUtil.parseColor(tagColor, R.color.blue_in_news_list_card));
        // This 9 px radius replaces the 1 dp radius set when the drawable was first created.
        gradientDrawable.setCornerRadius(9);
        // An empty fill colour gives a transparent body. setData passes null for both colours,
        // which gives a blue border around a transparent body.
        if (TextUtils.isEmpty(textColor)) {
            gradientDrawable.setColor(Color.TRANSPARENT);
        } else {
            gradientDrawable.setColor(ColorUtil.parseColor(textColor, R.color.blue_in_news_list_card));
        }
        return gradientDrawable;
    }

    @Override
    public void setPanelData(CardData.PanelStyle panelStyle, CardModel data, CardBottomPanelWrapper.PanelPosition panelLister, int aligment) {
        if (toggleButton != null) {
            // The feedback toggle is shown only outside ContentListActivity and when the card does
            // not ask to hide it.
            toggleButton.setVisibility(!(getContext() instanceof ContentListActivity) && !data.hideFeedbackButton ? View.VISIBLE : View.GONE);
        }
        setData(data, panelLister);
    }

    public void setData(CardModel data, CardBottomPanelWrapper.PanelPosition panelLister) {
        panelListener = panelLister;
        cardData = data;
        if (cardData instanceof WendaCardData) {
            WendaCardData wendaCard = (WendaCardData) cardData;
            String tagText = null;
            if (wendaCard.answerTag != null) {
                tagText = wendaCard.answerTag.text;
            }
            if (!TextUtils.isEmpty(tagText)) {
                iconView.setVisibility(View.VISIBLE);
                // When ExposureManager asks for optimisation the tag gets no drawn background, but
                // its text colour and text are still set.
                boolean needOpt = ExposureManager.getInstance().needOptimize();
                if (!needOpt) {
                    iconView.setBackgroundDrawable(createTagDrawable(null, null));
                }
                iconView.setTextColor(ColorUtil.parseColor((String) null, R.color.blue_in_news_list_card));

                iconView.setText(tagText);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(wendaCard.source)) {
                authorView.setVisibility(GONE);
            } else {
                authorView.setText(wendaCard.source);
                authorView.setVisibility(VISIBLE);
            }
            // Only a positive score is shown, formatted through NumberFormatter into the score
            // string.
            if (wendaCard.score > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(getResources().getString(R.string.wenda_score_up, NumberFormatter.format(wendaCard.score)));
            } else {
                countView.setVisibility(GONE);
            }

            setupMoreQuestionButton(wendaCard);
        }
    }

    /**
     * 更多问题框
     */
    public void setupMoreQuestionButton(WendaCardData wendaCard) {
        // The link and its divider appear only when moreQuestion exists with both a fromId and a
        // name, and hasMoreQuestion follows the same rule.
        if (wendaCard.moreQuestion == null || TextUtils.isEmpty(wendaCard.moreQuestion.fromId) || TextUtils.isEmpty(wendaCard.moreQuestion.name)) {
            divider.setVisibility(GONE);
            moreQuestionView.setVisibility(GONE);
            hasMoreQuestion = false;
        } else {
            moreQuestionView.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            hasMoreQuestion = true;
        }
    }

    @Override
    public void setExtraCardViewData(Object... args) {

    }

    @Override
    public void showGuide() {
        // The guide needs a bound card and a visible toggle, and it is skipped while
        // FloatingManager reports a floating view showing. It is anchored at the toggle's screen
        // position.
        if (cardData == null || toggleButton == null || toggleButton.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!FloatingManager.getInstance().isShowing()) {
            int[] location = new int[2];
            toggleButton.getLocationOnScreen(location);
            GuideHelper.show(toggleButton.getRootView(), toggleButton, location[0], location[1], cardData.docId);
        }
    }

    @Override
    public void setShowFbButton(boolean show) {
        if (toggleButton != null) {
            if (show) {
                toggleButton.setVisibility(View.VISIBLE);
            } else {
                toggleButton.setVisibility(View.GONE);
            }
        }


    }


}
