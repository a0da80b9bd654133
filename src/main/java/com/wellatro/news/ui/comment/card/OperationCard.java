/*
 * Drives the row of action buttons under an article as a RecyclerView holder: thumb-up,
 * dislike/complaint, three share targets and a reward button. onBind stores the card, sets each
 * button's visibility from the card's type, review state and flags, and then spreads the visible
 * buttons across the row by weight. Button taps go through onClick, which refuses every action on
 * a card whose review failed or has not passed. Thumb-up taps are handled by ThumbUpLottieHelper,
 * which calls the two intercept methods here before and after a thumb-up. The holder observes the
 * host AppCompatActivity's lifecycle so that it is on EventBus from ON_CREATE to ON_DESTROY, where
 * it syncs thumb state that other holders change for the same document.
 */
package com.wellatro.news.ui.comment.card;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonThumbUpActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.pay.PayFeeActivity;
import com.wellatro.news.ui.pay.PayFeeData;
import com.wellatro.news.ui.share.WeiboEditActivity;
import com.wellatro.news.ui.share2.business.IShareDataInterceptor;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.AnalyticsReporter;
import unnamed.AppUtils;
import unnamed.ShareManager;
import unnamed.SettingsUtil;
import unnamed.ThemeManager;
import unnamed.WeixinListenerHolder;
import unnamed.ThumbUpLottieHelper;
import unnamed.ShareReporter;
import unnamed.ThumbUpEvent;
import unnamed.ChannelManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;
import unnamed.DensityUtils;
import unnamed.PageEnumProvider;

public class OperationCard extends RecyclerView.ViewHolder implements View.OnClickListener, ThumbUpLottieHelper.ThumbUpInterceptor, LifecycleObserver {
    /**
     * Recomputed on every bind by generatePayFeeDataFromCard; the reward button is shown only
     * while this is non-null, and reward() receives it on click.
     */
    private PayFeeData mPayFeeData = null;
    private final View mBtnReward;
    private final View mBtnShareWechat;
    private final View mBtnAccuseContent;
    private final View mBtnShareMoments;
    private final View mBtnShareWeibo;
    private final YdTextView mWeChatTxt;
    private final YdTextView mMomentsTxt;
    private final YdTextView mWeiboTxt;
    private final YdImageView mImgAccuseContent;
    private final YdTextView mTvAccuseContent;
    private final View mThumbArea;
    private final TextWithLeftLottieImageView mImgThumbUp;
    private final CommonThumbUpActionHelper mThumbUpActionHelper;
    private final ThumbUpLottieHelper mThumbUpWithLottie;
    /**
     * Copied from onBind; when true, the dislike report carries a click_source extra of
     * "from_push".
     */
    private boolean isFromPush;
    private Card mCard;
    /**
     * Time of the last accepted share tap, in epoch milliseconds; shareTo drops taps that arrive
     * within 800 ms of it.
     */
    private long mLastShareTime;
    /**
     * Stays 0 unless the host context implements PageEnumProvider; it is handed to the thumb-up
     * helper on each bind.
     */
    private int mPageId = 0;
    /**
     * Buttons in left-to-right order for layout; the constructor seeds four, and
     * newConfigLayoutParamsForReward clears and rebuilds the list from the visible buttons on
     * every bind.
     */
    private List<View> mOperationViews;
    /**
     * The itemType passed to the constructor; it is sent to DislikeActivity as "source_type".
     */
    private final int mSourceType;
    private final String mPushId;

