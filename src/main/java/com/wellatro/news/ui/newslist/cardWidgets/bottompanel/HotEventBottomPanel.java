/*
 * Lays out a hot-event card's footer: either a styled text label or a network icon, then a comment
 * count, the formatted date and a feedback button. onBindData fills these from the card and
 * finally makes the feedback button its own expand-area view, which refreshes its visibility.
 * Clicks on the feedback control open a dislike dialog, and other clicks open the card. Each path
 * prefers the helpers from onBindActionHelper and falls back to the IBottomPanelAction callbacks
 * when the relevant helper is null.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardLabel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.ColorUtil;
import unnamed.DensityUtils;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackHintTips;
import unnamed.FeedbackReasonListener;
import unnamed.ImageUrlUtil;
import unnamed.ResourceUtils;

/**
 * 热点事件卡片底部面板，显示标签或图标、评论数和时间
 */
public class HotEventBottomPanel extends LinearLayout implements IBottomPanelView<HotEventCard>, View.OnClickListener {
    private View fbButton;
    private YdNetworkImageView mIconImageView;
    private TextView mLabelTextView;
    private HotEventCard mCard;
    private IDislikeHelper<HotEventCard> dislikeHelper;
    private IOpenDocHelper<HotEventCard> openDocHelper;
    private View expandAreaFeedbackView;
    private IBottomPanelAction bottomPanelAction;
    private TextView mCommentCountTextView;
    private TextView mTimeTextView;

    public HotEventBottomPanel(Context context) {
        super(context);
        init();
    }

    public HotEventBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotEventBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.slide_card_hote_vent_bottom_panel, this);
        mIconImageView = (YdNetworkImageView) findViewById(R.id.iv_icon);
        mLabelTextView = (TextView) findViewById(R.id.tv_label);
        mCommentCountTextView = (TextView) findViewById(R.id.tv_comment_count);
        mTimeTextView = (TextView) findViewById(R.id.tv_time);
        fbButton = findViewById(R.id.fb_button);
        fbButton.setOnClickListener(this);
    }

    private boolean needForbiddenFeedBack(Card card) {
        return card.newsFeedBackFobidden;
    }

    /**
     * A null card also hides both views, which is the state if setExpandAreaFeedbackView runs
     * before any bind.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card != null && !needForbiddenFeedBack(card)) {
            fbButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        } else {
            fbButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<HotEventCard> dislikeHelper, IOpenDocHelper<HotEventCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction action) {
        bottomPanelAction = action;
    }

    /**
     * Sets this panel as the view's listener so a tap on it reaches the dislike branch of onClick.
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
        if (mCard != null && fbButton != null && fbButton.getVisibility() == VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackHintTips.show(fbButton.getRootView(), fbButton, mCard.id);
        }
    }

    @Override
    public void onBindData(HotEventCard card, boolean isBottomDivisionVisible) {
        this.mCard = card;
        CardLabel cardLabel = mCard.cardLabel;
        // A non-empty label text takes priority over tag_icon. The icon is hidden, and tag_icon is
        // not read in this branch.
        if (cardLabel != null && !TextUtils.isEmpty(cardLabel.text)) {
            mIconImageView.setVisibility(View.GONE);
            mLabelTextView.setVisibility(View.VISIBLE);

            mLabelTextView.setText(mCard.cardLabel.text);
            mLabelTextView.setTextColor(ColorUtil.getColor(mCard.cardLabel.textColor, R.color.gray8));
            int backgroundColor = ColorUtil.getColor(mCard.cardLabel.bgColor, R.color.transparent);
            int borderColor = ColorUtil.getColor(mCard.cardLabel.borderColor, R.color.transparent);
            // A resolved value of 0 for both colors is fully transparent, so the label gets plain
            // 12dp text with no background or padding. If either color is non-zero, the label
            // becomes a box with a 1px stroke, 2dp corners, 3dp by 1dp padding and 9dp text.
            if (backgroundColor != 0 || borderColor != 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setStroke(1, borderColor);
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(2f));
                mLabelTextView.setBackground(gradientDrawable);
                mLabelTextView.setPadding(DensityUtils.dip2px(3f), DensityUtils.dip2px(1f), DensityUtils.dip2px(3f), DensityUtils.dip2px(1f));
                mLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            } else {
                // Resetting background, size and padding undoes a boxed style left by an earlier
                // bind of this same panel.
                mLabelTextView.setBackground(null);
                mLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                mLabelTextView.setPadding(0, 0, 0, 0);
            }
        } else {
            mLabelTextView.setVisibility(GONE);
            if (TextUtils.isEmpty(mCard.tag_icon)) {
                mIconImageView.setVisibility(View.GONE);
            } else {
                String url = mCard.tag_icon;
                // A tag_icon without an "http" prefix is joined onto a fixed base URL, so "a.png"
                // becomes that base followed by "a.png". Values starting with "http", including
                // "https", are used as given.
                if (!url.startsWith("http")) {
                    url = "http://static.example/c/" + url;
                }
                mIconImageView.withImageUrl_2(url)
                        .withDirectUrl(ImageUrlUtil.getDirectUrl(url))
                        .build();

                mIconImageView.setVisibility(View.VISIBLE);
            }
        }

        // 评论数
        if (mCard.commentCount <= 0) {
            // A count of 0 or below hides the view instead of showing zero. Positive counts go
            // through the hotevent_comment_count format string.
            mCommentCountTextView.setVisibility(GONE);
        } else {
            mCommentCountTextView.setText(ResourceUtils.getString(R.string.hotevent_comment_count, mCard.commentCount));
            mCommentCountTextView.setVisibility(VISIBLE);
        }
        // 时间
        mTimeTextView.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userStatus));

        // This makes fbButton the expand-area view, replacing any view set earlier, and re-runs
        // the visibility check for the new card. A later setExpandAreaFeedbackView call, such as
        // the one CommonBottomPanel makes right after binding, overrides this again.
        setExpandAreaFeedbackView(fbButton);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // The identity check against expandAreaFeedbackView routes taps from an attached outside
        // view. After onBindData, that view is fbButton itself.
        if (v == expandAreaFeedbackView || viewId == R.id.fb_button) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    // The dislike helper wins when present. The action callback receives the
                    // reason only when no helper was bound.
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        dislikeHelper.reportDislikeDoc(mCard);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onClickBadFeedback(dislikeReason);
                    }
                }
            });
        } else {
            // Opening follows the same precedence: the helper first, otherwise onClickCard. With
            // neither set, the tap does nothing.
            if (openDocHelper != null) {
                openDocHelper.openDoc(mCard);
                openDocHelper.reportOpenDoc(mCard);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onClickCard();
            }
        }
    }
}
