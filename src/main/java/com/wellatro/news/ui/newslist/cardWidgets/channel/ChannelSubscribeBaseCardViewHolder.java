/*
 * Handles subscribing, unsubscribing and sharing a channel from a list card, and acts only when
 * the host is a SearchResultPageActivity and a channel is bound. onBindViewHolder stores the card
 * and its channel, then asks the subclass to draw them through showItemData. Subclasses send
 * button clicks to onBookChannel or onDeleteChannel, which check ChannelManager's booked state
 * before calling actionBook or actionDelete. Those call onActionStart before the asynchronous
 * request and onActionSuccess or onActionFail from its result, so the subclass drives the button's
 * display. A successful book also copies the server id into mChannel and posts a
 * ChannelStatusEvent on EventBus.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelJumpHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.CardBindEvent;
import unnamed.FileDownloader;

/**
 * 基类，用于新闻频道订阅样式，搜索结果页面等使用到的频道关注控件
 * 参考{@link ChannelSubscribeCardViewHolder}使用方法
 *
 */
public abstract class ChannelSubscribeBaseCardViewHolder extends BaseItemViewHolderWithExtraData<ChannelSubscribeCard, IActionHelper<ChannelSubscribeCard>> implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    public final static String TAG = ChannelSubscribeBaseCardView.class.getSimpleName();
    /**
     * Set from the card on each bind; subclasses may replace mChannel with ChannelManager's stored
     * instance. The book, delete and share paths do nothing while mChannel is null.
     */
    public ChannelSubscribeCard mCard;
    public Channel mChannel;
    /**
     * Becomes true on the first tryShowLocalDaoliuDialog call and is never reset in this class.
     */
    private boolean hasShowLoalDaoliuDialog;
    /**
     * Shared handler for booking results, where code 0 means success. A success with a null
     * channel returns before onActionSuccess, so no success hook or event follows. The host and
     * mChannel are checked again when the result arrives.
     */
    private final ChannelManager.BookListener mBookListener = new ChannelManager.BookListener() {
        @Override
        public void onChannelBookResult(int result, Channel channel) {
            if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
                SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
                if (result == 0) {
                    if (channel == null) {
                        return;
                    }
                    onActionSuccess();
                    afterBookSuccess(channel);
                    ChannelJumpHelper.handleBooked(activity, channel, null);
                } else {
                    onActionFail();
                    // Failure codes above 699 go to showErrorCode, code 5 shows no toast, and any
                    // other code shows the generic failure. For example, 700 shows error 700,
                    // while 3 shows subscribe_channel_fail.
                    if (result > 699) {
                        ToastUtil.showErrorCode(result);
                    } else if (result != 5) {
                        ToastUtil.showToast(R.string.subscribe_channel_fail, false);
                    }
                }
                ChannelManager.getInstance().isBooked(channel);
            }
        }
    };

    public ChannelSubscribeBaseCardViewHolder(ViewGroup parentView, int layoutId) {
        super(parentView, layoutId, null);
    }

    private void actionBook(final Channel channel) {
        if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
            onActionStart();
            // onActionStart runs first so the button shows loading before the asynchronous call.
            // The call gets the activity's current group id, the source label channel_news_list
            // and the group looked up by currentGroupFromId, and it forwards its result to
            // mBookListener.
            ChannelManager.getInstance().bookChannel(activity.currentGroupId, channel, "channel_news_list", ChannelManager.getInstance().getGroupByFromId(activity.currentGroupFromId), new ChannelManager.BookListener() {
                @Override
                public void onChannelBookResult(int result, Channel channel) {
                    mBookListener.onChannelBookResult(result, channel);
                }
            });
            // This Card only carries the activity's group ids into the analytics report below.
            Card card = new Card();
            card.groupFromId = activity.currentGroupFromId;
            card.groupId = activity.currentGroupId;
            ContentValues contentValues = new ContentValues();
            // The action id defaults to 1020 and becomes 300 when the page was opened from a web
            // view. The same actionSrc label goes into the report's ContentValues and to
            // EventTracker.
            int actionGdId = 1020;
            if (activity.mbFromWebView) {
                contentValues.put("actionSrc", "webViewDiscover");
                EventTracker.onEventWithParam(AppContext.get(), "createChannel", "actionSrc", "webViewDiscover");
                actionGdId = 300;
            } else {
                contentValues.put("actionSrc", "searchResultView");
                EventTracker.onEventWithParam(AppContext.get(), "createChannel", "actionSrc", "searchResultView");
            }
            AnalyticsReporter.reportBookChannel(activity.getPageEnumId(), actionGdId, channel, card, null, null, contentValues);
        }
    }

    private void actionDelete(final Channel channel) {
        // Unlike actionBook there is no host check here, so callers must ensure the context is a
        // SearchResultPageActivity, as onDeleteChannel does.
        SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
        onActionStart();
        ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.DeleteListener() {
            @Override
            public void onChannelDelete(int result) {
                // On success onActionSuccess runs before the null check, which tests the channel
                // passed in. afterDeleteSuccess and the toast need that channel to be non-null,
                // and error codes follow the same rules as booking.
                if (result == 0) {
                    onActionSuccess();
                    if (channel == null) {
                        return;
                    }
                    afterDeleteSuccess(channel);
                    ToastUtil.showToast(R.string.unsubscribe_channel_ok, true);
                } else {
                    onActionFail();
                    if (result > 699) {
                        ToastUtil.showErrorCode(result);
                    } else if (result != 5) {
                        ToastUtil.showToast(R.string.unsubscribe_channel_fail, false);
                    }
                }
            }
        });
    }

    /**
     * Returns null outside SearchResultPageActivity, without a channel, or when URL encoding
     * fails. Otherwise it returns a share dialog for mChannel and starts a background fetch of the
     * channel's image.
     */
    private ShareFragment getShareFragment() {
        if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
            boolean isFromPush;
            // Image priority is adShareLogo, then adImage, then image; an ad image is never
            // rewritten.
            if (!TextUtils.isEmpty(mChannel.image) || !TextUtils.isEmpty(mChannel.adImage) || !TextUtils.isEmpty(mChannel.adShareLogo)) {
                String imgUrl = mChannel.image;
                boolean isAdImg = false;
                if (!TextUtils.isEmpty(mChannel.adShareLogo)) {
                    imgUrl = mChannel.adShareLogo;
                    isAdImg = true;
                } else if (!TextUtils.isEmpty(mChannel.adImage)) {
                    imgUrl = mChannel.adImage;
                    isAdImg = true;
                }
                boolean isCached = StorageUtils.isCached(imgUrl);
                // A plain image that is not cached gets a fixed image-service prefix. An http URL
                // is percent-encoded first, and any other value is appended as is, so abc.jpg
                // becomes the prefix followed by abc.jpg.
                if (!isCached && !isAdImg) {
                    if (imgUrl.startsWith("http")) {
                        try {
                            String imageC2 = "http://i3.go2yd.com/image/" + URLEncoder.encode(imgUrl, "utf-8");
                            imgUrl = imageC2;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return null;
                        }
                    } else {
                        imgUrl = "http://i3.go2yd.com/image/" + imgUrl;
                    }
                }
                // The cache path is derived from the final URL, and the worker thread downloads
                // only when that file is missing. The dialog is built without waiting for the
                // download.
                final String fileName = StorageUtils.getCachePath(imgUrl, 3, null);
                final String finalImgUrl = imgUrl;
                AsyncTaskHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        File f = new File(fileName);
                        if (!f.exists()) {
                            FileDownloader downloader = new FileDownloader();
                            downloader.download(finalImgUrl, fileName, false);
                        }
                    }
                });
            }
            // The share adapter is flagged as from push only when the refresh source type is 26.
            isFromPush = relatedData.refreshData.sourceType == 26;
            BaseShareDataAdapter channelShareDataAdapter = new ChannelShareDataAdapter(mChannel);
            channelShareDataAdapter.setFromPush(isFromPush);
            return ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                    .setShareDataAdapter(channelShareDataAdapter)
                    .setActionSrc("PageContentList"));
        }
        return null;
    }

    private void tryShowLocalDaoliuDialog() {
        if (hasShowLoalDaoliuDialog) {
            return;
        }
        hasShowLoalDaoliuDialog = true;
    }

    /**
     * A push channel subscription is reported only when the source type is 26 and pushMeta exists.
     * A non-empty id from the result is copied into mChannel, and its shareId fills only a missing
     * one. A ChannelStatusEvent marked subscribed is then posted; an empty id skips the copy and
     * the event.
     */
    public void afterBookSuccess(Channel channel) {
        if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
            SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
            PushMeta pushMeta = relatedData.refreshData.pushMeta;
            if (relatedData.refreshData.sourceType == 26 && pushMeta != null) {
                // 频道关注埋点
                AnalyticsReporter.reportBookPushChannel(activity.getPageEnumId(), mChannel, pushMeta, ClickUtil2.getActionSource());
                EventTracker.onEvent(AppContext.get(), "SubscribePushChannel");
            }
            if (!TextUtils.isEmpty(channel.id)) {
                mChannel.id = channel.id;
                if (mChannel.shareId == null && channel.shareId != null) {
                    mChannel.shareId = channel.shareId;
                }
                // 发送订阅频道广播
                EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, true));
            }
        }
    }

    /**
     * Hook run after a successful delete with a non-null channel; it does nothing here.
     */
    public void afterDeleteSuccess(Channel channel) {}

    /**
     * 订阅频道
     */
    public void onBookChannel(View view) {
        if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
            // An already-booked channel returns here, so a repeat tap sends no second request.
            if (ChannelManager.getInstance().isBooked(mChannel)) {
                return;
            }
            SearchResultPageActivity activity = (SearchResultPageActivity) getContext();
            actionBook(mChannel);
            // The activity's mShowBookShareDialogDone flag is cleared after the book request
            // starts.
            activity.mShowBookShareDialogDone = false;
        }
    }

    /**
     * 取消关注频道
     */
    public void onDeleteChannel(View view) {
        if (getContext() instanceof SearchResultPageActivity && mChannel != null) {
            // Only a booked channel is deleted; otherwise the call does nothing.
            if (!ChannelManager.getInstance().isBooked(mChannel)) {
                return;
            }
            actionDelete(mChannel);
        }
    }

    /**
     * actionBook and actionDelete call onActionStart before the request and then one of
     * onActionSuccess or onActionFail from its result. The exception is a book success with a null
     * channel, which calls neither.
     */
    public abstract void onActionFail();

    public abstract void onActionStart();

    public abstract void onActionSuccess();

    /**
     * 分享频道
     */
    public void onShareChannel() {
        // Showing the dialog needs a FragmentActivity's support fragment manager. getShareFragment
        // still returns null unless the host is a SearchResultPageActivity with a channel.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        BaseBottomSheetDialogFragment createTopicFragment = getShareFragment();
        if (createTopicFragment != null) {
            createTopicFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    /**
     * Logs a channel-launch event (801, page 38, action 1020) with the source channel data from
     * ChannelState. impId stays empty when no card is bound, and mChannel must be non-null here.
     */
    public void sendLaunchToChannelLog() {
        String channelSource = ChannelState.getInstance().channelSource;
        String channelFromId = ChannelState.getInstance().channelFromId;
        String impid = "";
        if (mCard != null) {
            impid = mCard.impId;
        }
        new ReportEvent.Builder(801)
                .pageId(38)
                .actionId(1020)
                .fromId(mChannel.fromId)
                .channelId(mChannel.id)
                .channelName(mChannel.name)
                .srcChannelSource(channelSource)
                .srcChannelFromId(channelFromId)
                .impId(impid)
                .send();
    }

    /**
     * The progress button calls these according to its selected state; subclasses map the selected
     * click to delete and the unselected click to book.
     */
    @Override
    public abstract void onClickInSelectedState(View view);

    @Override
    public abstract void onClickInUnSelectedState(View view);

    @Override
    public void onBindViewHolder(ChannelSubscribeCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        mCard = data;
        mChannel = mCard.channel;
        // A card without a channel stops after storing mCard and mChannel, so showItemData, the
        // bind event and the dialog flag are skipped.
        if (mChannel == null) {
            return;
        }
        showItemData();
        // A CardBindEvent of type 2 is posted on every bind that has a channel.
        CardBindEvent messageEvent = new CardBindEvent(2);
        EventBus.getDefault().post(messageEvent);
        tryShowLocalDaoliuDialog();
    }

    public abstract void showItemData();
}