    public OperationCard(View itemView, int itemType, String pushId) {
        super(itemView);
        mSourceType = itemType;
        mPushId = pushId;

        mBtnReward = itemView.findViewById(R.id.operation_reward);
        mThumbArea = itemView.findViewById(R.id.thumb_area);
        mBtnAccuseContent = itemView.findViewById(R.id.operation_accuse_content);
        mBtnShareMoments = itemView.findViewById(R.id.operation_share_moments);
        mBtnShareWechat = itemView.findViewById(R.id.operation_share_wechat);
        mBtnShareWeibo = itemView.findViewById(R.id.operation_share_weibo);
        mWeChatTxt = itemView.findViewById(R.id.tv_wechat);
        mMomentsTxt = itemView.findViewById(R.id.tv_share_moments);
        mWeiboTxt = itemView.findViewById(R.id.tv_weibo);
        mImgThumbUp = itemView.findViewById(R.id.img_thumb_up);
        mImgAccuseContent = itemView.findViewById(R.id.img_accuse_content);
        mTvAccuseContent = itemView.findViewById(R.id.tv_accuse_content);

        mBtnReward.setOnClickListener(this);
        mBtnShareMoments.setOnClickListener(this);
        mBtnShareWechat.setOnClickListener(this);
        mBtnAccuseContent.setOnClickListener(this);
        mBtnShareWeibo.setOnClickListener(this);

        // Created without an owner; the lifecycle owner, push flag and page id are set on it at
        // each bind, because they depend on the bound card and host.
        mThumbUpActionHelper = new CommonThumbUpActionHelper(null);
        // The Lottie helper handles taps on the thumb area, so the thumb area gets no click
        // listener here; the interceptor set next lets this holder veto and report those taps.
        mThumbUpWithLottie = new ThumbUpLottieHelper(mThumbArea, mImgThumbUp.getLottieAnimationView(), mImgThumbUp.getTextView(), true);
        mThumbUpWithLottie.setThumbUpInterceptor(this);
        final Context context = itemView.getContext();
        if (context instanceof PageEnumProvider) {
            mPageId = ((PageEnumProvider) context).getPageEnumId();
        }

        mBtnShareWechat.setVisibility(View.VISIBLE);
        mBtnShareMoments.setVisibility(View.VISIBLE);
        mOperationViews = new ArrayList<>();
        mOperationViews.add(mThumbArea);
        mOperationViews.add(mBtnAccuseContent);
        mOperationViews.add(mBtnShareWechat);
        mOperationViews.add(mBtnShareMoments);
    }

