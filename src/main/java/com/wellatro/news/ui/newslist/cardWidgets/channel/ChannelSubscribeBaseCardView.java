/*
 * Base view for channel subscription cards on the search result page. setItemData stores the card
 * and its channel, calls the subclass's showItemData, and posts a ChannelRefreshEvent. Book and
 * delete requests go to ChannelManager, and their result listeners call the subclass's
 * onActionStart, onActionSuccess and onActionFail hooks, show toasts and post a
 * ChannelStatusEvent. Most actions do nothing unless the Context is a SearchResultPageActivity and
 * mChannel is set. Sharing builds a ShareFragment and fetches the share image on a background
 * task.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelRefreshEvent;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ImageDownloader;
import unnamed.ReportEvent;
import unnamed.StorageUtils;
import unnamed.ToastUtil;

public abstract class ChannelSubscribeBaseCardView extends YdRelativeLayout implements View.OnClickListener {
    public static final String TAG = ChannelSubscribeBaseCardView.class.getSimpleName();
    public Channel mChannel;
    public ChannelSubscribeCard mCard;
    public Context mContext;
    /**
     * Starts at 1 and is replaced in init by the page's source type. The value 26 is the push
     * case: it loads mPushMeta, enables the push-subscribe report and sets setFromPush on the
     * share adapter.
     */
    public int mSourceType = 1;
    public PushMeta mPushMeta;
    /**
     * Shared result handler for booking. A resultCode of 0 with a non-null channel runs
     * onActionSuccess, then afterBookSuccess, then jumps to the channel. A success with a null
     * channel returns before any hook runs. Failures call onActionFail and then show a toast
     * chosen by code: 700 shows showErrorToast(700), 5 shows nothing, and a code such as 3 shows
     * the generic failure toast.
     */
    private final ChannelManager.ChannelBookListener mBookListener = new ChannelManager.ChannelBookListener() {
        @Override
        public void onChannelBookResult(int resultCode, Channel channel) {
            if (mContext instanceof SearchResultPageActivity && mChannel != null) {
                final SearchResultPageActivity searchResultPageActivity = (SearchResultPageActivity) mContext;

                if (resultCode == 0) {
                    if (channel == null) {
                        return;
                    }
                    onActionSuccess();
                    afterBookSuccess(channel);
                    ChannelJumpHelper.jump(searchResultPageActivity, channel, null);
                } else {
                    onActionFail();
                    if (resultCode > 699) {
                        ToastUtil.showErrorToast(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showToast(2131820940, false);
                    }
                }
                ChannelManager.getInstance().isChannelBooked(channel);
            }
        }
    };

    public ChannelSubscribeBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public ChannelSubscribeBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Puts the subclass into its loading state and starts the booking, with the page's group ids
     * and a "channel_news_list" source; the anonymous listener only forwards to mBookListener. The
     * action is reported right away rather than after the result: actionId 1020 from the search
     * result view, or 300 when the page came from a web view, with actionSrc matching the tracked
     * event.
     */
    private void actionBook(final Channel channel) {
        if (mContext instanceof SearchResultPageActivity && mChannel != null) {
            final SearchResultPageActivity searchResultPageActivity = (SearchResultPageActivity) mContext;
            onActionStart();
            ChannelManager.getInstance().bookChannel(searchResultPageActivity.currentGroupId, channel, "channel_news_list",
                    ChannelManager.getInstance().getGroupId(searchResultPageActivity.currentGroupFromId), new ChannelManager.ChannelBookListener() {
                        @Override
                        public void onChannelBookResult(int resultCode, Channel channel) {
                            mBookListener.onChannelBookResult(resultCode, channel);
                        }
                    });
            Card card = new Card();
            card.groupFromId = searchResultPageActivity.currentGroupFromId;
            card.groupId = searchResultPageActivity.currentGroupId;
            ContentValues contentValues = new ContentValues();
            int actionId = 1020;
            if (searchResultPageActivity.mbFromWebView) {
                contentValues.put("actionSrc", "webViewDiscover");
                actionId = 300;
                EventTracker.trackEventWithParam(AppContext.get(), "createChannel", "actionSrc", "webViewDiscover");
            } else {
                contentValues.put("actionSrc", "searchResultView");
                EventTracker.trackEventWithParam(AppContext.get(), "createChannel", "actionSrc", "searchResultView");
            }

            AnalyticsReporter.reportAction(searchResultPageActivity.getPageEnumId(), actionId, channel, card, null, null, contentValues);
        }
    }

    /**
     * The cast assumes a SearchResultPageActivity context, which onDeleteChannel checks before
     * calling. Result codes are handled as for booking, and the success toast and
     * afterDeleteSuccess run only when channel is non-null.
     */
    private void actionDelete(final Channel channel) {
        SearchResultPageActivity searchResultPageActivity = (SearchResultPageActivity) mContext;
        onActionStart();

        ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.ChannelDeleteListener() {
            @Override
            public void onChannelDelete(int resultCode) {
                if (resultCode == 0) {
                    onActionSuccess();
                    if (channel != null) {
                        afterDeleteSuccess(channel);
                        ToastUtil.showToast(2131820967, true);
                    } else {
                        return;
                    }
                } else {
                    onActionFail();
                    if (resultCode > 699) {
                        ToastUtil.showErrorToast(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showToast(2131820966, false);
                    }
                }
            }
        });
    }

    /**
     * Returns null outside the search page, without a channel, or when encoding fails; otherwise
     * it always returns a fragment, whether or not an image was found. The image preference is
     * adShareLogo, then adImage, then image. Only the plain channel image is rewritten onto the
     * image-service prefix: a value starting with "http" is URL-encoded whole, and any other value
     * is appended as is. Ad images are used unchanged.
     */
    private ShareFragment getShareFragment() {
        String shareImage = null;
        boolean shareLogoFromAd = false;
        if (!(mContext instanceof SearchResultPageActivity) || mChannel == null) {
            return null;
        }

        if (!TextUtils.isEmpty(mChannel.image) || (!TextUtils.isEmpty(mChannel.adImage) || !TextUtils.isEmpty(mChannel.adShareLogo))) {
            String image = mChannel.image;
            if (!TextUtils.isEmpty(mChannel.adShareLogo)) {
                image = mChannel.adShareLogo;
                shareLogoFromAd = true;
            } else if (!TextUtils.isEmpty(mChannel.adImage)) {
                image = mChannel.adImage;
                shareLogoFromAd = true;
            }
            if (!StorageUtils.isEmpty(image) && !shareLogoFromAd) {
                if (image.startsWith("http")) {
                    try {
                        shareImage = "http://i3.media.example/image/" + URLEncoder.encode(image, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    shareImage = "http://i3.media.example/image/" + image;
                }
            } else {
                shareImage = image;
            }
            final String imgUrl = shareImage;
            // The download runs in the background and only when the cached file is missing, so the
            // fragment is built without waiting for it.
            final String fileName = StorageUtils.getCachePath(imgUrl, 3, null);
            AsyncTaskHelper.execute(new Runnable() {
                @Override
                public void run() {
                    File file = new File(fileName);
                    if (!file.exists()) {
                        new ImageDownloader().download(imgUrl, fileName, false);
                    }
                }
            });
        }
        boolean isFromPush = (mSourceType == 26);
        BaseShareDataAdapter adapter = new ChannelShareDataAdapter(mChannel);
        adapter.setFromPush(isFromPush);
        BaseBottomSheetDialogFragment shareFragment = ShareFragment.newInstance(
                new ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(adapter)
                        .setActionSrc("PageContentList")
        );
        return (ShareFragment) shareFragment;
    }

    /**
     * The source type and push meta are read before initWidget, so subclass widget setup already
     * sees them.
     */
    private void init(Context context) {
        mContext = context;
        if (mContext instanceof SearchResultPageActivity) {
            mSourceType = ((SearchResultPageActivity) mContext).getSourceType();
            if (mSourceType == 26) {
                mPushMeta = ((SearchResultPageActivity) mContext).getPushMeta();
            }
        }
        initWidget();
    }

    /**
     * Push reporting happens only for source type 26 with push meta present. The server-assigned
     * id is copied onto mChannel, shareId is filled only when it was missing, and the
     * ChannelStatusEvent (booked = true) is posted only when the returned channel has an id.
     */
    public void afterBookSuccess(Channel channel) {
        if (mContext instanceof SearchResultPageActivity && mChannel != null) {
            final SearchResultPageActivity searchResultPageActivity = (SearchResultPageActivity) mContext;

            if (mSourceType == 26 && mPushMeta != null) {
                AnalyticsReporter.reportPushSubscribe(searchResultPageActivity.getPageEnumId(),
                        mChannel, mPushMeta, ClickUtil2.getClickId());
                EventTracker.trackEvent(AppContext.get(), "SubscribePushChannel");
            }
            if (!TextUtils.isEmpty(channel.id)) {
                mChannel.id = channel.id;
                if (mChannel.shareId == null && channel.shareId != null) {
                    mChannel.shareId = channel.shareId;
                }
                ChannelStatusEvent mEvent2 = new ChannelStatusEvent(channel.id, channel.name, true);
                EventBus.getDefault().post(mEvent2);
            }
        }
    }

    public void afterDeleteSuccess(Channel channel) {
    }

    public abstract void initWidget();

    /**
     * An already booked channel is a no-op. After starting the booking, the page's
     * mShowBookShareDialogDone flag is cleared.
     */
    public void onBookChannel(View v) {
        if (mContext instanceof SearchResultPageActivity && mChannel != null) {
            final boolean isBooked = ChannelManager.getInstance().isChannelBooked(mChannel);
            if (isBooked) return;
            SearchResultPageActivity searchResultPageActivity = (SearchResultPageActivity) mContext;
            actionBook(mChannel);
            searchResultPageActivity.mShowBookShareDialogDone = false;
        }

    }

    /**
     * Only a channel the manager reports as booked is deleted, so repeated taps on an unbooked
     * card do nothing.
     */
    public void onDeleteChannel(View v) {
        if (mContext instanceof SearchResultPageActivity && mChannel != null) {
            boolean isBooked = ChannelManager.getInstance().isChannelBooked(mChannel);
            if (!isBooked) return;
            actionDelete(mChannel);
        }
    }

    /**
     * Requires a FragmentActivity to host the dialog; getShareFragment further narrows this to the
     * search result page.
     */
    public void onShareChannel() {
        if (!(mContext instanceof FragmentActivity)) {
            return;
        }
        final BaseBottomSheetDialogFragment dlg = getShareFragment();
        if (dlg != null) {
            dlg.show(((FragmentActivity) mContext).getSupportFragmentManager(), null);
        }
    }

    public abstract void onActionStart();

    public abstract void onActionSuccess();

    public abstract void onActionFail();

    public abstract void showItemData();

    /**
     * mChannel is dereferenced without a check, so this must only be called after a bind with a
     * channel. impId falls back to "" when no card is set.
     */
    public void sendLaunchToChannelLog() {
        final String sessionId = ChannelState.getInstance().sessionId;
        String userId = ChannelState.getInstance().userId;
        String impId = "";
        if (mCard != null) {
            impId = mCard.impId;
        }

        new ReportEvent.Builder(801)
                .setSubType(38)
                .setActionId(1020)
                .setChannelFromId(mChannel.fromId)
                .setChannelId(mChannel.id)
                .setChannelName(mChannel.name)
                .setSessionId(sessionId)
                .setUserId(userId)
                .setImpId(impId)
                .report();
    }

    /**
     * Non-subscription cards are ignored. mCard is replaced even when its channel is null, but in
     * that case neither showItemData nor the refresh event runs. Every successful bind posts one
     * ChannelRefreshEvent(2).
     */
    public void setItemData(@NonNull Card card, int i) {
        if (!(card instanceof ChannelSubscribeCard)) {
            return;
        }
        mCard = (ChannelSubscribeCard) card;
        mChannel = mCard.channel;

        if (mChannel == null) {
            return;
        }
        showItemData();
        ChannelRefreshEvent event = new ChannelRefreshEvent(2);
        EventBus.getDefault().post(event);
    }
}
