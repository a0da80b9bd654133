/*
 * Renders the nearby-heat footer of a feed card: an optional tag icon, a nearby reader label and a
 * feedback button. onBindData stores the card, updates feedback visibility, and fills the icon and
 * the label. The stored card then drives click handling and the feedback hint. Clicks go to the
 * injected dislike or open-doc helper first and fall back to the IBottomPanelAction callback when
 * that helper is null. An optional expand-area feedback view follows the same visibility as the
 * built-in button.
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
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackHintTips;
import unnamed.FeedbackReasonListener;

/**
 * 底部面板附近热度版本
 */

public class NearbyBottomPanel<GenericCard extends Card> extends YdFrameLayout implements IBottomPanelView<GenericCard>, View.OnClickListener {

    public YdNetworkImageView nearbyIcon;
    // 阅读量
    public TextView nearbyCount;
    // 反馈buttom
    private View fbButton;
    private GenericCard mCard;
    private IBottomPanelAction bottomPanelAction;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;
    private View expandAreaFeedbackView;
    private final Context mContext;

    public NearbyBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public NearbyBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public NearbyBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Called from every constructor, so the cached views are set before any bind. Only the
     * feedback button is wired to this panel's click handler here.
     */
    private void init() {
        final View rootView = LayoutInflater.from(mContext).inflate(R.layout.card_bottompanel_nearby, this);
        nearbyIcon = rootView.findViewById(R.id.icon_nearby);
        nearbyCount = rootView.findViewById(R.id.count_nearby);
        fbButton = rootView.findViewById(R.id.view_feedback);
        fbButton.setOnClickListener(this);
    }


    /**
     * Only the card's feedback-forbidden flag, or a null card, hides feedback here. Both the
     * built-in button and any expand-area view change together.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card == null || card.newsFeedBackFobidden) {
            fbButton.setVisibility(View.GONE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(View.GONE);
        } else {
            fbButton.setVisibility(View.VISIBLE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(VISIBLE);
        }
    }


    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == expandAreaFeedbackView || id == R.id.view_feedback) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        dislikeHelper.reportDislikeDoc(mCard);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onClickBadFeedback(dislikeReason);
                    }
                }
            });
        } else {
            if (openDocHelper != null) {
                openDocHelper.openDoc(mCard);
                openDocHelper.reportOpenDoc(mCard);
            } else {
                if (bottomPanelAction != null) {
                    bottomPanelAction.onClickCard();
                }
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void onBindData(GenericCard card, boolean exposeTimeStamp) {
        // The card must be non-null. setFeedbackButtonVisibleState tolerates null, but the field
        // reads below do not.
        mCard = card;
        setFeedbackButtonVisibleState(mCard);

        // The icon and count are each made visible only when their value is non-empty. An empty
        // value hides that view.
        if (!TextUtils.isEmpty(mCard.tag_icon)) {
            nearbyIcon.setVisibility(VISIBLE);
            // The placeholder is set on every bind, before the URL is applied.
            nearbyIcon.setDefaultImageResId(R.drawable.icon_nearby_default_placeholder);
            nearbyIcon.setImageUrl(mCard.tag_icon, 0, true);
        } else {
            nearbyIcon.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(mCard.nearbyReaders)) {
            nearbyCount.setVisibility(VISIBLE);
            // The reader text is shown exactly as the card carries it, with no number formatting
            // here.
            nearbyCount.setText(mCard.nearbyReaders);
        } else {
            nearbyCount.setVisibility(GONE);
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View feedbackView) {
        if (feedbackView != null) feedbackView.setOnClickListener(this);
        this.expandAreaFeedbackView = feedbackView;
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        if (mCard != null && fbButton != null && fbButton.getVisibility() == View.VISIBLE
                && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackHintTips.show(fbButton.getRootView(), fbButton, mCard.id);
        }
    }

}
