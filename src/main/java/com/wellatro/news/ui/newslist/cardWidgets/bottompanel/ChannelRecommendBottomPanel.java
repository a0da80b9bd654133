/*
 * Shows a channel recommendation card's footer: the channel name, its booked-count text and a
 * feedback button. init inflates the layout and wires the button, and onBindData stores the card,
 * sets feedback visibility and fills or hides each text. A click on the button or on an attached
 * expand-area view opens a dislike dialog, and the chosen reason goes to the dislike helper. Other
 * clicks go to the open-doc helper. Both helpers must be supplied through onBindActionHelper
 * beforehand, or those clicks do nothing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.DensityUtils;
import unnamed.FeedbackHintTips;
import unnamed.FeedbackReasonListener;
import unnamed.FontSizeManager;

public class ChannelRecommendBottomPanel extends YdLinearLayout implements IBottomPanelView<ChannelRecommendCard>, View.OnClickListener {
    private final Context mContext;
    private ChannelRecommendCard mCard;
    public View fbButton;
    public YdTextView channelName;
    public TextView channelBookCount;
    private IDislikeHelper<ChannelRecommendCard> dislikeHelper;
    private IOpenDocHelper<ChannelRecommendCard> openDocHelper;
    private View expandAreaFeedbackView;

    public ChannelRecommendBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ChannelRecommendBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflates into this layout itself, so the found views are children of the panel. Font sizing
     * is skipped when the new card theme applies, which leaves the layout's own size.
     */
    private void init() {
        View bottomPanel = LayoutInflater.from(mContext).inflate(R.layout.channel_recommend_bottom_panel, this);
        channelName = (YdTextView)bottomPanel.findViewById(R.id.channel_name);
        channelBookCount = (TextView) bottomPanel.findViewById(R.id.author_tv);
        fbButton = bottomPanel.findViewById(R.id.fb_button);
        fbButton.setOnClickListener(this);

        if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
            // 屏幕较窄时使用较小字号
            if (DensityUtils.getScreenWidth() < 481) {
                channelBookCount.setTextSize(11f);
            } else {
                // Above that width the 12 value goes through FontSizeManager, so it follows the
                // font scale, while the narrow case stays fixed at 11.
                float channelCountFontSize = FontSizeManager.scaleFontSize(12f);
                channelBookCount.setTextSize(channelCountFontSize);
            }
        }
    }

    /**
     * A null card counts as forbidden, so before the first bind both the button and any
     * expand-area view are hidden.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card != null && !card.newsFeedBackFobidden) {
            this.fbButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        } else {
            this.fbButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<ChannelRecommendCard> dislikeHelper, IOpenDocHelper<ChannelRecommendCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {

    }

    /**
     * Registers this panel as the view's click listener so taps reach the dislike branch of
     * onClick, then re-applies visibility with the current card. Called before any bind, mCard is
     * null and both views are hidden.
     */
    @Override
    public void setExpandAreaFeedbackView(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
        expandAreaFeedbackView = view;
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        // The hint appears only when a card is bound, the button is visible and the tips manager's
        // check returns false.
        if (mCard != null && fbButton != null && fbButton.getVisibility() == VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackHintTips.show(fbButton.getRootView(), fbButton, mCard.id);
        }
    }

    @Override
    public void onBindData(ChannelRecommendCard card, boolean isBottomDivisionVisible) {
        this.mCard = card;
        setFeedbackButtonVisibleState(mCard);
        // Expects the card to carry a non-null channel. An empty name or bookedInfo hides its view
        // rather than showing blank text.
        if (!TextUtils.isEmpty(this.mCard.channel.name)) {
            channelName.setVisibility(View.VISIBLE);
            channelName.setText(this.mCard.channel.name);
        } else {
            channelName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.mCard.channel.bookedInfo)) {
            channelBookCount.setVisibility(View.VISIBLE);
            channelBookCount.setText(this.mCard.channel.bookedInfo);
        } else {
            channelBookCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Matches the expand-area view by identity and the button by id, so both open the same
        // dialog anchored to fbButton.
        if (v == expandAreaFeedbackView || viewId == R.id.fb_button) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        dislikeHelper.reportDislikeDoc(mCard);
                    }
                }
            });
        } else if (openDocHelper != null) {
            openDocHelper.openDoc(mCard);
            openDocHelper.reportOpenDoc(mCard);
        }
    }
}
