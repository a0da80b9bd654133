/*
 * A channel page toolbar with back, share and a subscribe toggle whose selected state tracks
 * ChannelManager. setData stores the channel and activity, draws the title and buttons, and
 * registers with EventBus; onDestroy unregisters and drops the activity. subscribe and unsubscribe
 * have ChannelManager callbacks that re-resolve the held channel, by fromId or else by name within
 * the current group. They post ChannelStatusEvents that come back through onEventMainThread to set
 * the button state. Resolving swaps in ChannelManager's channel object but carries over
 * unshareFlag and unSubscribable.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import com.wellatro.news.image.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.ToastUtil;

public class ThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener {
    public ImageView backButton;
    public ImageView shareButton;
    public YdProgressButton subscribeButton;
    public TextView titleView;
    public Activity activity;
    public Channel channel;
    /**
     * Set false once unshareFlag is seen and never set back to true here, so share then stays
     * hidden across refreshes.
     */
    public boolean shareEnabled = true;
    /**
     * A value of 26 marks a share as coming from push.
     */
    public int sourceType = 1;
    /**
     * groupId and groupFromId are copied from ChannelState once in init and used for booking and
     * reporting. Later changes to ChannelState are not picked up.
     */
    public String groupId = "";
    public String groupFromId = "";
    public boolean fromWebViewDiscover;
    /**
     * Shared book callback. On success with a returned channel, it re-resolves the held channel,
     * merges in the returned id and shareId, and opens that channel if the activity is still
     * usable. Failures map codes as in unsubscribe.
     */
    public final ChannelManager.BookChannelListener channelBookListener = new ChannelManager.BookChannelListener() {
        @Override
        public void onChannelBookResult(int status, Channel bookedChannel) {
            if (channel == null) {
                return;
            }
            if (status == 0) {
                if (bookedChannel == null) {
                    return;
                }
                subscribeButton.loadSuccess();
                resolveChannel();
                // mergeChannelInfo posts a ChannelStatusEvent, which returns through
                // onEventMainThread to set the button to selected.
                mergeChannelInfo(bookedChannel);
                if (!isActivityUnavailable()) {
                    ChannelJumpHelper.launchChannel(activity, bookedChannel, null);
                }
            } else {
                subscribeButton.loadFailed();
                if (status > 699) {
                    ToastUtil.showErrorToast(status);
                } else if (status != 5) {
                    ToastUtil.showToastById(2131820940, false);
                }
            }
            ChannelManager.getInstance().isChannelBooked(bookedChannel);
        }
    };

    public ThemeChannelToolBarContainer(Context context) {
        super(context);
        init(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers with EventBus on every call; calling it again without onDestroy makes EventBus
     * throw because this subscriber is already registered.
     */
    public void setData(@NonNull Channel channel, @NonNull Activity activity, int sourceType, boolean fromWebViewDiscover) {
        this.activity = activity;
        this.channel = channel;
        this.sourceType = sourceType;
        this.fromWebViewDiscover = fromWebViewDiscover;
        updateTitleAndButtons();
        EventBus.getDefault().register(this);
    }

    /**
     * Title alpha is 1 - ratio, so a ratio of 0.25 gives alpha 0.75.
     */
    public void setRatio(float ratio) {
        titleView.setAlpha(1.0f - ratio);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the activity outright instead of going through onBackPressed.
            case R.id.back:
                if (isActivityUnavailable()) {
                    return;
                }
                activity.finish();
                break;
            case R.id.share:
                share();
                break;
        }
    }

    /**
     * The isRegistered check lets this run even if setData never registered the view.
     */
    public void onDestroy() {
        activity = null;
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Delivered on the main thread. The event's fields are ignored: any status change re-resolves
     * the channel and sets the selection from ChannelManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelStatusEvent event) {
        if (event == null) {
            return;
        }
        resolveChannel();
        if (ChannelManager.getInstance().isChannelBooked(channel)) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
    }

    public void refresh() {
        resolveChannel();
        updateTitleAndButtons();
    }

    /**
     * The booked check keeps a second subscribe from going out when the button state lags behind
     * ChannelManager.
     */
    public final void subscribeCurrentChannel() {
        if (channel == null) {
            return;
        }
        if (ChannelManager.getInstance().isChannelBooked(channel)) {
            return;
        }
        subscribe(channel);
    }

    public void unsubscribeCurrentChannel() {
        if (channel == null) {
            return;
        }
        if (!ChannelManager.getInstance().isChannelBooked(channel)) {
            return;
        }
        unsubscribe(channel);
    }

    /**
     * groupId and groupFromId are read here, not in setData.
     */
    public final void init(Context context) {
        LinearLayout.inflate(getContext(), 2131560086, this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        subscribeButton = (YdProgressButton) findViewById(R.id.subscribe);
        titleView = (TextView) findViewById(R.id.title_batman);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                unsubscribeCurrentChannel();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscribeCurrentChannel();
            }
        });
        groupId = ChannelState.getInstance().groupId;
        groupFromId = ChannelState.getInstance().groupFromId;
    }

    /**
     * Share is updated before subscribe because updateSubscribeButton reads the share button's
     * visibility to re-anchor it.
     */
    public final void updateTitleAndButtons() {
        if (!TextUtils.isEmpty(channel.name)) {
            if (titleView != null) {
                titleView.setText(channel.name);
            }
        }
        updateShareButton();
        updateSubscribeButton();
    }

    /**
     * When subscribing is not allowed, the button's visibility is left unchanged here and only the
     * share icon is moved.
     */
    public final void updateSubscribeButton() {
        if (subscribeButton == null) {
            return;
        }
        if (channel.canSubscribe()) {
            subscribeButton.setVisibility(VISIBLE);
            if (ChannelManager.getInstance().isChannelBooked(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        } else {
            // Without a subscribe button the share icon moves to the right edge.
            if (shareButton != null && shareButton.getVisibility() == VISIBLE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // DensityUtils converts 3 dp into a pixel right margin for the current screen
                // density.
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(3.0f), 0);
            }
        }
    }

    /**
     * Share is visible only when shareEnabled and canShare are true and both the id and the name
     * are non-empty.
     */
    public final void updateShareButton() {
        if (shareButton == null) {
            return;
        }
        if (channel.unshareFlag) {
            shareEnabled = false;
            shareButton.setVisibility(INVISIBLE);
        }
        if (!shareEnabled || !channel.canShare()) {
            shareButton.setVisibility(INVISIBLE);
        } else {
            if (!TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name)) {
                shareButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The host must be a FragmentActivity for the cast below. fromPush is true only for sourceType
     * 26.
     */
    public final void share() {
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            //错误数据
            return;
        }
        if (isActivityUnavailable()) {
            return;
        }
        BaseShareDataAdapter adapter = new ChannelShareDataAdapter(channel);
        adapter.setFromPush(sourceType == 26);
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(adapter)
                .setCardType(0));
        shareFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Channels with a fromId are looked up directly; the rest are matched by name.
     */
    public final void resolveChannel() {
        if (channel == null) {
            return;
        }
        if (TextUtils.isEmpty(channel.fromId)) {
            matchChannelByName();
        } else {
            loadChannelByFromId();
        }
    }

    /**
     * Replaces the held object with ChannelManager's copy, keeping this view's two flags. If no
     * channel is found, the old object stays.
     */
    public final void loadChannelByFromId() {
        Channel newChannel = ChannelManager.getInstance().findChannel(channel.fromId);
        if (newChannel != null) {
            newChannel.unshareFlag = channel.unshareFlag;
            newChannel.unSubscribable = channel.unSubscribable;
            channel = newChannel;
        }
    }

    /**
     * Takes the first channel in the ChannelState group, read live, whose name equals the held
     * name. A null list or no match leaves the channel unchanged.
     */
    public final void matchChannelByName() {
        List<Channel> channelList = ChannelManager.getInstance().getGroupChannels(ChannelState.getInstance().groupId);
        if (channelList == null) {
            return;
        }
        for (Channel tmpEntry : channelList) {
            if (TextUtils.equals(tmpEntry.name, channel.name)) {
                tmpEntry.unshareFlag = channel.unshareFlag;
                tmpEntry.unSubscribable = channel.unSubscribable;
                channel = tmpEntry;
                return;
            }
        }
    }

    /**
     * The parameter shadows the field. A non-empty id is always copied, while shareId is copied
     * only when the held one is null. The status event is posted only in that non-empty id case.
     */
    public void mergeChannelInfo(Channel channel) {
        if (this.channel == null) {
            return;
        }
        if (!TextUtils.isEmpty(channel.id)) {
            this.channel.id = channel.id;
            if (this.channel.shareId == null) {
                if (channel.shareId != null) {
                    this.channel.shareId = channel.shareId;
                }
            }
            EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, true));
        }
    }

    public final boolean isActivityUnavailable() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Returns before showing loading when there is no channel or the activity is unavailable.
     */
    public final void subscribe(Channel channel) {
        int eventId;
        if (this.channel == null) {
            return;
        } else if (isActivityUnavailable()) {
            return;
        }
        subscribeButton.showLoading();
        // The group name is looked up by groupFromId while the booking is filed under groupId.
        ChannelManager.getInstance().bookChannel(groupId, channel, "channel_news_list",
                ChannelManager.getInstance().getGroupName(groupFromId), channelBookListener);
        Card card = new Card();
        card.groupFromId = groupFromId;
        card.groupId = groupId;
        final String EXTRA_ACTION_SRC = "actionSrc";
        ContentValues cv = new ContentValues();
        // fromWebViewDiscover picks both the report id (300 or 302) and the actionSrc value sent
        // to tracking and analytics.
        if (fromWebViewDiscover) {
            eventId = 300;
            cv.put(EXTRA_ACTION_SRC, "webViewDiscover");
            EventTracker.trackEvent(getContext(), "createChannel", EXTRA_ACTION_SRC, "webViewDiscover");
        } else {
            eventId = 302;
            cv.put(EXTRA_ACTION_SRC, "searchResultView");
            EventTracker.trackEvent(getContext(), "createChannel", EXTRA_ACTION_SRC, "searchResultView");
        }

        // Analytics are sent only for HipuBaseAppCompatActivity hosts, and the cast needs that
        // host to implement PageEnumProvider.
        if(activity instanceof HipuBaseAppCompatActivity) {
            PageEnumProvider provider = (PageEnumProvider) activity;
            AnalyticsReporter.reportBookChannel(provider.getPageEnumId(), eventId, channel, card, null, null, cv);
        }
    }

    /**
     * Inside the callback, channel refers to this parameter, not the field. The event therefore
     * carries the parameter's id and name even after resolveChannel has replaced the field.
     */
    public final void unsubscribe(Channel channel) {
        subscribeButton.showLoading();
        ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.DeleteChannelListener() {
            @Override
            public void onChannelDelete(final int status) {
                if (status == 0) {
                    if (channel == null) {
                        return;
                    }
                    subscribeButton.loadSuccess();
                    resolveChannel();
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, false));
                    ToastUtil.showToastById(2131820967, true);
                } else {
                    subscribeButton.loadFailed();
                    // Codes above 699 show an error toast for the code, 5 is silent, and other
                    // failures show a generic message.
                    if (status > 699) {
                        ToastUtil.showErrorToast(status);
                    } else if (status != 5) {
                        ToastUtil.showToastById(2131820966, false);
                    }
                }
            }
        });
    }

}
