/*
 * Base view holder for joke cards in the news feed. It binds the summary text, the keyword tags,
 * the author strip of user-generated jokes, a highlighted comment and the shared
 * like/comment/share panel, and it routes clicks to the JokeCardViewHelper held in actionHelper.
 * Subclasses assign the container fields (mSummaryContainer, mUgcContainer, mTagContainer) and
 * then call initSummary and initUgc, because both return early while their container is null. On
 * bind the holder registers on the EventBus; follow-state and feed-update events then patch the
 * bound views until onDetach unregisters it and disposes the follow tasks. Like, comment, share
 * and highlighted-comment like are each refused with a toast while the card is under review or has
 * failed review.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hipu.wellatro.R;
import com.wellatro.news.ui.widgets.textview.ExpandableTextView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JokeCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.EventNotifyUpdateActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.widgets.AmazingCommentView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.BlackListChecker;
import unnamed.ClickUtil2;
import unnamed.CreateFollowingTask;
import unnamed.DensityUtils;
import unnamed.EmojiTextFormatter;
import unnamed.FeedDataUpdateEvent;
import unnamed.FocusCardSwitch;
import unnamed.FollowStateEvent;
import unnamed.FollowingStatusUseCase;
import unnamed.FontSizeManager;
import unnamed.ReportEvent;
import unnamed.SkinManager2;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

/**
 * Implements the panel, comment-view, font-size and click listener interfaces so that init can
 * register the holder itself as the listener on each of those views.
 */
