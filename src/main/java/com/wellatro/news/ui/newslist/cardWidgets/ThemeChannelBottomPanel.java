package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppSettings;
import unnamed.CardData;
import unnamed.CardModel;
import unnamed.ColorUtils;
import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.FeedbackPopup;
import unnamed.FontUtils;
import unnamed.NightModeManager;
import unnamed.SourceHelper;
import unnamed.TimeUtil;
import unnamed.ToggleMenu;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * Lays out the bottom row of a theme-channel card: a channel tag, the source, a comment count, a
 * date and a feedback toggle. inflateViews builds the row, and only when full elements are
 * requested, so each view field may stay null; setPanelData therefore checks every view before
 * use. setPanelData stores the card and the PanelPosition listener that onClick and the toggle
 * menu report back to. The tag background is a GradientDrawable kept in the tag view's view tag
 * and reused on later binds.
 */
@NBSInstrumented
public class ThemeChannelBottomPanel extends LinearLayout implements View.OnClickListener, CardBottomPanelWrapper.BottomPanel {
    private TextView channelTagView;
    private YdTextView sourceView;
    private View sourceDivider;
    private YdTextView commentCountView;
    private YdTextView dataView;
    private CardModel cardData;
    /**
     * Set only by inflateViews(false). onClick and showFeedbackPopup use it as the anchor for the
     * menu and the popup.
     */
    View toggleButton = null;
    private Context context;
    private CardBottomPanelWrapper.PanelPosition panelListener;