    private void accuseContent() {
        Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, DocFeedbackActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("card", mCard);
            intent.putExtras(bundle);
            intent.putExtra("docid", mCard.id);
            intent.putExtra("channelid", mCard.channelId);
            intent.putExtra("feedback_at_bottom", false);
            activity.startActivityForResult(intent, 202);

            if (context instanceof HipuBasedCommentActivity) {
                AnalyticsReporter.report(3065, ((PageEnumProvider) context).getPageEnumId());
            }
            EventTracker.trackEvent(itemView.getContext(), "clickDislikeInDoc");
        }
    }

    /**
     * Gate for button clicks: a failed review is checked first, so a card that both failed and has
     * not passed shows the failure toast; only a card that passed review returns true.
     */
    private boolean adjustCardStatus(View v, boolean isReviewFailed, boolean isPassReview) {
        if (isReviewFailed) {
            ToastUtil.showMessage(v.getContext().getString(2131822236), false);
            return false;
        }
        if (!isPassReview) {
            ToastUtil.showMessage(v.getContext().getString(2131822238), false);
            return false;
        }
        return true;
    }

    private void configLayoutParams() {
        int size = 4;
        int firstVisibleViewIndex = -1;
        for (int i = 0; i < 4; i++) {
            View view = mOperationViews.get(i);
            if (view.getVisibility() == View.GONE) {
                size--;
            } else if (view.getVisibility() == View.VISIBLE && firstVisibleViewIndex == -1) {
                firstVisibleViewIndex = i;
            }
        }

        int width = 0;
        float weight = 1f;
        int margin = 0;
        if (size == 4) {
            margin = DensityUtils.dip2px(6f);
        } else if (size == 3) {
            margin = DensityUtils.dip2px(9f);
        } else if (size == 2) {
            width = DensityUtils.dip2px(102f);
            weight = 0f;
            margin = DensityUtils.dip2px(24f);
        } else {
            width = DensityUtils.dip2px(102f);
            weight = 0f;
        }

        for (int i = 0; i < 4; i++) {
            View view = mOperationViews.get(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.weight = weight;
            if (i != firstVisibleViewIndex) {
                layoutParams.leftMargin = margin;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the host only when it is an AppCompatActivity and null otherwise; onBind hands the
     * result to both thumb helpers and skips observer registration when it is null.
     */
    private LifecycleOwner getLifecycleOwner() {
        Context context = itemView.getContext();
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        }
        return null;
    }

    private PayFeeData generatePayFeeDataFromCard(Card card) {
        return null;
    }

    /**
     * True only for a VideoCard whose from field equals "iqiyi_video" exactly; onBind hides the
     * dislike button for such cards.
     */
    private boolean isIQiYi(Card card) {
        if (card instanceof VideoCard) {
            VideoCard videoCard = (VideoCard) card;
            return TextUtils.equals("iqiyi_video", videoCard.from);
        }
        return false;
    }

    /**
     * Must run after every button's visibility is final, because it reads those visibilities. The
     * order is fixed: reward, thumb, dislike, two shares, then the third share button only while
     * fewer than five are shown. Example: with all five first buttons visible, the third share
     * button is hidden, the share labels are hidden, reward/thumb/dislike get weight 2, the two
     * shares get weight 1, and each gets a 6dp gap except the last.
     */
    private void newConfigLayoutParamsForReward() {
        mOperationViews.clear();
        int showTabNum = 0;
        if (mBtnReward.getVisibility() == View.VISIBLE) {
            mOperationViews.add(mBtnReward);
            showTabNum++;
        }
        if (mThumbArea.getVisibility() == View.VISIBLE) {
            mOperationViews.add(mThumbArea);
            showTabNum++;
        }
        if (mBtnAccuseContent.getVisibility() == View.VISIBLE) {
            mOperationViews.add(mBtnAccuseContent);
            showTabNum++;
        }
        if (mBtnShareWechat.getVisibility() == View.VISIBLE) {
            mOperationViews.add(mBtnShareWechat);
            showTabNum++;
        }
        if (mBtnShareMoments.getVisibility() == View.VISIBLE) {
            mOperationViews.add(mBtnShareMoments);
            showTabNum++;
        }
        // Five buttons is the cap, so the sixth button is dropped instead of squeezing the row
        // further.
        if (showTabNum == 5) {
            mBtnShareWeibo.setVisibility(View.GONE);
        } else {
            if (mBtnShareWeibo.getVisibility() == View.VISIBLE) {
                mOperationViews.add(mBtnShareWeibo);
                showTabNum++;
            }
        }
        // At five buttons, the three share labels are hidden so that the share buttons fit on
        // narrower slots.
        if (showTabNum == 5) {
            mWeChatTxt.setVisibility(View.GONE);
            mMomentsTxt.setVisibility(View.GONE);
            mWeiboTxt.setVisibility(View.GONE);
        }
        int margin = DensityUtils.dip2px(6f);
        float weight = 1.0f;
        for (int i = 0; i < mOperationViews.size(); i++) {
            View view = mOperationViews.get(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = weight;
            if (showTabNum == 5 && (view == mBtnReward || view == mThumbArea || view == mBtnAccuseContent)) {
                layoutParams.weight = weight + 1.0f;
            }
            // Only the last view gets no right margin, so the gaps sit between buttons and the row
            // ends flush.
            layoutParams.rightMargin = i == mOperationViews.size() - 1 ? 0 : margin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null payload shows an error toast and stops. A non-Activity context does nothing.
     * Otherwise PayFeeActivity is started, and a report is sent whose channel name stays null when
     * no channel matches channelFromId.
     */
    private void reward(PayFeeData data) {
        if (data == null) {
            ToastUtil.showMessage("出错了，无法获得打赏数据~", false);
            return;
        }

        final Context context = itemView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putSerializable("pay_fee_data", data);
        final Activity activity = (Activity) context;
        Intent intent = new Intent(activity, PayFeeActivity.class);
        intent.putExtras(extras);
        activity.startActivity(intent);

        String name = null;
        final Channel channel = ChannelManager.getInstance().getChannelByFromId(mCard.channelFromId);
        if (channel != null) {
            name = channel.name;
        }
        new ReportEvent.Builder(30)
                .page(145)
                .contentType(34)
                .docId(mCard.docid)
                .channelId(mCard.channelId)
                .channelFromId(mCard.channelFromId)
                .channelName(name)
                .submit();
    }

    /**
     * Debounces taps: a tap at 1000 ms is accepted, and a tap at 1500 ms is dropped because 500 is
     * not over 800. The timestamp is updated before the context check, so a rejected non-Activity
     * context still starts the 800 ms window.
     */
    private void shareTo(ShareItem shareItem) {
        long now = System.currentTimeMillis();
        if (now - mLastShareTime > 800) {
            mLastShareTime = now;
            Context context = itemView.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            final Channel channel = ChannelManager.getInstance().getChannelByFromId(mCard.channelFromId);
            int pageId = 0;
            if (activity instanceof HipuBaseAppCompatActivity) {
                pageId = ((PageEnumProvider) activity).getPageEnumId();
            }

            int mSourceType = 0;
            if (activity instanceof NewsActivity) {
                mSourceType = ((NewsActivity) activity).getSourceType();
            }

            // The share payload is built from the bound card and its channel, and the channel may
            // be null when no channel matches channelFromId.
            BaseCardShareDataAdapter shareData = BaseCardShareDataAdapter.create(this.mCard, channel);

            // Three source-type values from the host NewsActivity mark the share as coming from a
            // push.
            if (mSourceType == 11 || mSourceType == 17 || mSourceType == 16) {
                shareData.setFromPush(true);
            }

            AnalyticsReporter.reportShareCard(shareData.getActionMethod(), shareItem.convert2SocialMedia(), pageId, 115, null, null);
            YdSocialMedia socialMedia = shareItem.convert2YdSocialMedia();
            // Targets other than WEIBO that map to a YdSocialMedia go through ShareManager, and
            // WEIBO opens the editor activity. An item that is neither does not share, but it is
            // still reported below.
            if (socialMedia != null && shareItem != ShareItem.WEIBO) {
                // 分享新闻到微信或朋友圈时，在链接中加入邀请码
                if (SettingsUtil.isInvitationCodeEnabled() && this.mCard instanceof News && (socialMedia == YdSocialMedia.WEIXIN || socialMedia == YdSocialMedia.PENGYOUQUAN)) {
                    // 设置禁止分享小程序
                    shareData.setForbitMiniProgram(true);
                    // 设置拦截器，进行邀请码的拼接
                    shareData.setShareDataInterceptor(new IShareDataInterceptor() {
                        @Override
                        public String getDocUrl(String docUrl) {
                            // Adds invitation_code as a query parameter to the document URL,
                            // leaving existing parameters in place; a URL ending in ?id=1 becomes
                            // ?id=1&invitation_code= followed by the code.
                            return Uri.parse(docUrl).buildUpon().appendQueryParameter("invitation_code", SettingsUtil.getInvitationCode()).build().toString();
                        }
                    });
                }

                ShareManager.getInstance().share(activity, shareData, socialMedia, new WeixinListenerHolder(activity, shareData, socialMedia, false));
            } else if (shareItem == ShareItem.WEIBO) {
                Intent intent = new Intent(activity, WeiboEditActivity.class);
                intent.putExtra("target", 0);
                intent.putExtra("shareData", shareData);
                activity.startActivity(intent);
                activity.overridePendingTransition(2130772038, 2130772050);
            }
            // The impression id falls back to an empty string when no card is bound.
            ShareReporter.reportShare(shareData, mCard == null ? "" : mCard.impId, mSourceType, "newsContentView", shareItem.getName());
        }
    }

    /**
     * Opens DislikeActivity for a result with request code 202, so the host activity receives the
     * outcome in onActivityResult. The analytics report is sent only when the host is a
     * HipuBasedCommentActivity.
     */
    private void showDisLikeContent() {
        final Context context = itemView.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, DislikeActivity.class);
            intent.putExtra("docid", this.mCard.id);
            intent.putExtra("channelid", this.mCard.channelId);
            intent.putExtra("source_type", mSourceType);
            intent.putExtra("pushId", mPushId);
            intent.putExtra("feedback_at_bottom", false);
            Bundle extraData = new Bundle();
            extraData.putSerializable("card", this.mCard);
            intent.putExtras(extraData);
            activity.startActivityForResult(intent, 202);

            if (context instanceof HipuBasedCommentActivity) {
                ReportEvent.Builder builder = new ReportEvent.Builder(3054)
                        .contentType(34)
                        .docId(this.mCard.id);
                if (isFromPush) {
                    ContentValues values = new ContentValues();
                    values.put("click_source", "from_push");
                    builder.extras(values);
                }
                builder.submit();
            }
            EventTracker.trackEvent(itemView.getContext(), "clickDislikeInDoc");
        }
    }

    /**
     * Clicked text gets one fixed colour. Otherwise ThemeManager's night-mode flag chooses between
     * the night and day colours, so the colour is right after a theme switch as long as the holder
     * is rebound.
     */
    private void updateTextViewColor(TextView textView, boolean clicked) {
        textView.setTextColor(clicked ?
                itemView.getResources().getColor(2131100712) :
                ThemeManager.getInstance().isNightMode() ? itemView.getResources().getColor(2131100073) :
                        itemView.getResources().getColor(2131100070));
    }

    /**
     * Runs after a thumb-up is handled. The label colour follows the card's new isUp, and
     * actionSrc is copied from a NewsActivity host before reporting so that the report carries it.
     */
    @Override
    public void interceptAfterThumbUp() {
        updateTextViewColor(mImgThumbUp.getTextView(), mCard.isUp);
        if (mThumbUpActionHelper != null) {
            if (itemView.getContext() instanceof NewsActivity) {
                mThumbUpActionHelper.actionSrc = ((NewsActivity) itemView.getContext()).getActionSrc();
            }
            mThumbUpActionHelper.reportThumbUpDoc(this.mCard);
        }
    }

    /**
     * Applies the same review checks as adjustCardStatus to the thumb-up path: it returns true
     * after the toast for a failed or not-yet-passed review. It returns false otherwise, including
     * for any card that is not an IReviewState.
     */
    @Override
    public boolean interceptBeforeThumbUp() {
        if (mCard instanceof IReviewState) {
            IReviewState reviewState = (IReviewState) mCard;
            if (reviewState.isReviewFailed()) {
                ToastUtil.showMessageRes(2131822236, false);
                return true;
            }
            if (!reviewState.isPassReview()) {
                ToastUtil.showMessageRes(2131822238, false);
                return true;
            }
        }
        return false;
    }

    /**
     * 投诉成功
     */
    public void onAccuseSuccess() {
        // Public hook for the host; it swaps the dislike icon and label colour to their success
        // look until the next bind.
        mTvAccuseContent.addStableAttrs(2L);
        mImgAccuseContent.addStableAttrs(512L);
        mImgAccuseContent.setImageResource(2131232574);
        mTvAccuseContent.setTextColor(itemView.getResources().getColor(2131099674));
    }

    /**
     * mCard must be assigned first, because both thumb helpers and every visibility check below
     * read it.
     */
    public void onBind(@NonNull final Card card, boolean isFromPush) {
        mCard = card;
        mThumbUpActionHelper.setLifecycleOwner(getLifecycleOwner());
        mThumbUpActionHelper.setIsFromPush(isFromPush);
        mThumbUpActionHelper.setPageId(mPageId);
        mThumbUpWithLottie.bindData(mCard, mCard.channelId, 0, getLifecycleOwner());
        this.isFromPush = isFromPush;

        // && binds tighter than ||, so the thumb area is hidden for an audio card, for a
        // government ContentCard, or for any card with thumb-ups disabled.
        if (mCard instanceof XimaAudioCard || mCard instanceof ContentCard && ((ContentCard) mCard).isGov || mCard.isDisableThumbups) {
            mThumbArea.setVisibility(View.GONE);
        } else {
            mThumbArea.setVisibility(View.VISIBLE);
        }

        // Vertical padding follows the dislike button: 6dp top and bottom when it is hidden, and
        // 24dp top with 20dp bottom when it is shown.
        if (mCard instanceof VideoLiveCard || isIQiYi(mCard)) {
            mBtnAccuseContent.setVisibility(View.GONE);
            itemView.setPadding(itemView.getPaddingLeft(), DensityUtils.dip2px(6f), itemView.getPaddingRight(), DensityUtils.dip2px(6f));
        } else {
            mBtnAccuseContent.setVisibility(View.VISIBLE);
            itemView.setPadding(itemView.getPaddingLeft(), DensityUtils.dip2px(24f), itemView.getPaddingRight(), DensityUtils.dip2px(20f));
        }

        if (mCard instanceof ContentCard) {
            if (((ContentCard) mCard).isGov || mCard.isDisableThumbups || mCard.b_political) {
                mBtnAccuseContent.setVisibility(View.GONE);
            } else {
                // The local DB can know of a thumb-up that the card data lacks. The isUp guard
                // keeps the count from growing on rebinds: up=10 becomes 11 once, and a later bind
                // sees isUp and leaves 11.
                if (HipuDBUtil.getThumbValue(mCard.id) == HipuDBUtil.ThumbValue.THUMB_UP) {
                    if (!mCard.isUp) {
                        mCard.isUp = true;
                        mCard.up += 1;
                    }
                }
                updateTextViewColor(mImgThumbUp.getTextView(), mCard.isUp);
            }
        }

        // This check can only hide the button: a dislike button already hidden above stays hidden
        // whatever newsFeedBackFobidden says.
        if ((mCard != null) && (mBtnAccuseContent.getVisibility() == View.VISIBLE)) {
            mBtnAccuseContent.setVisibility(mCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE);
        }

        // Both share buttons stay hidden until the card passes review.
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            mBtnShareWechat.setVisibility(View.GONE);
            mBtnShareMoments.setVisibility(View.GONE);
        } else {
            mBtnShareWechat.setVisibility(View.VISIBLE);
            mBtnShareMoments.setVisibility(View.VISIBLE);
        }
        // The same observer added again to the same LifecycleRegistry is ignored, so rebinding
        // does not stack registrations. A newly added observer is brought up to the current state,
        // which delivers ON_CREATE and registers on EventBus.
        if (getLifecycleOwner() != null) {
            getLifecycleOwner().getLifecycle().addObserver(this);
        }
        mPayFeeData = generatePayFeeDataFromCard(mCard);
        if (mPayFeeData != null) {
            mBtnReward.setVisibility(View.VISIBLE);

            String name = null;
            final Channel channel = ChannelManager.getInstance().getChannelByFromId(mCard.channelFromId);
            if (channel != null) {
                name = channel.name;
            }
            new ReportEvent.Builder(2501)
                    .page(145)
                    .contentType(34)
                    .docId(mCard.docid)
                    .channelId(mCard.channelId)
                    .channelFromId(mCard.channelFromId)
                    .channelName(name)
                    .submit();
        } else {
            mBtnReward.setVisibility(View.GONE);
        }

        // The third share button counts toward the layout only when the app with this package name
        // is installed.
        final boolean isWeiboInstalled = AppUtils.isAppInstalled("com.sina.weibo");
        mBtnShareWeibo.setVisibility(isWeiboInstalled ? View.VISIBLE : View.GONE);
        newConfigLayoutParamsForReward();
        mBtnShareWeibo.setVisibility(mCard.getPageType() == Card.PageType.News ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The review gate runs before the dispatch for every button, so a blocked card shows one
        // toast and nothing else happens.
        boolean shouldDoAction = true;
        if (mCard instanceof IReviewState) {
            IReviewState reviewState = (IReviewState) mCard;
            shouldDoAction = adjustCardStatus(v, reviewState.isReviewFailed(), reviewState.isPassReview());
        }
        if (!shouldDoAction) {
            return;
        }
        switch (v.getId()) {
            case R.id.operation_reward:
                reward(mPayFeeData);
                break;
            case R.id.operation_accuse_content:
                showDisLikeContent();
                break;
            case R.id.operation_share_wechat:
                shareTo(ShareItem.WECHAT);
                break;
            case R.id.operation_share_moments:
                shareTo(ShareItem.MOMENTS);
                break;
            case R.id.operation_share_weibo:
                shareTo(ShareItem.WEIBO);
                break;
            default:
                break;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // EventBus rejects a second register of the same subscriber, so the isRegistered check
        // keeps repeated lifecycle callbacks safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Unregistering on ON_DESTROY stops events from reaching a holder whose activity is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the card fields and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final IBaseEvent baseEvent) {
        if (baseEvent instanceof ThumbUpEvent) {
            ThumbUpEvent event = (ThumbUpEvent) baseEvent;
            // skip events sent by this card's own thumb-up helper
            if (!event.isFromSender(mThumbUpWithLottie.hashCode()) && TextUtils.equals(event.getDocId(), mCard.id)) {
                // Another holder changed the thumb state for the same document, so the card is
                // brought in line and rebound. The label is then recoloured; the thumb-up was
                // already reported by the holder that handled it.
                mCard.isUp = event.isUp();
                mCard.up = event.getUpCount();
                mThumbUpWithLottie.bindData(mCard, mCard.channelId, 0, getLifecycleOwner());
                updateTextViewColor(mImgThumbUp.getTextView(), mCard.isUp);
            }
        }
    }
}
