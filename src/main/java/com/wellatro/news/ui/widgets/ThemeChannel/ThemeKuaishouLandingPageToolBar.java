/*
 * Toolbar for a themed channel page, with back, share and subscribe buttons and a title that fades
 * as the page scrolls. setData has to run before the buttons do anything useful: it stores the
 * activity, channel and referral id, then refreshes the subscribe state, the share visibility and
 * the title. Subscribing and unsubscribing go through the ChannelManager singleton asynchronously;
 * on success the callbacks refresh the buttons, post a ChannelStatusEvent on the EventBus and send
 * a ReportEvent. The channel object is changed in place: its id and fromId are overwritten from
 * the manager's copy, and an empty id is filled from fromId.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.nightmode.widget.YdLinearLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.ChannelStatusEvent;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;

public class ThemeKuaishouLandingPageToolBar extends YdLinearLayout implements View.OnClickListener {

    public ImageView backButton;
    public ImageView shareButton;
    public TextView titleText;
    public YdProgressButton subscribeButton;

    /**
     * Stays null until setData runs; isActivityGone checks it before back and share act.
     */
    public Activity activity;

    public int sourceType = 1;
    /**
     * Starts empty; setData replaces a null or empty value with "g181". It is later passed to
     * bookChannel and used to look up the group id.
     */
    public String refId = "";
    public boolean fromPush = false;

    public Channel channel;

    public ThemeKuaishouLandingPageToolBar(Context context) {
        super(context);
        init(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeKuaishouLandingPageToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The subscribe button picks its action from its selected state: selected unsubscribes and
     * unselected subscribes. Share and subscribe start INVISIBLE, which keeps their space in the
     * layout, until setData decides whether to show them.
     */
    public final void init(Context context) {
        inflate(getContext(), 2131560157, this);
        backButton = findViewById(2131362294);
        backButton.setOnClickListener(this);
        shareButton = findViewById(2131365324);
        shareButton.setOnClickListener(this);
        titleText = findViewById(2131366115);
        subscribeButton = findViewById(2131362568);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                deleteChannel();
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                subscribeChannel();
            }
        });
        shareButton.setVisibility(INVISIBLE);
        subscribeButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The case values are the ids of the back and share views that init registered this
        // listener on.
        switch (v.getId()) {
            case 2131362294:
                if (isActivityGone()) {
                    return;
                }
                activity.onBackPressed();
                break;
            case 2131365324:
                shareChannel();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: channel must be assigned before refreshWithId, because the sync writes into
     * it, and updateTitle reads channel.name.
     */
    public void setData(@NonNull Channel newChannel, @NonNull Activity activity, int newSourceType, boolean fromPush, String refId) {
        this.activity = activity;
        this.refId = TextUtils.isEmpty(refId) ? "g181" : refId;
        this.channel = newChannel;

        refreshWithId(newChannel.id);

        this.sourceType = newSourceType;
        this.fromPush = fromPush;

        updateTitle();
    }

    /**
     * A ratio above 0.5 snaps to 1, which hides the title; a lower ratio fades it linearly. For
     * example, 0.3 gives alpha 0.7, 0.5 gives 0.5, and 0.6 gives 0.
     */
    public void setRatio(float ratio) {
        float offsetRatio = ratio > 0.5 ? 1 : ratio;
        titleText.setAlpha(1 - offsetRatio);
    }

    public final void updateTitle() {
        if (titleText != null) {
            titleText.setText(channel.name);
        }
    }

    /**
     * Subscribe state is refreshed first because it syncs the channel's id and fromId from the
     * manager, and share visibility then reads those values.
     */
    public final void refreshWithId(String id) {
        updateSubscribeState(id);
        updateShareVisibility();
    }

    public final void updateShareVisibility() {
        if (shareButton == null || channel == null) {
            return;
        }
        // Filling the id from fromId before the check lets a channel that has only a fromId still
        // be shared.
        fillMissingChannelId();
        if (TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name) || !channel.canShare()) {
            shareButton.setVisibility(INVISIBLE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
        // Moves the subscribe button after share visibility changes, so it either sits next to the
        // share button or takes its place at the right edge.
        updateShareButtonLayout();
    }

    public final void updateSubscribeState(String id) {
        if (subscribeButton == null) {
            return;
        }
        // Syncing first means the fromId check below sees the manager's value when it knows the
        // channel.
        syncChannelById(id);
        // With no fromId the button stays hidden whatever canSubscribe says.
        if (TextUtils.isEmpty(channel.fromId)) {
            subscribeButton.setVisibility(INVISIBLE);
        } else {
            subscribeButton.setVisibility(channel.canSubscribe() ? VISIBLE : INVISIBLE);
            // Selected means subscribed, which the click listener turns into an unsubscribe.
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * The activity has to be a FragmentActivity, because the share dialog is shown through its
     * support fragment manager after a cast.
     */
    public final void shareChannel() {
        fillMissingChannelId();
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            return;
        }
        if (isActivityGone()) {
            return;
        }
        BaseShareDataAdapter shareDataAdapter = new ChannelShareDataAdapter(channel);
        // The push flag is copied only from this activity type; for other activities the adapter
        // keeps its default.
        if (activity instanceof HipuBaseAppCompatActivity) {
            shareDataAdapter.setFromPush(((HipuBaseAppCompatActivity) activity).isPush());
        }
        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setShareDataAdapter(shareDataAdapter).setCardType(0).setActionSrc("PageThemeImageText ")).show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Does nothing when there is no channel or it is already subscribed. Otherwise it shows the
     * loading state and books the channel with refId and the group id derived from it.
     */
    public final void subscribeChannel() {
        if (channel == null) {
            return;
        }
        if (ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }
        subscribeButton.startLoading();
        ChannelManager.getInstance().bookChannel(refId, channel, "immersiveVideo", ChannelManager.getInstance().getGroupId(refId), new ChannelManager.OnChannelBookListener() {
            @Override
            public void onChannelBookResult(int resultCode, Channel chl) {
                // Result codes: 0 is success. Above 699 the code itself is shown, 5 shows no
                // toast, and any other code shows a generic failure text. For example, 701 calls
                // showErrorCode(701) and 3 shows the generic text.
                if (resultCode != 0) {
                    subscribeButton.loadFailed();
                    if (resultCode > 699) {
                        ToastUtil.showErrorCode(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showTextRes(2131820940, false);
                    }
                } else {
                    subscribeButton.loadSuccess();
                    // A success with a null channel stops after the button update, with no toast,
                    // refresh, event or report.
                    if (chl == null) {
                        return;
                    }
                    ToastUtil.showText(ResourceUtils.getString(2131822092), true);
                    // Refreshes with the returned channel's id, so the stored channel picks up the
                    // manager's id and fromId.
                    refreshWithId(chl.id);
                    EventBus.getDefault().post(new ChannelStatusEvent(chl.id, chl.name, true));
                    new ReportEvent.Builder(301).channelId(chl.id).fromId(chl.fromId).channelName(chl.name).send();
                }
            }
        });
    }

    /**
     * Removes a subscribed channel. On result 0 it checks the manager again and stops if the
     * channel still counts as subscribed; otherwise it refreshes, posts an unsubscribed event,
     * sends report 304 and shows a toast. Failure codes are handled as in subscribeChannel.
     */
    public final void deleteChannel() {
        subscribeButton.startLoading();
        if (!ChannelManager.getInstance().isSubscribed(channel)) {
            return;
        }
        ChannelManager.getInstance().removeChannel(channel, new ChannelManager.OnChannelDeleteListener() {
            @Override
            public void onChannelDelete(int resultCode) {
                if (resultCode == 0) {
                    subscribeButton.loadSuccess();
                    if (ChannelManager.getInstance().isSubscribed(channel)) {
                        return;
                    }
                    subscribeButton.loadSuccess();
                    refreshWithId(channel.id);
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, false));
                    new ReportEvent.Builder(304).channelId(channel.id).fromId(channel.fromId).channelName(channel.name).send();
                    ToastUtil.showTextRes(2131820967, true);
                } else {
                    subscribeButton.loadFailed();
                    if (resultCode > 699) {
                        ToastUtil.showErrorCode(resultCode);
                    } else if (resultCode != 5) {
                        ToastUtil.showTextRes(2131820966, false);
                    }
                }
            }
        });
    }

    /**
     * The subscribe button's params are cast to RelativeLayout.LayoutParams, so its parent in the
     * inflated layout must be a RelativeLayout. On API 17 and later removeRule clears the opposite
     * anchor; on older levels addRule with 0 does the same job.
     */
    public final void updateShareButtonLayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (shareButton.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            // Anchors the subscribe button to the left of the share button's id.
            layoutParams.addRule(RelativeLayout.LEFT_OF, 2131365324);
        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
            } else {
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * True when there is no activity yet or it is finishing, so back and share do nothing.
     */
    public final boolean isActivityGone() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Copies only id and fromId from the manager's channel; when the id is unknown the stored
     * channel is left unchanged.
     */
    public final void syncChannelById(String id) {
        Channel syncChannel = ChannelManager.getInstance().findChannelById(id);
        if (syncChannel != null) {
            channel.id = syncChannel.id;
            channel.fromId = syncChannel.fromId;
        }
    }

    /**
     * Uses fromId as the id when the id is empty, which changes the shared channel object itself.
     */
    public final void fillMissingChannelId() {
        if (channel != null && TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
    }

}