    public ThemeChannelBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ThemeChannelBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThemeChannelBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.btnToggle) {
            // The menu reports its result through the stored panel listener; when none has been
            // set, the result is dropped.
            ToggleMenu toggleMenu = new ToggleMenu(getContext(), cardData);
            toggleMenu.setListener(new ToggleMenu.ToggleListener() {
                @Override
                public void onToggle(boolean adjust2True) {
                    if (panelListener != null)
                        panelListener.onToggle(adjust2True);
                }
            });
            toggleMenu.show(toggleButton.getRootView(), toggleButton);
        } else if (panelListener != null) {
            panelListener.onPanelClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void inflateViews(boolean onlyMainElements) {
        if (!onlyMainElements) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.theme_channel_pannel, this);

            toggleButton = itemView.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
            // Enlarges the small toggle's touch area by 15dp on each side so that it is easier to
            // tap.
            int feedbackToggleWidget = DisplayUtil.dp2px(15f);
            ViewUtils.expandTouchArea(toggleButton, feedbackToggleWidget, feedbackToggleWidget, feedbackToggleWidget, feedbackToggleWidget);
            sourceView = (YdTextView) itemView.findViewById(R.id.source);
            sourceDivider = itemView.findViewById(R.id.source_divider);
            channelTagView = (TextView) itemView.findViewById(R.id.sourceChannelTag);
            commentCountView = (YdTextView) itemView.findViewById(R.id.comment_count);
            dataView = (YdTextView) itemView.findViewById(R.id.data);
        }
    }

    @Override
    public void setPanelData(CardData.PanelStyle panelStyle, CardModel cardData, CardBottomPanelWrapper.PanelPosition panelPosition, int indexInList) {
        this.cardData = cardData;
        if (toggleButton != null) {
            toggleButton.setVisibility(shouldHideToggle(panelStyle, cardData, indexInList) ? GONE : VISIBLE);
        }
        panelListener = panelPosition;

        // Text sizes change only outside simple style. Screens narrower than 481 px use a fixed
        // size of 11, and wider ones use 12 scaled by FontUtils.
        if (!ExposureManager.getInstance().isSimpleStyle() && sourceView != null && dataView != null && commentCountView != null) {
            if (DisplayUtil.getScreenWidth() < 481) {
                sourceView.setTextSize(11);
                dataView.setTextSize(11);
                commentCountView.setTextSize(11);
            } else {
                float fontSize = FontUtils.scaleFontSize(12.0f);
                sourceView.setTextSize(fontSize);
                commentCountView.setTextSize(fontSize);
                dataView.setTextSize(fontSize);
            }
        }
        // The tag is shown only when it has non-empty text. Simple style skips the background and
        // colors the text with the tag's bgColor; the other style uses textColor. Both fall back
        // to the primary red skin color.
        if (channelTagView != null && this.cardData != null && cardData.channelTag != null && !TextUtils.isEmpty(cardData.channelTag.text)) {
            channelTagView.setVisibility(View.VISIBLE);
            if (!ExposureManager.getInstance().isSimpleStyle()) {
                channelTagView.setBackgroundDrawable(createTagDrawable(cardData.channelTag.borderColor, cardData.channelTag.bgColor));
            }
            if (ExposureManager.getInstance().isSimpleStyle()) {
                channelTagView.setTextColor(ColorUtils.parseColor(cardData.channelTag.bgColor, R.color.skin_primary_red));
            } else {
                channelTagView.setTextColor(ColorUtils.parseColor(cardData.channelTag.textColor, R.color.skin_primary_red));
            }
            channelTagView.setText(cardData.channelTag.text);
        } else if (channelTagView != null) {
            channelTagView.setVisibility(GONE);
        }

        if (sourceView != null && sourceDivider != null) {
            if (this.cardData != null) {
                String source;
                // The source name from SourceHelper comes before the card's own source field; when
                // the chosen value is empty, both the source and its divider are hidden.
                if (SourceHelper.hasSourceName(cardData)) {
                    source = SourceHelper.getSourceName(cardData);
                } else {
                    source = cardData.source;
                }
                if (!TextUtils.isEmpty(source)) {
                    sourceView.setVisibility(VISIBLE);
                    sourceDivider.setVisibility(VISIBLE);
                    sourceView.setText(source);
                } else {
                    sourceView.setVisibility(GONE);
                    sourceDivider.setVisibility(GONE);
                }

                // The source color is set on every bind, so a recycled view follows the night mode
                // that is active at bind time.
                if (NightModeManager.getInstance().isNightMode()) {
                    sourceView.setTextColor(getResources().getColor(R.color.content_other_text_nt));
                } else {
                    sourceView.setTextColor(getResources().getColor(R.color.content_other_text));
                }
            } else {
                sourceView.setVisibility(GONE);
                sourceDivider.setVisibility(GONE);
            }
        }

        if (commentCountView != null) {
            // Shown only for positive counts: 12 becomes the text "12评", and 0 or fewer hides the
            // view.
            if (this.cardData != null && this.cardData.commentCount > 0) {
                String commentString = String.valueOf(this.cardData.commentCount) + "评";
                commentCountView.setText(commentString);
                commentCountView.setVisibility(View.VISIBLE);
            } else {
                commentCountView.setVisibility(View.GONE);
            }
        }

        if (dataView != null) {
            if (this.cardData != null && !TextUtils.isEmpty(this.cardData.date)) {
                dataView.setVisibility(View.VISIBLE);
                // The date is formatted against the server time that UserManager holds, not the
                // device clock.
                dataView.setText(TimeUtil.formatDate(cardData.date, getContext(), UserManager.getInstance().serverTime));
            } else {
                dataView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setExtraCardViewData(Object... extra) {

    }

    /**
     * Only the card's hideFeedbackButton flag decides the result; style and list index are not
     * used.
     */
    private boolean shouldHideToggle(CardData.PanelStyle style, CardModel cardData, int indexInList) {
        return cardData.hideFeedbackButton;
    }

    @Override
    public void showFeedbackPopup() {
        // The guide popup is shown only when a card is bound, the toggle exists and is visible,
        // and AppSettings reports that the guide has not been shown yet. It is anchored at the
        // toggle's screen position.
        if (cardData != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE && !AppSettings.getInstance().isFeedbackGuideShown()) {
            int[] loc = new int[2];
            toggleButton.getLocationOnScreen(loc);
            FeedbackPopup.show(toggleButton.getRootView(), toggleButton, loc[0], loc[1], cardData.docId);
        }
    }

    @Override
    public void setShowFbButton(boolean isShow) {
        if (toggleButton != null) {
            if (isShow) {
                toggleButton.setVisibility(View.VISIBLE);
            } else {
                toggleButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The drawable is created once and stored as the tag view's tag, then reused and restyled on
     * each call. The border and fill colors fall back to primary red, and an empty bgc gives a
     * fully transparent fill.
     */
    private Drawable createTagDrawable(String bdr, String bgc) {
        GradientDrawable roundRect;
        if (channelTagView.getTag() instanceof GradientDrawable) {
            roundRect = (GradientDrawable) channelTagView.getTag();
        } else {
            roundRect = new GradientDrawable();
            roundRect.setShape(GradientDrawable.RECTANGLE);
            int widthPx = DisplayUtil.dp2px(1);
            roundRect.setCornerRadius(widthPx);

            channelTagView.setTag(roundRect);
        }

        roundRect.setStroke(1, ColorUtils.parseColor(bdr, R.color.skin_primary_red));
        // Applied on every call and overrides the 1dp radius set when the drawable was created, so
        // the radius in use is always 9 px.
        roundRect.setCornerRadius(9f);
        if (TextUtils.isEmpty(bgc)) {
            roundRect.setColor(0x00000000);
        } else {
            roundRect.setColor(ColorUtils.parseColor(bgc, R.color.skin_primary_red));
        }
        return roundRect;
    }
}
