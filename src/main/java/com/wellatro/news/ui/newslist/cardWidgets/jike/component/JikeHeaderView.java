/*
 * Renders a card's author header with an avatar, a name, a date, a description, a follow button
 * and a feedback button, and keeps the follow button in step with subscription changes. onBindData
 * stores the card and the action helper, which later clicks and callbacks use, then fills the
 * header from the card's UGC info or from its media channel. The follow button calls the helper's
 * admire or dislike depending on its selected state. Both calls report through the shared
 * mUiCallback. While attached to a window the view is registered on the default EventBus. It then
 * receives follow-state and channel-status events on the main thread, so a post from any header
 * updates every attached header that matches.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.newstructure.card.helper.JikeCardViewActionDocHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelStatusEvent;
import unnamed.ClickUtil2;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.FollowStateEvent;
import unnamed.ImageUrlHelper;
import unnamed.ThemeHeaderChecker;

public class JikeHeaderView extends YdFrameLayout implements View.OnClickListener {

    /**
     * Last known subscription state. It is written together with the button's selected state by
     * changeSubscribe and by the channel event handler.
     */
    public boolean mbHasSubscribe;
    private JikeCard mCard;
    private YdRoundedImageView mAuthorProfile;
    private ImageView mIconV;
    private YdTextView mAuthorName;
    private YdTextView mPublishDate;
    private YdTextView mAuthorDesc;
    private View feedbackButton;

    /**
     * Set by onBindData and may be null. The header click and both follow-button paths call it
     * without a check, so a card must be bound first.
     */
    private JikeCardViewActionDocHelper actionHelper;
    /**
     * 关注按钮
     */
    private YdProgressButton mUserFollowBtn;

    private int reportPage;
    /**
     * Starts true and is not changed in this class, so UGC headers end up with the follow button
     * gone.
     */
    private boolean hideUgcSub = true;
    /**
     * Shared by admire and dislike. A loading report only shows progress. The final report hides
     * progress, stores the new state, and runs the matching after-success step.
     */
    private final IAdmireActionHelper.IUiCallback mUiCallback = new IAdmireActionHelper.IUiCallback() {
        @Override
        public void onStatus(boolean mbHasSubscribe, boolean isLoading) {
            if (isLoading) {
                mUserFollowBtn.showProgress();
            } else {
                mUserFollowBtn.hideProgress();
                changeSubscribe(mbHasSubscribe);
                if (mbHasSubscribe) {
                    afterSubscribeSuccess();
                } else {
                    afterUnsubScribeSuccess();
                }
            }
        }
    };

    public JikeHeaderView(Context context) {

        super(context);
        init(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JikeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * For a valid we-media card, the channel id is cleared to an empty string. A
     * ChannelStatusEvent keyed by the channel's fromId is then posted with subscribed false, which
     * other headers match in onEventMainThread.
     */
    private void afterUnsubScribeSuccess() {
        if (actionHelper != null && actionHelper.isValidWemedia(mCard)) {
            mCard.weMediaChannel.id = "";
            EventBus.getDefault().post(new ChannelStatusEvent(
                    mCard.weMediaChannel.fromId, mCard.weMediaChannel.name, false));
        } else if (actionHelper != null) {
            actionHelper.isValidUgc(mCard);
        }
    }

    /**
     * The field and the button's selected state are changed together. A selected button means
     * subscribed, so the next click goes to onClickInSelectedState and calls dislike.
     */
    private void changeSubscribe(boolean mbHasSubscribe) {
        this.mbHasSubscribe = mbHasSubscribe;
        mUserFollowBtn.setSelected(mbHasSubscribe);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_view_jike_name_header_layout, this);
        mAuthorProfile = (YdRoundedImageView) findViewById(R.id.card_jike_profile);

        mIconV = (ImageView) findViewById(R.id.upper_right_v);

        mAuthorName = (YdTextView) findViewById(R.id.card_jike_name);
        mPublishDate = (YdTextView) findViewById(R.id.card_jike_date);
        mAuthorDesc = (YdTextView) findViewById(R.id.card_jike_desc);
        mUserFollowBtn = (YdProgressButton) findViewById(R.id.fav_btn);
        // The whole header is clickable; onClick tells this view apart from the feedback button by
        // identity.
        setOnClickListener(this);

        mUserFollowBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View v) {
                // An unselected button means not subscribed, so a click asks the helper to
                // subscribe.
                actionHelper.admire(mCard, mUiCallback);
            }

            @Override
            public void onClickInSelectedState(View v) {
                actionHelper.dislike(mCard, mUiCallback);
            }

        });

        //feedback button
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(this);
    }

    /***
     * click header
     */
    private void onclickHeader() {
        actionHelper.launchSource(mCard, null);
    }

    /**
     * Only UGC and valid we-media cards get past the first checks, and with hideUgcSub set, UGC
     * cards stop with the button invisible. For other cards the button stays invisible until
     * requestStatus reports a non-loading status. For example, a we-media card with display_flag 1
     * whose status comes back as subscribed ends with a selected, visible button.
     */
    private void showFollowBtn() {
        if (mCard == null || actionHelper == null) {
            return;
        }
        if (!actionHelper.isValidUgc(mCard) && !actionHelper.isValidWemedia(mCard)) {//只有这两种类型才显示头部关注
            return;
        }
        if (hideUgcSub && actionHelper.isValidUgc(mCard)) {//Ugc不需要关注
            mUserFollowBtn.setVisibility(INVISIBLE);
            return;
        }
        if (mCard.display_flag == 0) {
            mUserFollowBtn.setVisibility(INVISIBLE);
        } else {
            mUserFollowBtn.setVisibility(INVISIBLE);
            actionHelper.requestStatus(mCard, new IAdmireActionHelper.IUiCallback() {
                @Override
                public void onStatus(boolean mbHasSubscribe, boolean isLoading) {
                    if (!isLoading) {
                        JikeHeaderView.this.mbHasSubscribe = mbHasSubscribe;
                        changeSubscribe(mbHasSubscribe);
                        mUserFollowBtn.setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFollowState(FollowStateEvent event) {
        if (event == null) {
            return;
        }

        // Only cards that implement IUgcInfo carry a user token to match; other card types are
        // skipped.
        if (!(mCard instanceof IUgcInfo)) {
            return;
        }
        UgcInfo ugcInfo = ((IUgcInfo) mCard).getUgcInfo();
        // TextUtils.equals also treats two null tokens as equal, so an event without a token
        // matches a card whose UGC info has none.
        if (ugcInfo != null && TextUtils.equals(event.utk, ugcInfo.utk)) {
            changeSubscribe(event.followed);
        }
    }

    /**
     * @param catrd                    jike card
     * @param jikeCardViewActionDocHelper action helper, for favor and others
     * @param isShowFollowButtonState  display Follow Button
     */
    public void onBindData(final JikeCard catrd, final JikeCardViewActionDocHelper jikeCardViewActionDocHelper,
                           final int reportPage, final boolean isShowFollowButtonState) {
        // The card and helper are stored first because clicks, callbacks and bus events read these
        // fields later.
        this.mCard = catrd;
        this.actionHelper = jikeCardViewActionDocHelper;
        this.reportPage = reportPage;
        // The header starts hidden, and only the UGC branch with non-null info and the we-media
        // branch make it visible. A UGC card with null info, or a card with neither UGC info nor a
        // channel, stays hidden.
        setVisibility(GONE);
        mUserFollowBtn.setVisibility(INVISIBLE);
        // Cards from the Olympic channel get a fixed color for the author name.
        if (TextUtils.equals(mCard.channelFromId, Group.FROMID_OLYMPIC)) {
            mAuthorName.addStableAttrs(2L);
            mAuthorName.setTextColor(getResources().getColor(R.color.olympic_text_blue));
        }
        if (ThemeHeaderChecker.shouldHideHeader(catrd)) {
            setVisibility(GONE);
        } else if (catrd instanceof IUgcInfo) {
            if (((IUgcInfo) catrd).getUgcInfo() != null) {
                UgcInfo ugcInfo = ((IUgcInfo) catrd).getUgcInfo();

                setVisibility(VISIBLE);
                mAuthorProfile.withRoundAsCircle_2(true);
                mAuthorProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mAuthorProfile.setImageUrl(ugcInfo.profile, 4, ImageUrlHelper.isLocalImage(ugcInfo.profile), true);
                mIconV.setVisibility(INVISIBLE);

                mAuthorName.setText(ugcInfo.nikeName);
                mPublishDate.setText(ClickUtil2.formatDate(
                        catrd.date, getContext(), AccountManager2.getInstance().serverTime));

                mAuthorDesc.setVisibility(INVISIBLE);
                // The helper can rule out the button for this user token; otherwise showFollowBtn
                // decides.
                if (jikeCardViewActionDocHelper != null && jikeCardViewActionDocHelper.isInvalidDisplayUgcFollowBtn(
                        ugcInfo.utk)) {
                    mUserFollowBtn.setVisibility(INVISIBLE);
                } else {
                    showFollowBtn();
                }
            }
            // Runs for every UGC card and sets the button to GONE, which overrides the INVISIBLE
            // or VISIBLE set above and frees its layout space.
            if (hideUgcSub) {
                mUserFollowBtn.setVisibility(GONE);
            }
        } else if (catrd.weMediaChannel != null) {
            // Media-channel branch: avatar, verification icon, name, date, optional description
            // and follow button all come from the card's channel fields.
            setVisibility(VISIBLE);
            mAuthorProfile.withRoundAsCircle_2(true);
            mAuthorProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // 头像
            mAuthorProfile.setImageUrl(catrd.weMediaChannel.image, 4,
                    ImageUrlHelper.isLocalImage(catrd.weMediaChannel.image), true);
            // 头像上的v
            mIconV.setImageResource(FocusCardSwitch.getVIconRes(catrd.weMediaChannel.wemediaVPlus));

            // 名称
            mAuthorName.setText(catrd.weMediaChannel.name);

            // 日期
            mPublishDate.setText(ClickUtil2.formatDate(catrd.date, getContext(),
                    AccountManager2.getInstance().serverTime));

            // 描述
            if (!TextUtils.isEmpty(catrd.weMediaAuthentication)) {
                mAuthorDesc.setVisibility(VISIBLE);
                // The description is shown with a bullet prefix, for example " • text".
                mAuthorDesc.setText(" • " + catrd.weMediaAuthentication);
            } else {
                mAuthorDesc.setVisibility(INVISIBLE);
            }

            // 关注按钮
            if (isShowFollowButtonState) {
                // The caller's flag only controls the follow button in this branch; UGC headers
                // ignore it.
                showFollowBtn();
            } else {
                mUserFollowBtn.setVisibility(INVISIBLE);
            }
        }
        // Runs for every card, even when the header is hidden. Feedback is removed when the card
        // forbids it or its channelId equals "-994", ignoring case.
        feedbackButton.setVisibility(catrd.newsFeedBackFobidden
                || "-994".equalsIgnoreCase(catrd.channelId) ? GONE : VISIBLE);
    }

    /**
     * The channel is looked up locally by fromId. If it is found with a non-empty id, that id is
     * copied into the card's channel, a missing shareId is filled, and a ChannelStatusEvent keyed
     * by the id is posted as subscribed. If no channel is found or its id is empty, nothing is
     * posted.
     */
    public void afterSubscribeSuccess() {
        if (actionHelper != null && actionHelper.isValidWemedia(mCard)) {
            Channel channel = ChannelManager.getInstance().getChannelByFromId(
                    mCard.weMediaChannel.fromId);

            if (channel == null) {
                return;
            }
            if (!TextUtils.isEmpty(channel.id)) {
                // Update the weMediaChannel
                mCard.weMediaChannel.id = channel.id;
                if (mCard.weMediaChannel.shareId == null && channel.shareId != null) {
                    mCard.weMediaChannel.shareId = channel.shareId;
                }
                EventBus.getDefault().post(new ChannelStatusEvent(
                        channel.id, channel.name, true));
            }
        } else if (actionHelper != null) {
            actionHelper.isValidUgc(mCard);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits event delivery to headers currently
        // in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelStatusEvent event) {
        if (event == null) {
            return;
        }
        // Relies on a card having been bound, since mCard is read without a check.
        Channel channel = mCard.getWeMediaChannel();
        if (channel != null
                && (TextUtils.equals(event.getChannelId(), channel.fromId) || TextUtils
                .equals(event.getChannelId(), channel.id))) {
            mbHasSubscribe = event.isSubscribed();

            mUserFollowBtn.setSelected(mbHasSubscribe);
            ChannelJumpHelper.notifyChannelUpdated(mCard.weMediaChannel, true);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == this) {
            onclickHeader();
        } else if (v == feedbackButton) {
            // The reason the user picks in the dialog is passed to the helper's dislikeDoc, and
            // only when a helper is set.
            new DislikeMenuDialog().show(getContext(),
                    mCard, feedbackButton, new FeedbackReasonListener<DislikeReason>() {
                        @Override
                        public void onReason(DislikeReason reason) {
                            if (actionHelper != null) {
                                actionHelper.dislikeDoc(mCard, reason);
                            }
                        }
                    });
        }
    }
}
