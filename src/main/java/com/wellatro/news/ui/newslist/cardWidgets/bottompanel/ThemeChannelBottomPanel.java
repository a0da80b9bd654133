/*
 * Draws the bottom strip for channel-style cards of any Card subtype: an optional colored label,
 * source, comment count, date and feedback button. onBindData stores the card and restyles each
 * child for it. Text sizes and the label background are set only while the feed controller reports
 * that the new card theme is not applied. Clicks go first to the helpers from onBindActionHelper
 * and, only when the matching one is null, to the IBottomPanelAction from setBottomPanelAction.
 * Feedback clicks open a dislike menu, and clicks on other ids open the card. The label's
 * GradientDrawable is cached in the label view's tag and reused on later binds.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.RelatedCardChecker;
import unnamed.DislikeMenuDialog;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.FontSizeManager;
import unnamed.AccountManager2;
import unnamed.ThemeManager;
import unnamed.DrawableUtils;
import unnamed.ClickUtil2;
import unnamed.PaddingUtils;
import unnamed.DensityUtils;
import unnamed.FeedbackReasonListener;

public class ThemeChannelBottomPanel<GenericCard extends Card> extends YdFrameLayout implements IBottomPanelView<GenericCard>, View.OnClickListener {
    private final Context mContext;
    public View fbButton;
    private YdTextView mSource;
    private View mSourceDivider;
    private TextView customizedTag;
    private YdTextView mDate;
    private YdTextView mCommentCount;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;
    private IBottomPanelAction bottomPanelAction;
    /**
     * Card from the last onBindData; read by the click handlers and showFeedbackHint, null before
     * the first bind.
     */
    private GenericCard mCard;
    private View expandAreaFeedbackView;

    public ThemeChannelBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ThemeChannelBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ThemeChannelBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Reuses the GradientDrawable kept in customizedTag's tag, and creates and caches one on first
     * use, so rebinding a recycled panel changes one drawable instead of allocating. The border is
     * 1 px wide in the parsed border color, with R.color.cz passed as the fallback.
     */
    private Drawable getCardLabelColor(String newBord, String newBgc) {
        GradientDrawable grad;
        if (customizedTag.getTag() instanceof GradientDrawable) {
            grad = (GradientDrawable) customizedTag.getTag();
        } else {
            grad = new GradientDrawable();
            grad.setShape(GradientDrawable.RECTANGLE);
            grad.setCornerRadius(DensityUtils.dpToPx(1.0f));
            customizedTag.setTag(grad);
        }

        grad.setStroke(1,
                DrawableUtils.parseColor(newBord, R.color.cz));

        // This 9 px radius replaces the 1 dp radius set at creation on every call, so the creation
        // value is never what is drawn.
        grad.setCornerRadius(9.0f);
        // TextUtils.isEmpty is true for null or empty strings, giving a transparent fill with only
        // the border drawn.
        if (TextUtils.isEmpty(newBgc)) {
            grad.setColor(Color.TRANSPARENT);
        } else {
            grad.setColor(DrawableUtils.parseColor(newBgc, R.color.cz));
        }
        return grad;
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.theme_channel_bottom_panel, this);
        fbButton = v.findViewById(R.id.bottom_panel_fb);
        fbButton.setOnClickListener(this);
        // 15 dp of padding on every side enlarges the feedback button's touch area; dpToPx
        // converts it for the screen density.
        final int padding = DensityUtils.dpToPx(15.0f);
        PaddingUtils.setPadding(fbButton, padding, padding, padding, padding);
        mSource = (YdTextView) v.findViewById(R.id.txt_source);
        mSourceDivider = v.findViewById(R.id.divider);
        customizedTag = v.findViewById(R.id.customized_tag);
        mCommentCount = (YdTextView) v.findViewById(R.id.card_comment_count);
        mDate = (YdTextView) v.findViewById(R.id.txt_date);

    }

    /**
     * Reads the flag directly, so the card must be non-null.
     */
    private boolean needForbiddenFeedBack(Card card) {
        return card.newsFeedBackFobidden;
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
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onBindData(GenericCard card, boolean isRecommend) {
        mCard = card;
        // check feedback button visible state.
        setFeedbackButtonVisibleState(mCard);

        if (fbButton != null) {
            // Repeats the button part of the decision made just above; the expand-area view keeps
            // the state set there.
            fbButton.setVisibility(needForbiddenFeedBack(mCard) ? GONE : VISIBLE);
        }

        // Sizes are touched only under the old card theme: widths under 481 get a fixed 11, and
        // wider screens get 12 scaled by FontSizeManager. Under the new theme, sizes stay as the
        // layout or an earlier bind left them.
        if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
            if (DensityUtils.getScreenWidth() < 481) {
                mSource.setTextSize(11);
                mDate.setTextSize(11);
                mCommentCount.setTextSize(11);
            } else {
                float size = FontSizeManager.scaleSp(12.0f);
                mSource.setTextSize(size);
                mCommentCount.setTextSize(size);
                mDate.setTextSize(size);
            }
        }

        // The label shows only for a non-null card with a label whose text is non-empty; otherwise
        // it is hidden.
        if (mCard != null && mCard.cardLabel != null && !TextUtils.isEmpty(mCard.cardLabel.text)) {
            customizedTag.setVisibility(VISIBLE);
            // Under the old theme the label gets the bordered drawable and uses textColor. Under
            // the new theme it keeps its existing background and takes bgColor as its text color.
            if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                customizedTag.setBackgroundDrawable(
                        getCardLabelColor(mCard.cardLabel.borderColor, mCard.cardLabel.bgColor));
            }
            if (FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                customizedTag.setTextColor(DrawableUtils.parseColor(mCard.cardLabel.bgColor, R.color.cz));
            } else {
                customizedTag.setTextColor(DrawableUtils.parseColor(mCard.cardLabel.textColor, R.color.cz));
            }
            customizedTag.setText(mCard.cardLabel.text);
        } else {
            customizedTag.setVisibility(GONE);
        }

        if (mSource != null && mSourceDivider != null) {
            if (mCard != null) {
                String source = null;
                // Related cards take their source from RelatedCardChecker instead of the card's
                // own field; an empty result hides the source and its divider together.
                if (RelatedCardChecker.isRelated(mCard)) {
                    source = RelatedCardChecker.getRelatedSource(mCard);
                } else {
                    source = mCard.source;
                }

                if (!TextUtils.isEmpty(source)) {
                    mSource.setVisibility(VISIBLE);
                    mSourceDivider.setVisibility(VISIBLE);
                    mSource.setText(source);
                } else {
                    mSource.setVisibility(GONE);
                    mSourceDivider.setVisibility(GONE);
                }

                // The color is reapplied on every bind, so a recycled view follows the current day
                // or night mode.
                if(ThemeManager.getInstance().isNightMode()){//如果是夜间模式，设置source的颜色为 ：mc2
                    mSource.setTextColor(getResources().getColor(R.color.mc2));
                }else{
                    mSource.setTextColor(getResources().getColor(R.color.mc1));
                }

            } else {
                mSource.setVisibility(GONE);
                mSourceDivider.setVisibility(GONE);
            }
        }
        // Only positive counts are shown: 12 becomes the text "12" followed by the suffix
        // character, and zero hides the view.
        if (mCommentCount != null && mCard != null && mCard.commentCount > 0) {
            mCommentCount.setText(mCard.commentCount + "评");
            mCommentCount.setVisibility(VISIBLE);
        } else if (mCommentCount != null) {
            mCommentCount.setVisibility(GONE);
        }

        if (mDate != null) {
            // The date shows only for recommended binds with a non-empty date, formatted by
            // ClickUtil2 with the current account's user id.
            if (isRecommend && !TextUtils.isEmpty(mCard.date)) {
                mDate.setVisibility(View.VISIBLE);
                mDate.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().userId));
            } else {
                mDate.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bottom_panel_fb) {
            // The callback reads mCard when the reason arrives, not when the menu opens.
            new DislikeMenuDialog().show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    // The helper wins over the panel action: a bound dislike helper gets the
                    // dislike then the report, otherwise the action receives only the reason.
                    if (dislikeHelper != null) {
                        //不喜欢
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        //上报操作
                        dislikeHelper.reportDislikeDoc(mCard);
                    } else if (bottomPanelAction != null) {
                        bottomPanelAction.onClickBadFeedback(dislikeReason);
                    }
                }
            });
        } else {
            // Other ids, such as an expand-area view with its own id, open the card through the
            // helper or, failing that, through the panel action.
            if (openDocHelper != null) {
                //打开新闻
                openDocHelper.openDoc(mCard);
                //上报操作
                openDocHelper.reportOpenDoc(mCard);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onClickCard();
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        // Consulted only as a fallback when the matching helper is null.
        this.bottomPanelAction = bottomPanelAction;
    }

    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        // The view gets this panel as its click listener before being stored; a null argument
        // clears the stored view.
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        // Syncs the new view with the current card at once; before any bind mCard is null and both
        // views go GONE.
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
                        FeedbackHintTips.show(fbButton.getRootView(), fbButton, mCard.id);
                    }
                }
            }
        }
    }
}
