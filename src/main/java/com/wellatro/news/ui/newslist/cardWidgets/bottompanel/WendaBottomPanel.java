/*
 * Draws the bottom strip for WendaCard items: a label, author, scoreUp count, feedback button and
 * an optional more-questions link. onBindData stores the card and sets each child's visibility
 * from its fields. As its last step it records in mHasMoreQuestion whether the card's extra data
 * can open a vertical channel, and onClick checks that flag before launching. Feedback clicks open
 * a dislike menu routed to the dislike helper, and other ids go to the open-doc helper. There is
 * no panel-action fallback, so nothing happens while a helper is unbound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.DislikeMenuDialog;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.FontSizeManager;
import unnamed.FeedbackReasonListener;
import unnamed.DrawableUtils;
import unnamed.CommentTextHelper;
import unnamed.ReportEvent;
import unnamed.DensityUtils;

public class WendaBottomPanel extends YdFrameLayout implements IBottomPanelView<WendaCard>, View.OnClickListener {
    private final Context mContext;
    public View fbButton;
    public TextView wendaIcon;
    public TextView wendaCount;
    public TextView wendaAuthor;
    public TextView moreQuestion;
    public View divider;
    private IDislikeHelper<WendaCard> dislikeHelper;
    private IOpenDocHelper<WendaCard> openDocHelper;
    /**
     * Card from the last onBindData, read by the click handlers; null before the first bind.
     */
    private WendaCard mCard;
    private View expandAreaFeedbackView;
    /**
     * Set only by setupMoreQuestionButton; true means extra, its template and its interestId were
     * all present at the last bind.
     */
    private boolean mHasMoreQuestion;

    public WendaBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WendaBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public WendaBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Reuses the GradientDrawable cached in wendaIcon's tag, creating it on first use, and sets a
     * 1 px border parsed with R.color.cv as the fallback. The 9 px radius below replaces the 1 dp
     * one set at creation.
     */
    private Drawable getCardLabelColor(String newBord, String newBgc) {
        GradientDrawable grad;
        if (wendaIcon.getTag() instanceof GradientDrawable) {
            grad = (GradientDrawable) wendaIcon.getTag();
        } else {
            grad = new GradientDrawable();
            grad.setShape(GradientDrawable.RECTANGLE);
            grad.setCornerRadius(DensityUtils.dpToPx(1.0f));
            wendaIcon.setTag(grad);
        }

        grad.setStroke(1,
                DrawableUtils.parseColor(newBord, R.color.cv));

        grad.setCornerRadius(9.0f);
        // Null or empty background strings give a transparent fill.
        if (TextUtils.isEmpty(newBgc)) {
            grad.setColor(Color.TRANSPARENT);
        } else {
            grad.setColor(DrawableUtils.parseColor(newBgc, R.color.cv));
        }
        return grad;
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.wenda_bottom_panel, this);
        wendaIcon = (TextView) v.findViewById(R.id.wenda_icon_text);
        wendaCount = (TextView) v.findViewById(R.id.wenda_count_text);
        wendaAuthor = (TextView) v.findViewById(R.id.wenda_author_text);

        fbButton = v.findViewById(R.id.bottom_panel_fb);
        fbButton.setOnClickListener(this);

        // Sized once at construction, not per bind: widths under 481 get 11, and wider screens get
        // 12 scaled by FontSizeManager.
        if (DensityUtils.getScreenWidth() < 481) {
            wendaCount.setTextSize(11);
        } else {
            float size = FontSizeManager.scaleSp(12.0f);
            wendaCount.setTextSize(size);
        }

        moreQuestion = (TextView) (v.findViewById(R.id.more_question));
        // Shares this panel's listener with the feedback button; onClick tells them apart by id.
        moreQuestion.setOnClickListener(this);
        divider = v.findViewById(R.id.bottom_divider);
    }

    private void setFeedbackButtonVisibleState(Card card) {
        if (card != null && !card.newsFeedBackFobidden) {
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
    public void setBottomPanelAction(IBottomPanelAction action) {
        // not used by this panel
    }

    private void setupMoreQuestionButton(@NonNull WendaCard card) {
        WendaCard.Extra extra = card.extra;
        // Both template and interestId must be non-empty; missing extra data hides the link and
        // its divider and clears the flag.
        if (extra == null || TextUtils.isEmpty(extra.template) || TextUtils.isEmpty(extra.interestId)) {
            divider.setVisibility(GONE);
            moreQuestion.setVisibility(GONE);
            mHasMoreQuestion = false;
        } else {
            moreQuestion.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            mHasMoreQuestion = true;
        }
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<WendaCard> dislikeHelper, IOpenDocHelper<WendaCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onBindData(WendaCard card, boolean isRecommend) {
        // The card must be non-null, since its fields are read below without a check.
        mCard = card;
        // check feedback button visible state.
        setFeedbackButtonVisibleState(mCard);

        String labelText = null;
        if (mCard.cardLabel != null) {
            labelText = mCard.cardLabel.text;
        }

        if (!TextUtils.isEmpty(labelText)) {
            wendaIcon.setVisibility(VISIBLE);
            if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                // With both arguments null, isEmpty is true, so the fill is transparent and the
                // stroke color comes from parseColor with the R.color.cv fallback.
                wendaIcon.setBackgroundDrawable(getCardLabelColor(null,
                        null));
            }

            // The text color is also parsed from null with the R.color.cv fallback, so no per-card
            // color is used.
            wendaIcon.setTextColor(DrawableUtils.parseColor(null, R.color.cv));
            wendaIcon.setText(labelText);
        } else {
            wendaIcon.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(mCard.author)) {
            wendaAuthor.setVisibility(GONE);
        } else {
            wendaAuthor.setText(mCard.author);
            wendaAuthor.setVisibility(VISIBLE);
        }

        // Only a positive scoreUp is shown, formatted by CommentTextHelper.formatCount into the
        // resource string; zero hides the view.
        if (mCard.scoreUp > 0) {
            wendaCount.setVisibility(VISIBLE);
            wendaCount.setText(getResources().getString(R.string.wendadetail_answer_count_single,
                    CommentTextHelper.formatCount(mCard.scoreUp)));
        } else {
            wendaCount.setVisibility(GONE);
        }
        // Runs last, so mHasMoreQuestion reflects the card just bound before any later click.
        setupMoreQuestionButton(mCard);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bottom_panel_fb) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    if (dislikeHelper != null) {
                        //不喜欢
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        //上报操作
                        dislikeHelper.reportDislikeDoc(mCard);
                    }
                }
            });
        } else if (viewId == R.id.more_question) {
            // The flag from the last bind guarantees extra is non-null here. getContext() is cast
            // to Activity, so the panel must live in an Activity context.
            if (mHasMoreQuestion) {
                ChannelRouter.launchVerticalChannel((Activity) getContext(), mCard.extra.template, mCard.extra.interestId, mCard.title);
                // The click is reported after launching, with fixed event codes plus the card's
                // interest id, card type and impression id.
                new ReportEvent.Builder(1304)
                        .setPageType(17)
                        .setChannelType(1026)
                        .setInterestId(mCard.extra.interestId)
                        .setCardType(mCard.cType)
                        .setImpId(mCard.impId)
                        .report();
            }
        } else {
            // Any other id, such as an expand-area view with its own id, opens the card when the
            // helper is bound.
            if (openDocHelper != null) {
                //打开新闻
                openDocHelper.openDoc(mCard);
                //上报操作
                openDocHelper.reportOpenDoc(mCard);
            }
        }
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        // The view gets this panel as its click listener; a null argument clears the stored view.
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        // Syncs the new view with the current card immediately; before any bind both views go
        // GONE.
        setFeedbackButtonVisibleState(mCard);
    }

    @Override
    public void showFeedbackHint() {
        if (mCard != null) {
            // check feedback button visible state.
            if (fbButton != null) {
                // The tip appears only on a visible button and only when shouldShowBadFeedbackHint
                // returns false.
                if (fbButton.getVisibility() == VISIBLE) {
                    if (!PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
                        FeedbackHintTips.show(fbButton.getRootView(), fbButton, ((Card) mCard).id);
                    }
                }
            }
        }
    }
}
