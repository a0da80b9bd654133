/*
 * A toolbar row with back, share and subscribe controls, plus a title whose alpha and icon tint
 * follow a scroll ratio. setData stores the activity and source, then reloadChannel refreshes the
 * cached channel fields, subscribe visibility and selection, share visibility and the subscribe
 * button's layout rule, in that order. Clicks go to onClick for back and share, or to the progress
 * button listener, which calls subscribe or unsubscribe. Their ChannelManager callbacks reload the
 * channel, post a ChannelStatusEvent and send a report. The held channel object is shared state
 * that syncChannelFromCache and ensureChannelId change in place.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import com.wellatro.news.image.R;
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
import unnamed.ThemeChannelSource;
import unnamed.ToastUtil;

public class SimpleThemeChannelToolBarContainer extends YdLinearLayout implements View.OnClickListener{
    public ImageView backButton;
    public TextView titleView;
    public ImageView shareButton;
    public YdProgressButton subscribeButton;
    public Activity activity;
    public Channel channel;
    public ThemeChannelSource channelSource;
    public int position = 1;
    /**
     * Group id passed to bookChannel and to getGroupName when subscribing.
     */
    public String sourceId = "";
    /**
     * Color resource id resolved through ResourceUtils.getColor whenever the icons are tinted.
     */
    public int tintColor = 2131100821;
    public boolean hasPushSource;
    /**
     * Each constructor runs init, so the child view fields are set before setData can be called.
     */
    public SimpleThemeChannelToolBarContainer(Context context) {
        super(context);
        init(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleThemeChannelToolBarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The channel must be set before reloadChannel runs, because refreshSubscribeState writes into
     * it. updateIconTint(false) starts the icons untinted.
     */
    public void setData(@NonNull ThemeChannelSource source, @NonNull Activity activity, int position, boolean hasPushSource, String sourceId) {
        this.activity = activity;
        this.channelSource = source;
        // A null or empty sourceId falls back to "g181".
        this.sourceId = TextUtils.isEmpty(sourceId) ? "g181" : sourceId;
        channel = source.getChannel();
        reloadChannel(channel.id);
        this.position = position;
        this.hasPushSource = hasPushSource;
        updateTitle();
        updateIconTint(false);
    }

    /**
     * Ratios above 0.5 snap to 1, so the title fades in a straight line up to halfway and then
     * vanishes. Icons are tinted only in that snapped state. Example: 0.3 gives alpha 0.7 and no
     * tint, while 0.6 becomes 1, giving alpha 0 and tint.
     */
    public void setRatio(float ratio) {
        if (ratio > 0.5) {
            ratio = 1.0f;
        }
        titleView.setAlpha(1.0f - ratio);
        updateIconTint(ratio == 1.0f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back goes through onBackPressed, and only while the activity exists and is not
            // finishing.
            case R.id.back:
                if (isActivityUnavailable()) {
                    return;
                }
                activity.onBackPressed();
                break;
            case R.id.share:
                shareChannel();
                break;
        }
    }

    /**
     * Share and subscribe start invisible; reloadChannel later decides their visibility from the
     * channel data.
     */
    public final void init(Context context) {
        LinearLayout.inflate(getContext(), 2131560030, this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_batman);
        subscribeButton = (YdProgressButton) findViewById(R.id.subscribe);
        // A selected button means booked, so clicking it unsubscribes and clicking an unselected
        // one subscribes.
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                unsubscribe();
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscribe();
            }
        });
        shareButton.setVisibility(INVISIBLE);
        subscribeButton.setVisibility(INVISIBLE);
    }

    /**
     * Needs channel to be non-null once titleView exists.
     */
    public final void updateTitle() {
        if (titleView != null) {
            titleView.setText(channel.name);
        }
    }

    /**
     * Tints the share and back icons when requested and the source provides a theme color.
     */
    public final void updateIconTint(boolean tint) {
        // The theme color only acts as a switch here; the applied color is always tintColor.
        boolean shouldTint = channelSource != null && channelSource.getThemeColor() != 0 && tint;
        tintIcon(shareButton, shouldTint);
        tintIcon(backButton, shouldTint);
    }

    /**
     * Null views are skipped. A false flag clears any earlier filter, so repeated calls toggle
     * cleanly.
     */
    public final void tintIcon(ImageView imageView, boolean tint) {
        if (imageView == null) {
            return;
        }
        if (tint) {
            imageView.setColorFilter(ResourceUtils.getColor(tintColor));
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * ensureChannelId first copies fromId into an empty id, so a channel known only by fromId can
     * still be shared.
     */
    public final void shareChannel() {
        ensureChannelId();
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            //错误数据
            return;
        }
        if (isActivityUnavailable()) {
            return;
        }

        BaseShareDataAdapter adapter = new ChannelShareDataAdapter(channel);
        // The push flag is set only for HipuBaseAppCompatActivity hosts; otherwise the adapter
        // default stands.
        if (activity instanceof HipuBaseAppCompatActivity) {
            adapter.setFromPush(((HipuBaseAppCompatActivity) activity).isPush());
        }
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(adapter)
                .setCardType(0)
                .setActionSrc("PageThemeImageText "));
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        shareFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * The button shows only when the channel has a fromId and canSubscribe is true. Its selected
     * state mirrors whether ChannelManager has the channel booked.
     */
    public final void refreshSubscribeState(String channelId) {
        if (subscribeButton == null) {
            return;
        }
        // Refreshes id and fromId from ChannelManager before fromId is tested.
        syncChannelFromCache(channelId);
        if (TextUtils.isEmpty(channel.fromId)) {
            subscribeButton.setVisibility(INVISIBLE);
        } else {
            subscribeButton.setVisibility(channel.canSubscribe() ? VISIBLE : INVISIBLE);
            if (ChannelManager.getInstance().isChannelBooked(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    /**
     * Order matters: the subscribe refresh syncs the id from the cache before
     * updateShareVisibility checks that id.
     */
    public final void reloadChannel(String id) {
        refreshSubscribeState(id);
        updateShareVisibility();
    }

    /**
     * Share is visible only with a non-empty id and name and canShare true. The subscribe button
     * is then re-anchored to match.
     */
    public final void updateShareVisibility() {
        if (shareButton == null || channel == null) {
            return;
        }
        ensureChannelId();
        if (!TextUtils.isEmpty(channel.id) && !TextUtils.isEmpty(channel.name) && channel.canShare()) {
            shareButton.setVisibility(VISIBLE);
        } else {
            shareButton.setVisibility(INVISIBLE);
        }
        updateButtonLayout();
    }

    /**
     * Does nothing when the channel is null or already booked.
     */
    public final void subscribe() {
        if (channel != null && !ChannelManager.getInstance().isChannelBooked(channel)) {
            subscribeButton.showLoading();
            ChannelManager.getInstance().bookChannel(sourceId, channel, "immersiveVideo", ChannelManager.getInstance().getGroupName(sourceId), new ChannelManager.BookChannelListener() {
                @Override
                public void onChannelBookResult(int status, Channel channel) {
                    if (status == 0) {
                        subscribeButton.loadSuccess();
                        if (channel == null) {
                            return;
                        }
                        ToastUtil.showToast(ResourceUtils.getString(2131822092), true);
                        reloadChannel(channel.id);
                        EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, true));
                        ReportEvent.Builder builder = new ReportEvent.Builder(301)
                                .setChannelId(channel.id)
                                .setFromId(channel.fromId)
                                .setChannelName(channel.name);
                        builder.send();
                    } else {
                        subscribeButton.loadFailed();
                        // Codes above 699 show an error toast for that code, code 5 shows nothing,
                        // and any other failure shows a generic message.
                        if (status > 699) {
                            ToastUtil.showErrorToast(status);
                        } else if (status != 5) {
                            ToastUtil.showToastById(2131820940, false);
                        }
                    }
                }
            });
        }
    }

    // Keeps the subscribe button left of the share button, or at the right edge when share is hidden.
    public final void updateButtonLayout() {
        // The cast assumes the parent lays this button out with RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (shareButton.getVisibility() == VISIBLE) {
            // From API 17, removeRule drops the opposite rule. Older versions clear it by setting
            // its anchor to 0, so the two anchoring rules never apply together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.share);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
            } else {
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * The callback below runs the refresh, status event, report with id 304 and toast only when
     * status is 0.
     */
    public final void unsubscribe() {
        subscribeButton.showLoading();
        if (!ChannelManager.getInstance().isChannelBooked(channel)) {
            return;
        }

        ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.DeleteChannelListener() {
            @Override
            public void onChannelDelete(int ret) {
                if (ret == 0) {
                    subscribeButton.loadSuccess();
                    // If ChannelManager still reports the channel as booked, the reload, event and
                    // report are skipped.
                    if(ChannelManager.getInstance().isChannelBooked(channel)){
                        return;
                    }
                    subscribeButton.loadSuccess();
                    reloadChannel(channel.id);
                    EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, false));
                    new ReportEvent.Builder(304)
                            .setChannelId(channel.id)
                            .setFromId(channel.fromId)
                            .setChannelName(channel.name)
                            .send();
                    ToastUtil.showToastById(2131820967, true);
                } else {
                    subscribeButton.loadFailed();
                    // Same code mapping as subscribe: above 699 an error toast, 5 silent, anything
                    // else a generic message.
                    if (ret > 699) {
                        ToastUtil.showErrorToast(ret);
                    } else if (ret != 5) {
                        ToastUtil.showToastById(2131820966, false);
                    }
                }
            }
        });
    }

    /**
     * Guards back and share against a missing or finishing host.
     */
    public final boolean isActivityUnavailable() {

        return activity == null || activity.isFinishing();
    }

    /**
     * Copies only id and fromId from ChannelManager's copy into the held object and keeps its
     * other fields. If nothing is found, nothing changes.
     */
    public final void syncChannelFromCache(String id) {
        Channel channelById = ChannelManager.getInstance().findChannel(id);
        if (channelById != null) {
            channel.id = channelById.id;
            channel.fromId = channelById.fromId;
        }
    }

    /**
     * Example: id "" with fromId "abc" becomes id "abc"; a non-empty id is left alone.
     */
    public final void ensureChannelId() {
        if (channel != null && TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
    }
}
