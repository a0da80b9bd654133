/*
 * Renders the footer row of a hot-event card: an optional tag icon, a comment count, a formatted
 * date and a feedback button. onBindData stores the card and fills the views. The click handler,
 * the feedback visibility logic and the hint popup all read that stored card. Clicks go first to
 * the injected dislike or open-doc helper and fall back to the IBottomPanelAction callback only
 * when that helper is null. An optional expand-area view, set separately, acts as a second
 * feedback button and follows the same visibility rule.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackHintTips;
import unnamed.FeedbackReasonListener;
import unnamed.ImageUrlUtil;
import unnamed.ResourceUtils;

public class HotEventBottomPanelNew extends LinearLayout implements IBottomPanelView<HotEventCard>, View.OnClickListener {

    private YdNetworkImageView mIconImageView;
    private TextView mCommentCountTextView;
    private TextView mTimeTextView;
    private View fbButton;
    private HotEventCard mCard;
    private IBottomPanelAction bottomPanelAction;
    private IDislikeHelper<HotEventCard> dislikeHelper;
    private IOpenDocHelper<HotEventCard> openDocHelper;
    private View expandAreaFeedbackView;

    public HotEventBottomPanelNew(Context context) {
        super(context);
        init();
    }


    public HotEventBottomPanelNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotEventBottomPanelNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. It inflates the layout into this view and caches the
     * children, so these fields are set before any bind. Only the feedback button gets this panel
     * as its click listener here.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_hoteventbottompanelnew, this);
        mIconImageView = (YdNetworkImageView) findViewById(R.id.icon);
        mCommentCountTextView = (TextView) findViewById(R.id.comment_count);
        mTimeTextView = (TextView) findViewById(R.id.time_stamp);
        fbButton = findViewById(R.id.view_feedback);
        fbButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    private boolean needForbiddenFeedBack(Card card) {
        return card.newsFeedBackFobidden;
    }

    /**
     * Hides both the built-in feedback button and any expand-area view when no card is bound or
     * the card forbids feedback, and shows both otherwise, so the two always share one visibility.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card == null || needForbiddenFeedBack(card)) {
            fbButton.setVisibility(View.GONE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(View.GONE);
        } else {
            fbButton.setVisibility(View.VISIBLE);
            if (expandAreaFeedbackView != null) expandAreaFeedbackView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<HotEventCard> dislikeHelper, IOpenDocHelper<HotEventCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    /**
     * Feedback clicks open the dislike menu anchored on the built-in button, even when the
     * expand-area view was tapped. A chosen reason goes to the dislike helper (dislike, then
     * report) or, if there is no helper, to the panel action. Any other view routed here opens the
     * bound card the same way. With neither a helper nor an action set, the click does nothing.
     */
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
    public void onBindData(HotEventCard card, boolean exposeTimeStamp) {
        // The card must be non-null, because its fields are read straight away below.
        mCard = card;
        if (TextUtils.isEmpty(mCard.tag_icon)) {
            mIconImageView.setVisibility(GONE);
        } else {
            // Icon values that already start with "http" (which also covers https) are used as
            // they are. Any other value is treated as a path and prefixed with a fixed base
            // address.
            final String iconUrl = mCard.tag_icon.startsWith("http") ? mCard.tag_icon : "http://static.example/c/" + mCard.tag_icon;
            mIconImageView.withImageUrl(iconUrl).withDirectUrl(ImageUrlUtil.getDirectUrl(iconUrl)).build();
            mIconImageView.setVisibility(VISIBLE);
        }
        int cmtCount = mCard.commentCount;
        // A zero or negative count hides the label instead of showing zero.
        if (cmtCount <= 0) {
            mCommentCountTextView.setVisibility(GONE);
        } else {
            mCommentCountTextView.setText(ResourceUtils.getString(R.string.commentCountHotEvent, cmtCount));
            mCommentCountTextView.setVisibility(VISIBLE);
        }
        mTimeTextView.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userInfo));

        // Keeps any expand-area view set earlier and recomputes feedback visibility for the newly
        // bound card.
        setFeedbackButtonVisibleState(mCard);
    }

    /**
     * This may run before any card is bound. mCard is then null, so the new view starts hidden
     * until onBindData recomputes visibility. Passing null detaches the old expand-area view from
     * later visibility updates.
     */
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