public abstract class AbstractJokeCardViewHolder extends BaseItemViewHolderWithExtraData<JokeCard, JokeCardViewHelper>
        implements FontSizeManager.FontSizeListener, IAdmireActionHelper.IUiCallback, View.OnClickListener, CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener, CardUserInteractionPanel.OnThumbUpClickListener, AmazingCommentView.ThumbUpListener, AmazingCommentView.ContentClickListener {
    public LayoutInflater mInflater;
    public int screenWidth;
    public ViewGroup mTagContainer;
    public RelativeLayout mTopContainer;
    public ImageView mHotFlag;
    public ConstraintLayout mUgcContainer;

    //ugc content
    public YdRoundedImageView mUgcUserPic;
    public TextView mUgcUserName;
    public TextView mUgcTime;
    public ImageView mUgcSelected;
    private YdTextView mUgcFollowBtn;
    private TextView mUgcReviewTag;

    public YdRelativeLayout mSummaryContainer;
    public ExpandableTextView mSummary;

    private FollowingStatusUseCase mGetFollowingStateTask;
    private CreateFollowingTask mCreateFollowingTask;
    private final AtomicBoolean mChangingFollowingStatus = new AtomicBoolean(false);

    private CardUserInteractionPanel userInteractionPanel;

    //display amazing comment
    public Comment mAmazingComment;
    private AmazingCommentView amazingCommentView;
    /**
     * Guards registerFontSizeChange, so FontSizeManager.addListener runs at most once per holder
     * even if initSummary is called again.
     */
    private boolean isRegisterFontSizeChange;
    @Dimension(unit = Dimension.DP)
    private float originCommentSize;
    @Dimension(unit = Dimension.DP)
    private float originTopCommentSize;


    /**
     * Shared by every summary view. A collapse-button tap only reports an event and returns false,
     * while a tap on the text opens the document and returns true.
     */
    public ExpandableTextView.OnTextContentClickListener  mOnExpandTextViewClickListener = new ExpandableTextView.OnTextContentClickListener() {

        @Override
        public boolean collapseButtonClick(boolean isCollapse) {
            // A true isCollapse selects event id 3183 and false selects 3184. The report reads ids
            // from the bound card, so it depends on a bind having already set card.
            int id = isCollapse ? 3183 : 3184;
            new ReportEvent.Builder(id).setPageType(17).setCardType(41).setItemId(card.id).setChannelFromId(card.channelFromId).setChannelId(card.channelId).setImpId(card.impId).addParam("display_scope",card.displayScope).report();
            return false;
        }

        @Override
        public boolean contentClick() {
            launchActivity(false);
            return true;
        }
    };

    /**
     * Both constructors run init, so the layout must contain user_interaction_panel and
     * amazing_comment_view or the listener calls there fail.
     */
    public AbstractJokeCardViewHolder(ViewGroup parent, @LayoutRes int layoutId, JokeCardViewHelper actionHelper) {
        super(parent, layoutId, actionHelper);
        init();
    }

    public AbstractJokeCardViewHolder(View itemView, @Nullable JokeCardViewHelper actionHelper) {
        super(itemView, actionHelper);
        init();
    }

    /**
     * Returns true only when the varargs array itself and every element in it are non-null. For
     * example, checkNull(a, null) gives false, and a call with no arguments gives true.
     */
    private boolean checkNull(Object... objs) {
        if (objs == null) {
            return false;
        } else {
            Object[] array = objs;
            int length = objs.length;
            for (int i = 0; i < length; ++i) {
                Object obj = array[i];
                if (obj == null) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Runs once per holder, from the constructor. Listeners are set here rather than on bind, so
     * recycling a holder does not add new listeners.
     */
    private void init() {
        userInteractionPanel = itemView.findViewById(R.id.user_interaction_panel);

        userInteractionPanel = findViewById(R.id.user_interaction_panel);
        userInteractionPanel.setOnThumbUpClickListener(this);
        userInteractionPanel.setOnCommentClickListener(this);
        userInteractionPanel.setOnShareClickListener(this);
        amazingCommentView = findViewById(R.id.amazing_comment_view);
        amazingCommentView.setOnAmazingCommentThumbUpListener(this);
        amazingCommentView.setOnAmazingCommentContentClick(this);
        itemView.setOnClickListener(this);
    }

    private void registerFontSizeChange() {
        if (isRegisterFontSizeChange) {
            return;
        }
        isRegisterFontSizeChange = true;
        FontSizeManager.addListener(this);
    }

    // 初始化摘要相关view
    public void initSummary() {
        // Does nothing until a subclass has assigned mSummaryContainer. After that it looks up
        // summary and hot_flag, makes the container open the document on a tap, and applies the
        // current font scale right away instead of waiting for the next change.
        if (!checkNull(mSummaryContainer)) {
            return;
        }

        mSummary = findViewById(R.id.summary);
        mSummary.setOnTextContentClickListener(mOnExpandTextViewClickListener);
        mHotFlag = findViewById(R.id.hot_flag);
        mSummaryContainer.setOnClickListener(this);
        registerFontSizeChange();
        onFontSizeChange();
    }

    public void initUgc() {
        // Only looks up the author strip's child views; visibility and content are set later in
        // updateUGC.
        if (!checkNull(mUgcContainer)) {
            return;
        }

        mUgcUserPic = mUgcContainer.findViewById(R.id.ugc_user_pic);
        mUgcUserName = mUgcContainer.findViewById(R.id.ugc_user_name);
        mUgcTime = mUgcContainer.findViewById(R.id.ugc_time);
        mUgcSelected = mUgcContainer.findViewById(R.id.ugc_selected);
        mUgcFollowBtn = mUgcContainer.findViewById(R.id.ugc_follow_btn);
        mUgcReviewTag = mUgcContainer.findViewById(R.id.ugc_review_status_text);


    }

    //揭晓点赞时，记录点赞行为日志
    @Override
    public void afterAmazingCommentThumbUp() {
        actionHelper.reportThumbUpAmazingComment(card);
    }

    //是否拦截揭晓点赞事件
    @Override
    public boolean interceptBeforeAmazingCommentThumbUp() {
        // Returning true cancels the like. The checks run in order: a blacklisted comment author
        // (toast), then the review state (the helpers show their own toast), and last an editable
        // card, which is refused without a message.
        if (mAmazingComment != null && BlackListChecker.isBlack(mAmazingComment.mCommentUtk)) {
            ToastUtil.showToast(BlackListChecker.getMessage(), false);
            return true;
        }

        if (ugcCardFailReview() || ugcCardUnderReview()) {
            return true;
        }
        return card.isEditAble();
    }

    @Override
    public void afterThumbUpClick() {
    }
    //是否拦截点赞事件
    @Override
    public boolean interceptBeforeThumbUp() {
        // The like is reported only when it is not refused, and the report runs before the panel
        // handles the tap.
        if (ugcCardFailReview() || ugcCardUnderReview()) {
            return true;
        }
        actionHelper.reportThumbUpDoc(card);
        return false;
    }

    @Override
    public void afterCommentClick() {

    }
    //是否拦截点击评论
    @Override
    public boolean interceptBeforeCommentClick() {
        if (ugcCardFailReview() || ugcCardUnderReview()) {
            return true;
        }
        actionHelper.reportOpenDocFromComment(card);
                return false;
    }

    @Override
    public void afterShareClick() {

    }

    /**
     * Both review helpers show a toast as a side effect. Callers join them with ||, so at most one
     * toast appears. A card that does not implement IReviewState is never refused here.
     */
    private boolean ugcCardFailReview() {
        if(card instanceof IReviewState && ((IReviewState) card).isReviewFailed()){
            ToastUtil.showToast(R.string.review_fail_msg, false);
            return true;
        }
        return false;
    }
    private boolean ugcCardUnderReview() {
        if(card instanceof IReviewState && ((IReviewState) card).isUnderReview()){
            ToastUtil.showToast(R.string.under_review_msg, false);
            return true;
        }
        return false;
    }


    // 是否拦截分享事件
    @Override
    public boolean interceptBeforeShareClick() {
        if (ugcCardFailReview() || ugcCardUnderReview()) {
            return true;
        }
        actionHelper.reportShareDoc(card);
        return false;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // onBindViewHolder registers too, and greenrobot EventBus throws when an already
        // registered subscriber registers again, so the isRegistered check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The holder registers on bind and on attach, so it is unregistered here to keep the bus
        // from holding a detached view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Disposes only the follow tasks that exist; either field may be null.
        if (mCreateFollowingTask != null) {
            mCreateFollowingTask.dispose();
        }

        if (mGetFollowingStateTask != null) {
            mGetFollowingStateTask.dispose();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        // Priority 100 makes this run before lower-priority subscribers of FollowStateEvent. Only
        // an event for the bound card's author utk changes the follow button, and
        // updateFollowedStatus returns at once if that button was not found.
        if (event == null || card == null || card.mAuthorInfo == null) {
            return;
        }
        if (TextUtils.equals(event.utk, card.mAuthorInfo.utk)) {
            updateFollowedStatus(mUgcFollowBtn, event.followed);
        }
    }

    @Override
    public void onFontSizeChange() {
        // originCommentSize is cached once, so repeated size changes always scale from the first
        // measured size instead of from an already scaled one. Without the cache, every change
        // would compound the previous scale.
        if (mSummary == null) {
            return;
        }
        if (originCommentSize == 0) {
            originCommentSize = DensityUtils.px2dp(mSummary.getTextSize());
        }
        mSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(FontSizeManager.scale(originCommentSize)));
    }

    @Override
    public void onStatus(boolean isFollowed, boolean isToFollow) {
        // Called back from actionHelper.requestStatus, which updateUGC issues only when
        // mUgcFollowBtn exists. The button is shown when isFollowed is true, and a tap passes the
        // UgcJokeCard to admire.
        if (isFollowed) {
            mUgcFollowBtn.setVisibility(View.VISIBLE);
            mUgcFollowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (card instanceof UgcJokeCard) {
                        actionHelper.admire((UgcJokeCard) card, null);
                    }
                }
            });
        } else {
            mUgcFollowBtn.setVisibility(View.GONE);
        }
    }

    public void updateFollowedStatus(TextView textView, boolean isFollow) {
        if (!checkNull(textView)) {
            return;
        }

        // The followed state disables the view, so a second tap cannot be sent. The unfollowed
        // state takes its background from the current skin.
        if (isFollow) {
            textView.setText(getResources().getString(R.string.followed));
            textView.setTextColor(getResources().getColor(R.color.C7));
            textView.setBackgroundResource(R.drawable.c6s_followed_bg);
            textView.setEnabled(false);
        } else {
            textView.setText(getResources().getString(R.string.follow));
            textView.setTextColor(getResources().getColor(R.color.follow_text_color));
            textView.setBackgroundResource(SkinManager2.getInstance().getBackgroundRes());
            textView.setEnabled(true);
        }
    }

    // 处理选择图标显示
    public void updateSelected(ImageView view, boolean isSelected) {
        if (!checkNull(view)) {
            return;
        }

        // The selected drawable comes from FocusCardSwitch, and the unselected one is a fixed
        // resource.
        Drawable drawable = isSelected ? FocusCardSwitch.getFocusDrawable() : getResources().getDrawable(R.drawable.forecast_unselected);
        view.setImageDrawable(drawable);
    }

    public void updateSummary() {
        // Needs hot_flag and summary from initSummary and a bound card; otherwise nothing is
        // updated.
        if (!checkNull(mHotFlag, mSummary, card)) {
            return;
        }

        // Bit 2 wins over bit 4: a tag of 6 shows hot_tag, a tag of 4 shows editor_tag, and a tag
        // of 0 hides the flag.
        if ((this.card.tag & 2) == 2) {
            this.mHotFlag.setImageResource(R.drawable.hot_tag);
            this.mHotFlag.setVisibility(View.VISIBLE);
        } else if ((this.card.tag & 4) == 4) {
            this.mHotFlag.setImageResource(R.drawable.editor_tag);
            this.mHotFlag.setVisibility(View.VISIBLE);
        } else {
            this.mHotFlag.setVisibility(View.GONE);
        }

        boolean read = AccountManager2.getInstance().isRead(card.id);
        String summary = card.summary;
        int len = summary.length();

        // Only one trailing newline is removed, so "ab\n\n" becomes "ab\n". An empty summary is
        // left unchanged.
        if (len > 0) {
            int lastIndex = len - 1;
            char lastChar = summary.charAt(lastIndex);
            if (lastChar == '\n') {
                summary = summary.substring(0, lastIndex);
            }
        }
        // The comparison uses the trimmed plain text, and it skips re-formatting emoji and
        // resetting the expandable view when a rebind carries the same summary.
        if (!TextUtils.equals(mSummary.getText().toString(), summary)) {
            mSummary.setText(EmojiTextFormatter.format(summary, mSummary.getTextSize()), true);
        }
        // Read state comes from the account's read list by card id, and it is applied on every
        // call, even when the text was not reset.
        ViewHolderTextViewUtil.changeExpandableTextViewReadState(this.mSummary, read);
    }

    public void updateTags(View.OnClickListener clickListener) {
        if (!checkNull(mTagContainer, card)) {
            return;
        }

        List<String> keywords = card.keywords;
        // A null or empty keyword list hides the whole container, but its child views are kept for
        // reuse.
        if (keywords == null || keywords.isEmpty()) {
            mTagContainer.setVisibility(View.GONE);
        } else {
            TextView item;
            int count;
            int tagCount;
            // Existing child TextViews are reused in order, and new ones are inflated only past
            // the current child count. For example, 2 children and 4 keywords reuse 0 and 1 and
            // inflate 2 and 3. Only inflated tags get the click listener here, so reused tags keep
            // the listener set when they were created.
            for (count = 0, tagCount = 0; count < keywords.size(); ++count) {
                if (count < mTagContainer.getChildCount()) {
                    item = (TextView) mTagContainer.getChildAt(tagCount++);
                    item.setVisibility(View.VISIBLE);
                } else {
                    if (mInflater == null) {
                        mInflater = LayoutInflater.from(getContext());
                    }

                    item = (TextView) mInflater.inflate(R.layout.joke_tag, mTagContainer, false);
                    item.setOnClickListener(clickListener);
                    mTagContainer.addView(item);
                }

                item.setText(keywords.get(count));
            }

            // Children beyond the keyword count are hidden, not removed. For example, 5 children
            // and 3 keywords leave tagCount at 3, and children 3 and 4 are hidden.
            int childCount = mTagContainer.getChildCount();
            if (keywords.size() < childCount) {
                for (count = tagCount; count < childCount; ++count) {
                    item = (TextView) mTagContainer.getChildAt(count);
                    item.setVisibility(View.GONE);
                }
            }

            mTagContainer.setVisibility(View.VISIBLE);
        }
    }

    public void updateUGC() {
        // Requires the author strip views and a bound card. A card that is not a UgcJokeCard hides
        // the strip.
        if (!checkNull(this.mUgcContainer, this.mUgcUserPic, this.mUgcTime, this.mUgcUserName, card)) {
            return;
        }

        if (card instanceof UgcJokeCard) {
            UgcJokeCard ugcCard = (UgcJokeCard) card;
            this.mUgcContainer.setVisibility(View.VISIBLE);
            // The avatar is drawn as a circle. The avatar and the nickname both open the author's
            // source through actionHelper.launchSource.
            mUgcUserPic.withRoundAsCircle(true);
            mUgcUserPic.setImageUrl(ugcCard.mAuthorInfo.profile, 0, false, true);
            mUgcUserPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionHelper.launchSource(ugcCard, null);
                }
            });
            mUgcTime.setText(ClickUtil2.formatTime(this.card.date, this.getContext(), AccountManager2.getInstance().isLogin));
            mUgcUserName.setText(ugcCard.mAuthorInfo.nikeName);
            this.mUgcUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHelper.launchSource(ugcCard, null);
                }
            });
            // Inside UGCActivity, editable cards show a selection toggle and the follow button is
            // hidden. Elsewhere the toggle is hidden and the follow button depends on
            // needToShowFollowBtn.
            if (getContext() instanceof UGCActivity) {
                if (mUgcSelected != null) {
                    mUgcSelected.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Flips the card's own selected flag, posts EventNotifyUpdateActivity
                            // so that listeners of that event can react, then redraws the icon
                            // from the new value.
                            card.setSelected(!card.isSelected());
                            EventBus.getDefault().post(new EventNotifyUpdateActivity());
                            updateSelected(mUgcSelected, card.isSelected());
                        }
                    });
                    if (card.isEditAble()) {
                        mUgcSelected.setVisibility(View.VISIBLE);
                        updateSelected(mUgcSelected, card.isSelected());
                    } else {
                        mUgcSelected.setVisibility(View.GONE);
                    }
                }
                if (mUgcFollowBtn != null) {
                    mUgcFollowBtn.setVisibility(View.GONE);
                }
            } else {
                if (mUgcSelected != null) {
                    mUgcSelected.setVisibility(View.GONE);
                }

                if (mUgcFollowBtn != null) {
                    // The button is made visible first. requestStatus then answers through
                    // onStatus, which can hide it again.
                    if (ugcCard.needToShowFollowBtn) {
                        this.mUgcFollowBtn.setVisibility(View.VISIBLE);
                        if (actionHelper != null) {
                            actionHelper.requestStatus(ugcCard, this);
                        }
                    } else {
                        this.mUgcFollowBtn.setVisibility(View.GONE);
                    }
                }
            }
            setReviewTag();

        } else {
            this.mUgcContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(JokeCard card, ActionHelperRelatedData extraData) {
        // Reset at the start of every bind, so a recycled holder starts with this flag false.
        mChangingFollowingStatus.set(false);

        // Registers before super binds, so events posted after this point reach the holder even if
        // it is bound before it is attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onBindViewHolder(card, extraData);
        userInteractionPanel.onBindData(card,extraData);
        // The highlighted comment is looked up from the newly bound card after super has set
        // this.card, and the feed-update handler compares its id.
        mAmazingComment = actionHelper.getAmazingComment(this.card);
        amazingCommentView.bindComment(this.card, mAmazingComment, getLifecycleOwner());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedDataUpdateEvent event) {
        // Only an update whose id matches the highlighted comment's id rebinds the comment view,
        // using the same comment object already held.
        if (event == null || mAmazingComment == null) {
            return;
        }

        if (!TextUtils.equals(event.id, mAmazingComment.id)) {
            return;
        }

        // 揭晓赞
        amazingCommentView.bindComment(card, mAmazingComment, getLifecycleOwner());
    }

    @Override
    public void onAmazingCommentClick() {
        launchActivity(true);
    }

    @Override
    public void onClick(View v) {
        //UGC
        if (card.isEditAble() && v.getId() == R.id.summary) {
            return;
        }
        launchActivity(false);
    }

    public void launchActivity(boolean hasReadWindowTill) {
        // Opens the document first and then reports the open, both through actionHelper.
        actionHelper.openDoc(card);
        actionHelper.reportOpenDoc(card);
    }

    private void setReviewTag() {
        // Cards that are not UgcJokeCard leave the tag untouched. A passed review hides it.
        // Otherwise it takes night-mode or day colours and shows the failed-review text or the
        // under-review text.
        if (card instanceof UgcJokeCard) {
            UgcJokeCard ugcJokeCard = (UgcJokeCard) card;
            if(ugcJokeCard.isPassReview()){
                    mUgcReviewTag.setVisibility(View.GONE);
            }else{
                mUgcReviewTag.setVisibility(View.VISIBLE);
                mUgcReviewTag.setBackgroundResource(ThemeManager.getInstance().isNightMode()? R.drawable.ugc_card_review_status_bg_night:R.drawable.ugc_card_review_status_bg);
                mUgcReviewTag.setTextColor(ThemeManager.getInstance().isNightMode()? getResources().getColor(R.color.C2_NIGHT):getResources().getColor(R.color.C2));
                if(ugcJokeCard.isReviewFailed()){
                    mUgcReviewTag.setText(getResources().getString(R.string.review_draft_failed));
                }else {
                    mUgcReviewTag.setText(getResources().getString(R.string.review_under_review));
                }
            }
        }
    }
}
