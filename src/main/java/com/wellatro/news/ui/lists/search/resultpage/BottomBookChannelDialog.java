/*
 * A bottom panel on the search result page that lets the user subscribe to, or unsubscribe from,
 * the page's channel. When built it takes the channel, source type and push data from the hosting
 * SearchResultPageActivity, and it inflates nothing when hosted anywhere else. A click is routed
 * by the button's selected state. Subscribing and unsubscribing each put the button into loading
 * and hand the request to ChannelManager; the callback then shows success or failure and may show
 * a toast. While attached to a window it listens on EventBus for ChannelStatusEvent, and a
 * successful subscribe posts one.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import com.bytedance.sdk.openadsdk.R;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class BottomBookChannelDialog extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    /**
     * The channel shown and acted on. refreshChannel replaces it with the matching instance from
     * ChannelManager and passes it back to the host activity.
     */
    public Channel channel;
    public SearchResultPageActivity hostActivity;

    /**
     * Only filled when sourceType is 26, which is the same value onSubscribeSuccess checks before
     * it sends its push report.
     */
    public PushMeta pushMeta;
    public int sourceType;
    public YdTextView titleView;
    public YdProgressButton bookButton;
    public View bookArea;

    /**
     * Returns before inflating when the context is not a SearchResultPageActivity, which leaves
     * hostActivity and every view field null.
     */
    public final void init(Context context) {
        if (!(context instanceof SearchResultPageActivity)) {
            return;
        }
        hostActivity = (SearchResultPageActivity) context;
        sourceType = hostActivity.getSourceType();
        channel = hostActivity.getChannel();
        if (sourceType == 26) {
            pushMeta = hostActivity.getPushMeta();
        }
        LayoutInflater.from(context).inflate(R.layout.pager_book_channel_dialog, this);
        titleView = (YdTextView) findViewById(R.id.book_area_dialog_title);
        bookButton = (YdProgressButton) findViewById(R.id.book_button);
        bookArea = findViewById(R.id.book_area_dialog_subscribe_area);
        bookButton.setOnButtonClickListener(this);
        bookArea.setOnClickListener(this);
        // The first selected state follows ChannelManager's subscription state, and
        // refreshBookState repeats this check later.
        if (channel != null) {
            titleView.setText(channel.name);
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a second attach from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A selected button means subscribed, so a tap unsubscribes. If the button is null, the
        // tap falls through to subscribe, which returns at once because hostActivity is also null
        // then.
        if ((bookButton != null) && bookButton.getSelectedState()) {
            onUnsubscribeClick(v);
        } else {
            onSubscribeClick(v);
        }
    }

    public void onSubscribeClick(View v) {
        if (hostActivity == null) return;
        if (channel == null) return;
        // An already subscribed channel is ignored, so a repeated tap sends no second book
        // request.
        if (ChannelManager.getInstance().isSubscribed(channel)) return;

        subscribeChannel(channel);
        // The host's flag is reset as soon as the request goes out, before its result comes back.
        hostActivity.mShowBookShareDialogDone = false;
    }

    public void onUnsubscribeClick(View v) {
        if (channel == null) return;
        if (!ChannelManager.getInstance().isSubscribed(channel)) return;
        unsubscribeChannel(channel);
    }

    public static Channel getCurrentChannel(BottomBookChannelDialog dialog) {
        return dialog.channel;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any ChannelStatusEvent, including the one onSubscribeSuccess posts, first re-resolves the
     * channel and then resyncs the button, so the state check uses the refreshed instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelStatusEvent event) {
        if (event == null) {
            return;
        }
        refreshChannel();
        refreshBookState();
    }

    /**
     * Books channel c in the host's current group and forwards the result to channelBookListener.
     * Analytics are sent right away, without waiting for that result.
     */
    public final void subscribeChannel(Channel c) {
        if (hostActivity == null || channel == null) {
            return;
        }
        bookButton.startLoading();

        ChannelManager.getInstance().bookChannel(hostActivity.currentGroupId, c, "channel_news_list", ChannelManager.getInstance().getGroupFromId(hostActivity.currentGroupId), new ChannelManager.OnChannelBookListener() {
            @Override
            public void onChannelBookResult(int result, Channel c) {
                channelBookListener.onChannelBookResult(result, c);
            }
        });

        Card card = new Card();
        card.groupFromId = hostActivity.currentGroupFromId;
        card.groupId = hostActivity.currentGroupId;

        ContentValues values = new ContentValues();
        // Searches that come from a web view are reported with action source webViewDiscover
        // through both trackers. Any other search sends the event 301 report instead.
        if (hostActivity.mbFromWebView) {
            values.put("actionSrc", "webViewDiscover");
            EventTracker.onEventWithParam(hostActivity, "createChannel", "actionSrc", "webViewDiscover");
            AnalyticsReporter.reportBookChannel(hostActivity.getPageEnumId(), 300, c, card, null, null, values);
        } else {
            reportSubscribeAction();
        }
    }

    public final void unsubscribeChannel(final Channel c) {
        bookButton.startLoading();
        ChannelManager.getInstance().deleteChannel(c, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int result) {
                // A result of 0 means success. The button shows success before c is checked for
                // null, so a null channel still ends the loading state but skips the hook and the
                // toast.
                if (result == 0) {
                    getBookButton(BottomBookChannelDialog.this).showSuccess();
                    if (c == null) return;
                    onUnsubscribeSuccess(c);
                    ToastUtil.showToast(2131820967, true);
                } else {
                    getBookButton(BottomBookChannelDialog.this).showFailure();
                    // A result above 699 shows its error code, a result of 5 shows nothing, and
                    // any other nonzero result shows a general message.
                    if (result > 699) {
                        ToastUtil.showErrorCode(result);
                    } else if (result != 5) {
                        ToastUtil.showToast(2131820966, false);
                    }
                }
            }
        });
    }

    /**
     * Progress button callbacks skip onClick and route on the button's own state.
     */
    @Override
    public void onClickInSelectedState(View v) {
        onUnsubscribeClick(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        onSubscribeClick(v);
    }

    /**
     * Builds report 301 from the channel plus group ids taken from the shared ChannelState, not
     * from the host. It dereferences channel, which subscribeChannel has already checked for null.
     */
    public final void reportSubscribeAction() {
        String keyWord = ChannelState.getInstance().groupFromId;
        String pageId = ChannelState.getInstance().groupId;

        new ReportEvent.Builder(301)
                .page(38)
                .cardId(1020)
                .fromId(channel.fromId)
                .channelId(channel.id)
                .channelName(channel.name)
                .groupFromId(keyWord)
                .groupId(pageId)
                .send();
    }

    /**
     * Same fields as reportSubscribeAction, but under event 1905. channel is read without a null
     * check, so showDialog needs a channel to be set.
     */
    public final void reportDialogShown() {

        String keyWord = ChannelState.getInstance().groupFromId;
        String pageId = ChannelState.getInstance().groupId;

        new ReportEvent.Builder(1905)
                .page(38)
                .cardId(1019)
                .fromId(channel.fromId)
                .channelId(channel.id)
                .channelName(channel.name)
                .groupFromId(keyWord)
                .groupId(pageId)
                .send();
    }

    /**
     * Resyncs the button, then slides the panel in over 300 ms with a decelerating curve.
     */
    public void showDialog() {
        refreshBookState();
        reportDialogShown();
        AnimationUtil.slideIn(this, 300, null, AnimationUtil.InterpolatorType.DEC);
    }

    /**
     * Ignores results once the host or the channel is gone. On success it marks the button,
     * updates the held channel and then opens the booked channel.
     */
    public ChannelManager.OnChannelBookListener channelBookListener = new ChannelManager.OnChannelBookListener() {
        @Override
        public void onChannelBookResult(int result, Channel c) {
            if (getHostActivity(BottomBookChannelDialog.this) == null || getCurrentChannel(BottomBookChannelDialog.this) == null) {
                return;
            }
            if (result == 0) {
                if (c == null) return;
                getBookButton(BottomBookChannelDialog.this).showSuccess();
                onSubscribeSuccess(c);
                ChannelJumpHelper.jumpToChannel(getHostActivity(BottomBookChannelDialog.this), c, null);
            } else {
                getBookButton(BottomBookChannelDialog.this).showFailure();
                if (result > 699) {
                    ToastUtil.showErrorCode(result);
                } else if (result != 5) {
                    ToastUtil.showToast(R.string.book_error, false);
                }
            }
            ChannelManager.getInstance().isSubscribed(c);
        }
    };

    /**
     * Copies the server-assigned id onto the held channel, and copies shareId only when the local
     * one is missing. It then posts ChannelStatusEvent so listeners, this panel included, refresh.
     * An empty id skips both the copy and the event.
     */
    public void onSubscribeSuccess(Channel c) {
        if (hostActivity == null || channel == null) {
            return;
        }

        if (sourceType == 26 && pushMeta != null) {
            AnalyticsReporter.reportPushChannelBook(hostActivity.getPageEnumId(), channel, pushMeta, ClickUtil2.getClickSource());
            EventTracker.onEvent(hostActivity, "SubscribePushChannel");
        }
        if (!TextUtils.isEmpty(c.id)) {
            channel.id = c.id;
            if (channel.shareId == null && c.shareId != null) {
                channel.shareId = c.shareId;
            }
            EventBus.getDefault().post(new ChannelStatusEvent(c.id, c.name, true));
        }
    }

    public void onUnsubscribeSuccess(final Channel c) {
    }

    /**
     * Swaps in ChannelManager's channel with the same fromId and carries unshareFlag and
     * unSubscribable over from the old instance. If nothing matches, the old instance stays.
     */
    public final void updateChannelFromId() {
        String pageId = ChannelState.getInstance().groupId;
        final Channel newChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
        if (newChannel == null) return;
        newChannel.unshareFlag = channel.unshareFlag;
        newChannel.unSubscribable = channel.unSubscribable;
        channel = newChannel;
    }

    public final void refreshChannel() {
        final Channel currentChannel = channel;
        if (currentChannel == null) {
            return;
        }
        if (TextUtils.isEmpty(currentChannel.fromId)) {// without a fromId the channel is matched by name
            matchChannelByName();
        } else {
            updateChannelFromId();
        }
        // The resolved channel is passed back so that the host, and the fragment's checks that
        // read it, see the same instance.
        if (hostActivity != null) {
            hostActivity.setChannel(channel);
        }
    }

    /**
     * Takes the first channel in the ChannelState group whose name is equal (TextUtils.equals, so
     * two null names also match). The flags carry over as in updateChannelFromId, and with no
     * match the channel is unchanged.
     */
    public final void matchChannelByName() {
        String pageId = ChannelState.getInstance().groupId;
        final List<Channel> channels = ChannelManager.getInstance().getChannelsOfGroup(pageId);
        if (channels != null) {
            for (Channel temp : channels) {
                if (TextUtils.equals(temp.name, channel.name)) {
                    temp.unshareFlag = channel.unshareFlag;
                    temp.unSubscribable = channel.unSubscribable;
                    channel = temp;
                    break;
                }
            }
        }
    }

    public void refreshBookState() {
        if (bookButton == null) {
            return;
        }
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            bookButton.setSelected(true);
        } else {
            bookButton.setSelected(false);
        }
    }

    public void dismissDialog() {
        refreshBookState();
        AnimationUtil.slideOut(this, 300, null, AnimationUtil.InterpolatorType.DEC);
    }

    /**
     * Static accessors that the anonymous listeners use to reach the panel's state.
     */
    public static SearchResultPageActivity getHostActivity(BottomBookChannelDialog dialog) {
        return dialog.hostActivity;
    }

    public static YdProgressButton getBookButton(BottomBookChannelDialog dialog) {
        return dialog.bookButton;
    }

    /**
     * Every constructor runs init, so the views are bound as soon as the panel is created.
     */
    public BottomBookChannelDialog(Context context) {
        this(context, null);
    }

    public BottomBookChannelDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomBookChannelDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
