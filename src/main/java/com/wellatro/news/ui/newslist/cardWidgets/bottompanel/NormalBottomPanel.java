/*
 * Renders the bottom strip of a feed card: source name, an optional label or icon tag, comment
 * count, date and a feedback button. onBindData stores the card in mCard and fills each view from
 * its fields. onClick sends feedback taps to a dislike menu, whose chosen reason either starts
 * audio, adds the card to a play list, or goes to dislike handling. Helpers from
 * onBindActionHelper take priority over the IBottomPanelAction listener for both dislike and
 * open-document handling. The optional expand-area view shares the feedback button's visibility
 * and click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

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

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.IWeMediaInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.RelatedCardChecker;
import unnamed.DislikeMenuDialog;
import unnamed.Logger2;
import unnamed.FeedbackHintTips;
import unnamed.DislikeReason;
import unnamed.NavibarHelper;
import unnamed.FontSizeManager;
import unnamed.FeedbackReasonListener;
import unnamed.AccountManager2;
import unnamed.ChannelMusicEvent;
import unnamed.DrawableUtils;
import unnamed.AudioPlayManager;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;

public class NormalBottomPanel<GenericCard extends Card>
        extends YdFrameLayout
        implements IBottomPanelView<GenericCard>, View.OnClickListener {
    /**
     * Kept from the constructor; init uses it for inflation, and the click handler uses it for the
     * log line and the home-activity check when audio starts.
     */
    private final Context mContext;
    private IBottomPanelAction bottomPanelAction;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;
    /**
     * Card from the latest onBindData; it is null until the first bind, which
     * setExpandAreaFeedbackView and showFeedbackHint both allow for.
     */
    private GenericCard mCard;
    /**
     * When false, ordinary cards show an empty date view instead of a formatted date.
     */
    private boolean mbExposeTimeStamp;
    /**
     * Optional extra view supplied from outside; it mirrors the feedback button's visibility and
     * opens the same dislike menu.
     */
    private View expandAreaFeedbackView;
    public View fbButton;
    public TextView tvSource;
    public YdTextView tvCommentCount;
    public TextView tvDate;
    public YdNetworkImageView hotFlag;
    public TextView customizedTag;

    public NormalBottomPanel(Context context) {
        super(context);
        mContext = context;
        // Every constructor runs init, so the public view fields are assigned before any bind or
        // size call.
        init();
    }

    public NormalBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public NormalBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Sends report event 2502 tagged with the given action code; the click handler passes a
     * different code for play and for each kind of play-list insertion.
     */
    private void clickReport(int fromAction) {
        new ReportEvent.Builder(2502).fromAction(fromAction).send();
    }

    /**
     * The GradientDrawable is cached in the label view's tag, so repeated binds restyle one
     * instance instead of allocating a new one. Border and fill colors are parsed with a fixed
     * color resource as the fallback argument, and an empty bgColor gives a transparent fill.
     */
    private Drawable getCardLabelColor(String borderColor, String bgColor) {
        GradientDrawable shapeDrawable = null;
        if (customizedTag.getTag() instanceof GradientDrawable) {
            shapeDrawable = (GradientDrawable)customizedTag.getTag();
        } else {
            shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
            shapeDrawable.setCornerRadius(DensityUtils.dp2px(1));
            customizedTag.setTag(shapeDrawable);
        }
        shapeDrawable.setStroke(1, DrawableUtils.parseColor(borderColor, 2131100735));
        // Runs for both new and reused drawables, so every label ends up with this radius,
        // whatever was set at creation.
        shapeDrawable.setCornerRadius(9);
        if (TextUtils.isEmpty(bgColor)) {
            shapeDrawable.setColor(Color.TRANSPARENT);
        } else {
            shapeDrawable.setColor(DrawableUtils.parseColor(bgColor, 2131099890));
        }
        return shapeDrawable;
    }

    private void init() {
        // Inflates with the panel itself as parent, so the lookups below search the inflated
        // children.
        final View v = LayoutInflater.from(mContext).inflate(2131558769, this);
        customizedTag = v.findViewById(R.id.customized_tag);
        tvSource = v.findViewById(R.id.news_source);
        tvDate = v.findViewById(R.id.news_date);
        hotFlag = v.findViewById(R.id.news_tag);
        tvCommentCount = v.findViewById(R.id.news_comment_count);
        fbButton = v.findViewById(R.id.btnFeedback);
        // Only the feedback button is registered here; the expand-area view gets the same listener
        // in setExpandAreaFeedbackView.
        fbButton.setOnClickListener(this);
        // Text sizes are applied once at construction; onBindData does not reapply them.
        setPanelTextSize();
    }

    /**
     * True only for a VideoLiveCard whose displayScope is "ugc" and whose displayType is one of
     * the listed values. Such cards take their source name from channel or user info rather than
     * the plain source field.
     */
    private boolean isUgcAndVideoCard(Card card) {
        return card instanceof VideoLiveCard && "ugc".equals(card.displayScope) && (card.displayType == 21 ||
                card.displayType == 22 ||
                card.displayType == 23 ||
                card.displayType == 24 ||
                card.displayType == 26 ||
                card.displayType == 28 ||
                card.displayType == 325);
    }

    /**
     * Feedback is hidden when the card forbids it or when its cType is the app-card type named
     * here.
     */
    private boolean needForbiddenFeedBack(Card card) {
        return card.newsFeedBackFobidden || card.cTypeIs("recommend_appcard_view_newslike");
    }

    /**
     * Keeps the feedback button and the optional expand-area view in the same state; a null card
     * hides both, which happens when the expand view is set before the first bind.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        if (card == null || needForbiddenFeedBack(card)) {
            fbButton.setVisibility(View.GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(View.GONE);
            }
        } else {
            fbButton.setVisibility(View.VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(View.VISIBLE);
            }
        }
    }

    public TextView getTvSource() {
        return tvSource;
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    @Override
    public void onBindData(GenericCard card, boolean exposeTimeStamp) {
        mCard = card;
        mbExposeTimeStamp = exposeTimeStamp;
        setFeedbackButtonVisibleState(mCard);
        // For display types 57, 49 and 50 the icon and label are cleared on the card object
        // itself, so the tag branch below hides both tag views for them.
        if (57 == mCard.displayType || 49 == mCard.displayType || 50 == mCard.displayType) {
            mCard.tag_icon = "";
            mCard.cardLabel = null;
        }

        DensityUtils.updateDisplayMetrics();
        String source = "";
        if (tvSource != null) {
            // Clears compound drawables and padding so nothing from an earlier bound card stays on
            // the source view.
            tvSource.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSource.setCompoundDrawablePadding(0);
        }

        // Related cards keep an empty source, which hides the view. For UGC video cards the order
        // is: we-media channel name, then UGC nickname, then card.source, then source_channel of a
        // ContentCard. Example: no channel and nickname "abc" shows "abc". A UGC video card that
        // is not an IWeMediaInfo stays empty; all other cards use card.source.
        if (!RelatedCardChecker.isRelatedCard(mCard)) {
            if (!isUgcAndVideoCard(mCard)) {
                source = mCard.source;
            } else if (card instanceof IWeMediaInfo) {
                IWeMediaInfo interactCard = (IWeMediaInfo)card;
                if (interactCard.getWeMediaChannel() != null) {
                    source = interactCard.getWeMediaChannel().name;
                }

                if (TextUtils.isEmpty(source) && card instanceof IUgcInfo) {
                    IUgcInfo ugcInfo = (IUgcInfo)card;
                    if (ugcInfo.getUgcInfo() != null) {
                        source = ugcInfo.getUgcInfo().nikeName;
                    }
                }

                if (TextUtils.isEmpty(source)) {
                    source = mCard.source;
                    if (TextUtils.isEmpty(source) && mCard instanceof ContentCard) {
                        source = ((ContentCard)mCard).source_channel;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(source)) {
            tvSource.setVisibility(GONE);
        } else {
            tvSource.setVisibility(VISIBLE);
            tvSource.setText(source);
        }

        // Label, icon and nothing are exclusive: non-empty label text shows the label and hides
        // the icon; otherwise a non-empty tag_icon shows the network image and hides the label;
        // otherwise both are hidden.
        if (mCard != null && mCard.cardLabel != null  && !TextUtils.isEmpty(mCard.cardLabel.text)) {
            if (customizedTag != null) {
                customizedTag.setVisibility(VISIBLE);
                // A bordered background with 4dp by 2dp padding is used when the label asks for it
                // or the new card theme is off. Under the new theme without a background, the
                // label becomes bare text with no padding. setCustomizedTagTextSize branches on
                // the same condition.
                if (mCard.cardLabel.showBgColor || !FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                    customizedTag.setBackgroundDrawable(getCardLabelColor(mCard.cardLabel.borderColor, mCard.cardLabel.bgColor));
                    customizedTag.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(2), DensityUtils.dp2px(4), DensityUtils.dp2px(2));
                } else {
                    customizedTag.setBackground(null);
                    customizedTag.setPadding(0, 0, 0, 0);
                }
                setCustomizedTagTextSize();
                // Under the new theme, a label with exactly this text takes its bgColor as the
                // text color; every other label uses textColor, with the same fallback resource.
                if (TextUtils.equals(mCard.cardLabel.text, "专题") && FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                    customizedTag.setTextColor(DrawableUtils.parseColor(mCard.cardLabel.bgColor, 2131099890));
                } else {
                    customizedTag.setTextColor(DrawableUtils.parseColor(mCard.cardLabel.textColor, 2131099890));
                }
                customizedTag.setText(mCard.cardLabel.text);
            }
            if (hotFlag != null) {
                hotFlag.setVisibility(GONE);
            }
        } else if (mCard != null && !TextUtils.isEmpty(mCard.tag_icon)) {
            if (hotFlag != null) {
                hotFlag.setVisibility(VISIBLE);
                hotFlag.setDefaultImageResId(2131232381);
                hotFlag.setImageUrl(mCard.tag_icon, 0, true);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(GONE);
            }

        } else {
            if (hotFlag != null) {
                hotFlag.setVisibility(GONE);
            }
            if (customizedTag != null) {
                customizedTag.setVisibility(GONE);
            }
        }

        // Shown only for a positive count, written as the number followed by the suffix character,
        // so 12 displays as "12" plus the suffix. Enhanced comments get a leading icon, a 1dp gap
        // and a different color attribute. Other cards clear the icon and padding so a previous
        // card's icon does not remain.
        if (mCard.commentCount > 0) {
            if (mCard.is_enhance_comment) {
                tvCommentCount.setCompoundDrawablesWithIntrinsicBounds(2131232108, 0, 0, 0);
                tvCommentCount.setCompoundDrawablePadding(DensityUtils.dp2px(1));
                tvCommentCount.setTextColorAttr(2130968800);
            } else {
                tvCommentCount.setCompoundDrawablePadding(0);
                tvCommentCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvCommentCount.setTextColorAttr(2130969959);
            }
            tvCommentCount.setText(String.valueOf(mCard.commentCount) + "评");
            tvCommentCount.setVisibility(VISIBLE);
        } else {
            tvCommentCount.setVisibility(GONE);
        }

        // Display type 41 shows the date view only when its ContentCard has no cover image or the
        // focus-card switch is off, and it leaves the text untouched. Related cards always show a
        // formatted date. All other cards show the view but fill it only when the timestamp flag
        // is set.
        if (41 == mCard.displayType) {
            if ((mCard instanceof ContentCard && TextUtils.isEmpty(((ContentCard) mCard).coverImage)) || !FocusCardSwitch.isEnabled()) {
                tvDate.setVisibility(VISIBLE);
            } else {
                tvDate.setVisibility(GONE);
            }
        } else if (RelatedCardChecker.isRelatedCard(mCard)) {
            tvDate.setVisibility(VISIBLE);
            tvDate.setText(ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().referenceTime));
        } else {
            tvDate.setVisibility(VISIBLE);
            tvDate.setText(mbExposeTimeStamp ?
                    ClickUtil2.formatDate(mCard.date, getContext(), AccountManager2.getInstance().referenceTime) : "");
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Either the button or the expand-area view opens the dislike menu, anchored to the
        // button; any other view using this listener opens the card instead.
        if (v == expandAreaFeedbackView || viewId == R.id.btnFeedback) {
            new DislikeMenuDialog().show(getContext(), mCard, fbButton,
                    new FeedbackReasonListener<DislikeReason>() {
                        @Override
                        public void onReason(DislikeReason reason) {
                            // A nonzero action id is an audio action. Id 1 plays the card now. Ids
                            // 2 and 3 add a "news" card to the play list, calling addMusic with 1
                            // or 0 respectively, and each reports its own code. Id -1 and other
                            // ids only log. Zero falls through to dislike handling.
                            if (reason.getActionId() != 0) {
                                Logger2.d("audioplay", "onPlayClickedid = " + mCard.docid + ",actionid = " + reason.getActionId() + ",curActivity = " + mContext.getClass().getSimpleName());
                                if (reason.getActionId() == 1) {
                                    EventBus.getDefault()
                                            .post(new ChannelMusicEvent(mCard.channelFromId));
                                    AudioPlayManager.INSTANCE.play(mCard.docid);

                                    // The navigation bar is notified only when the panel's context
                                    // is the home activity.
                                    if (mContext instanceof NavibarHomeActivity) {
                                        NavibarHelper.onAudioPlay(
                                                (NavibarHomeActivity) mContext);
                                    }
                                    clickReport(6681);
                                } else if (reason.getActionId() != -1) {
                                    if (reason.getActionId() == 2) {
                                        // Only cards whose cType is exactly "news" become
                                        // play-list entries; other cards are skipped without a
                                        // report.
                                        if (mCard.cType.equals("news")) {
                                            NewsAlbum.NewsMusic newsMusic = new NewsAlbum.NewsMusic();
                                            newsMusic.setCard(mCard);
                                            newsMusic.setMusicId(mCard.docid);
                                            newsMusic.setCoverImg(mCard.image);
                                            newsMusic.setTitle(mCard.title);
                                            AudioPlayManager.INSTANCE
                                                    .addMusic(1, newsMusic);
                                            clickReport(6682);
                                        }
                                    } else if (reason.getActionId() == 3) {
                                        if (mCard.cType.equals("news")) {
                                            NewsAlbum.NewsMusic newsMusic = new NewsAlbum.NewsMusic();
                                            newsMusic.setCard(mCard);
                                            newsMusic.setMusicId(mCard.docid);
                                            newsMusic.setCoverImg(mCard.image);
                                            newsMusic.setTitle(mCard.title);
                                            AudioPlayManager.INSTANCE
                                                    .addMusic(0, newsMusic);
                                            clickReport(6683);
                                        }
                                    }
                                }
                            } else if (dislikeHelper != null) {
                                dislikeHelper.dislikeDoc(mCard, reason);
                                dislikeHelper.reportDislikeDoc(mCard);
                            } else {
                                if (bottomPanelAction != null) {
                                    bottomPanelAction.onClickBadFeedback(reason);
                                }
                            }
                        }
                    });
        } else {
            // Same priority as dislike: the open-document helper first, then the panel action, and
            // otherwise nothing happens.
            if (openDocHelper != null) {
                openDocHelper.openDoc(mCard);
                openDocHelper.reportOpenDoc(mCard);
            } else if (bottomPanelAction != null) {
                bottomPanelAction.onClickCard();
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
        this.bottomPanelAction = bottomPanelAction;
    }

    /**
     * Uses a scaled size of 10 when the label has a background or the old theme is active, and 12
     * for a bare label under the new theme. It reads mCard.cardLabel, and onBindData calls it only
     * after confirming the label exists.
     */
    public void setCustomizedTagTextSize() {
        if (customizedTag != null) {
            if (mCard.cardLabel.showBgColor || !FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
                customizedTag.setTextSize(FontSizeManager.getScaledSize(10));
            } else {
                customizedTag.setTextSize(FontSizeManager.getScaledSize(12));
            }
        }
    }

    /**
     * Reapplies visibility for the current card, so a view supplied after a bind matches the
     * button at once, while one supplied before any bind stays hidden until onBindData.
     */
    @Override
    public void setExpandAreaFeedbackView(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
        expandAreaFeedbackView = view;
        setFeedbackButtonVisibleState(mCard);
    }

    public void setPanelTextSize() {
        // Under the new card theme the sizes come from the layout. Otherwise a screen width below
        // 481 gets a fixed 11, and wider screens get a font-scaled 12.
        if (!FeedUiController.getInstance().isCurApplyNewThemeForCard()) {
            if (DensityUtils.getScreenWidth() < 481) {
                tvSource.setTextSize(11);
                tvDate.setTextSize(11);
                tvCommentCount.setTextSize(11);
            } else {
                float nc = FontSizeManager.getScaledSize(12);
                tvSource.setTextSize(nc);
                tvCommentCount.setTextSize(nc);
                tvDate.setTextSize(nc);
            }
        }
    }

    @Override
    public void showFeedbackHint() {
        // Shows the hint, keyed by card id, only when a card is bound, the button is visible and
        // no other popup tip is already showing.
        if (mCard != null
                && fbButton != null
                && fbButton.getVisibility() == VISIBLE
                && !PopupTipsManager.getInstance().isShowingTips()) {
            FeedbackHintTips.show(
                    fbButton.getRootView(),
                    fbButton,
                    mCard.id);
        }
    }
}
