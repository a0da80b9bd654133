/*
 * Renders the author row above a video card, with avatar, name, a verification icon and a follow
 * button, and keeps the button in step with the follow state. bindCard stores the card and
 * refreshes the views. Taps on the avatar or name open the author's page, and taps on the button
 * follow or unfollow through channelModel. A successful change posts a ChannelStatusEvent on the
 * default EventBus. Every instance registered while attached, including the sender, updates its
 * button when the event's source id matches its own card.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelDataHelper;
import unnamed.ChannelStatusEvent;
import unnamed.FocusCardSwitch;
import unnamed.FollowedConfig;
import unnamed.ReportEvent;
import unnamed.SubscribeCallback;
import unnamed.ToastUtil;

public class VideoInfoTopPartView extends YdLinearLayout
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public YdRoundedImageView avatarImage;
    public YdNetworkImageView weMediaIcon;
    public TextView nameView;
    public YdProgressButton followButton;

    /**
     * The card on show, null until the first non-null bindCard; the click handlers, the event
     * handler and updateFollowButton read it directly, so a card must be bound before the view is
     * tapped or receives events.
     */
    public BaseVideoLiveCard liveCard;
    /**
     * Looks up, follows and unfollows channels by source id; assigned once in initWidgets.
     */
    public SubscribeCallback channelModel;
    /**
     * Collects the follow and unfollow subscriptions; doOnSubscribe adds each one as its request
     * starts.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Wall-clock millis of the last successful follow or unfollow, -1 before any, and passed along
     * in the posted ChannelStatusEvent.
     */
    public long lastFollowTime = -1;

    /**
     * Opens the author's page; onSourceClicked picks the UGC or wemedia launch.
     */
    public IVideoSourceHelper sourceHelper;

    public VideoInfoTopPartView(Context context) {
        this(context, null);
    }

    public VideoInfoTopPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoInfoTopPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, because initWidgets looks up its children in the inflated
        // layout and would get null without it.
        inflateLayout();
        initWidgets();
    }

    public final void inflateLayout() {
        inflate(getContext(), R.layout.video_info_top_part, this);
    }

    public final void initWidgets() {
        avatarImage = (YdRoundedImageView) findViewById(R.id.video_authorProfilePic);
        weMediaIcon = (YdNetworkImageView) findViewById(R.id.video_weMediaIcon);
        nameView = (TextView) findViewById(R.id.video_nameSourceView);
        followButton = (YdProgressButton) findViewById(R.id.video_subscribe_to_author);

        avatarImage.withRoundAsCircle(true);

        avatarImage.setOnClickListener(this);
        nameView.setOnClickListener(this);
        followButton.setOnButtonClickListener(this);
        sourceHelper = new VideoSourceActionHelper(getContext());

        // Each view gets its own helper, but the follow state it reports is shared through the
        // events that onUpdateFollowStateEvent receives.
        channelModel = new ChannelDataHelper();
    }

    @Override
    public void onAttachedToWindow() {
        // The view gets follow-state events only while attached. The isRegistered checks matter
        // because EventBus rejects registering the same subscriber twice.
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    public final boolean hasUgcInfo() {
        // Needs liveCard set; a card with UGC info gets no plus-V icon in bindCard and opens the
        // UGC page when its source is tapped.
        return liveCard.getUgcInfo() != null;
    }

    public void bindCard(BaseVideoLiveCard liveCard) {
        if (liveCard == null) {
            return;
        }
        // An equal card is not rebound, so binding the same card again skips reloading the author
        // info and re-querying the follow state.
        if (!liveCard.equals(this.liveCard)) {
            this.liveCard = liveCard;
            FollowedConfig.bindAuthorInfo(avatarImage, nameView, liveCard);
            if (!hasUgcInfo()) {
                weMediaIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(
                        this.liveCard.weMediaPlusV));
            }
            // Must run after liveCard is assigned, since it reads the new card's author type and
            // source id.
            updateFollowButton();
        }
    }

    @Override
    public void onClick(View v) {
        // The follow button has its own listener, so only the avatar and name reach this switch.
        switch (v.getId()) {
            case R.id.video_authorProfilePic:
            case R.id.video_nameSourceView:
                onSourceClicked();
                break;
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        // Selected means the author is followed, so this path unfollows. The channel must already
        // be known to channelModel; otherwise a failure toast shows and nothing is reported or
        // started.
        Channel channel = channelModel.getChannel(liveCard.sourceFromId);
        if (channel == null) {
            ToastUtil.show("取消订阅未成功", false);
            return;
        }
        new ReportEvent
                .Builder(304)
                .page(87)
                .send();
        // Puts the button into its progress state until success or fail ends it.
        followButton.start();
        // Results are moved to the main thread before they touch the button or show a toast.
        channelModel
                .unfollow(channel)
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(
                                    Disposable disposable) {
                                disposables.add(disposable);
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSucess) {
                                // On success the event carries followed=false, and this view also
                                // receives it through onUpdateFollowStateEvent.
                                if (isSucess) {
                                    followButton.success();
                                    lastFollowTime = System.currentTimeMillis();
                                    EventBus.getDefault().post(
                                            new ChannelStatusEvent(channel.fromId,
                                                    channel.name, false, lastFollowTime));
                                } else {
                                    followButton.fail();
                                    ToastUtil.show("取消订阅未成功", false);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                followButton.fail();
                                ToastUtil.show("取消订阅未成功", false);
                            }
                        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClickInUnSelectedState(View v) {
        // Unlike unfollow, no lookup is needed: a new Channel with only fromId set is sent, so its
        // name is not filled in here.
        final Channel channel = new Channel();
        channel.fromId = liveCard.sourceFromId;
        // The report casts liveCard to Card for its id, so the bound card must be a Card subclass
        // or this throws ClassCastException.
        new ReportEvent
                .Builder(301)
                .page(87)
                .docId(((Card) liveCard).id)
                .send();
        followButton.start();

        channelModel
                .follow(channel)
                .doOnSubscribe(
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(
                                    Disposable disposable) {
                                disposables.add(disposable);
                            }
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isSucess) {
                                if (isSucess) {
                                    followButton.success();
                                    lastFollowTime = System.currentTimeMillis();
                                    EventBus.getDefault().post(
                                            new ChannelStatusEvent(channel.fromId,
                                                    channel.name, true, lastFollowTime));
                                } else {
                                    followButton.fail();
                                    ToastUtil.show("订阅未成功", false);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                followButton.fail();
                                ToastUtil.show("订阅未成功", false);
                            }
                        });
    }

    public final void onSourceClicked() {
        // Authors of type source are not clickable; this returns before any report is sent.
        if ("source".equalsIgnoreCase(liveCard.authorDType)) {
            return;
        }
        new ReportEvent
                .Builder(6001)
                .page(87)
                .send();

        // Opening a page needs an Activity context; in any other context the tap is only reported.
        if (getContext() instanceof Activity) {
            boolean hasUgcData = liveCard != null && liveCard.getUgcInfo() != null;
            if (hasUgcData) {
                sourceHelper.launchUGCSource(liveCard);
            } else {
                sourceHelper.launchWemediaChannel(liveCard);
            }
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(ChannelStatusEvent event) {
        if (event == null) {
            return;
        }

        // Only events for this card's source id count, so following the same author from another
        // row also flips this button.
        if (!TextUtils.equals(event.getFromId(), liveCard.sourceFromId)) {
            return;
        }

        if (event.isFollowed()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
    }

    public final void updateFollowButton() {
        // Only yidianhao authors get a follow button; INVISIBLE keeps its space in the layout, so
        // the row does not shift.
        if (!"yidianhao".equalsIgnoreCase(liveCard.authorDType)) {
            followButton.setVisibility(INVISIBLE);
            return;
        } else {
            followButton.setVisibility(VISIBLE);
        }

        boolean subscribed = false;
        // With no source id the lookup is skipped. For example, an empty sourceFromId leaves
        // subscribed false, so setSelected(false) runs.
        if (!TextUtils.isEmpty(liveCard.sourceFromId)) {
            Channel channel = channelModel.getChannel(liveCard.sourceFromId);
            subscribed = channelModel.isFollowed(channel);
        }
        if (subscribed) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
    }
}
