/*
 * Binds the channel header inside the top-channel card: avatar, badge, name, rank text and a
 * follow button. Binding stores the card, hands it to the header action helper and fills the
 * views. The follow button is shown only when the card allows it and the channel has a from id,
 * and its state is then refreshed through a shared listener. That listener sets the button's
 * enabled, selected and progress look for the matching channel. Attach registers with EventBus and
 * detach unregisters, and while registered, each book-change event that carries a channel id
 * starts a fresh state refresh.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardExtraData;
import unnamed.DisplayUtils;
import unnamed.ImageUrlUtils;
import unnamed.RecyclableViewHolder;
import unnamed.TouchDelegateUtils;
import unnamed.WemediaBookChangedEvent;
import unnamed.WemediaBookHelper;
import unnamed.WemediaHeaderActionHelper;
import unnamed.WemediaVPlusUtils;

@NBSInstrumented
public class WemediaTopChannelHeaderViewHolder extends BaseItemViewHolderWithExtraData<WemediaTopChannelCard,
        WemediaHeaderActionHelper<WemediaTopChannelCard>> implements View.OnClickListener, RecyclableViewHolder {
    /**
     * Read by the listener and by bindChannelInfo, so a card must be bound before either runs.
     */
    public WemediaTopChannelCard currentCard;
    /**
     * List position from bindData, used by the follow and open actions.
     */
    public int position;

    public YdRoundedImageView avatarView;
    public YdNetworkImageView badgeView;

    public TextView nameView;
    public YdProgressButton followButton;
    public final TextView rankView;

    /**
     * Applies follow-state changes to the button. A channel with neither a from id nor an id gets
     * a plain enabled button. Otherwise only a change naming this channel's from id or id is
     * applied, and changes for other channels are ignored.
     */
    public final WemediaBookHelper.OnBookStateChangedListener channelStatusListener = new WemediaBookHelper.OnBookStateChangedListener() {
        @Override
        public void onBookStateChanged(String wemediaIdOrFromId, boolean isChanging, boolean isError) {
            if (TextUtils.isEmpty(currentCard.getWeMediaChannel().fromId) && TextUtils.isEmpty(currentCard.getWeMediaChannel().id)) {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showNormal();
            } else if (TextUtils.equals(currentCard.getWeMediaChannel().fromId, wemediaIdOrFromId) ||
                    TextUtils.equals(currentCard.getWeMediaChannel().id, wemediaIdOrFromId)) {
                // isChanging is checked before isError, so a change still in progress shows
                // progress even if the error flag is also set; an error disables the button and
                // shows finished, and success enables the normal look.
                if (isChanging) {
                    followButton.setEnabled(false);
                    followButton.showProgress();
                } else if (isError) {
                    followButton.setEnabled(false);
                    followButton.setSelected(false);
                    followButton.showFinished();
                } else {
                    followButton.setEnabled(true);
                    followButton.setSelected(false);
                    followButton.showNormal();
                }
            }
        }
    };

    public WemediaTopChannelHeaderViewHolder(View itemView) {
        super(itemView, new WemediaHeaderActionHelper<WemediaTopChannelCard>());
        // Gives the helper a reference back to this holder before any bind or click can reach it.
        actionHelper.setViewHolder(this);
        avatarView = (YdRoundedImageView) findView(2131300157);
        avatarView.setOval(true);
        badgeView = (YdNetworkImageView) findView(2131300163);
        nameView = (TextView) findView(2131300162);
        followButton = (YdProgressButton) findView(2131296709);
        followButton.setSelected(false);

        rankView = (TextView) findView(2131300278);
        itemView.setOnClickListener(this);
        // Enlarges the follow button's hit area.
        applyTouchPadding(followButton);
    }

    /**
     * Requires currentCard to be set. The name is hidden when empty, the avatar falls back to a
     * default resource when there is no image URL, and the badge icon is chosen from the channel's
     * wemediaVPlus value.
     */
    public void bindChannelInfo() {
        Channel channel = currentCard.getWeMediaChannel();
        if (channel != null) {
            if (!TextUtils.isEmpty(channel.name)) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(channel.name);
            } else {
                nameView.setVisibility(View.GONE);
            }
            avatarView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(channel.image)) {
                avatarView.setImageUrl(channel.image, 8, ImageUrlUtils.isFullUrl(channel.image), true);
            } else {
                avatarView.setDefaultImageResId(2131231466);
            }
            badgeView.setImageResource(WemediaVPlusUtils.getVPlusIconResId(channel.wemediaVPlus));
        }

        // Needs both the card's permission and a non-empty from id; a hidden button triggers no
        // state refresh.
        if (currentCard.showBookButtuon() && channel != null &&
                !TextUtils.isEmpty(channel.fromId)) {
            followButton.setVisibility(View.VISIBLE);
            actionHelper.refreshBookState(channelStatusListener);
        } else {
            followButton.setVisibility(View.GONE);
        }
        // The click listener is set on every bind, even when the button is hidden.
        followButton.setOnClickListener(this);
        rankView.setText(currentCard.boardRankInfo);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The check keeps repeated attach calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // This holder listens only on the follow button and the item view, so any click other than
        // follow opens the channel at the stored position.
        if (view.getId() == 2131296709) {
            actionHelper.toggleBook(position, channelStatusListener);
        } else {
            actionHelper.openWemediaChannel(position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread so the listener can change views. Every book change with a
     * channel id refreshes the state whichever channel changed, and the listener then ignores
     * changes for other channels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if ((event instanceof WemediaBookChangedEvent) && !TextUtils.isEmpty(((WemediaBookChangedEvent) event).getChannelId())) {
            actionHelper.refreshBookState(channelStatusListener);
        }
    }

    /**
     * Entry point from the card holder; the position is stored before binding so clicks after the
     * bind use it.
     */
    public void bindData(WemediaTopChannelCard data, CardExtraData extraData, int position) {
        this.position = position;
        onBindViewHolder(data, extraData);
    }

    @Override
    public void onBindViewHolder(WemediaTopChannelCard data, CardExtraData extraData) {
        // currentCard must be assigned before bindChannelInfo, which reads it.
        super.onBindViewHolder(data, extraData);
        currentCard = data;
        actionHelper.setData(data);
        bindChannelInfo();
    }

    @Override
    public void onViewRecycled() {
    }

    /**
     * Widens the touch target by 15 dp on every side.
     */
    public final void applyTouchPadding(final View view) {
        // The density is multiplied before truncating, e.g. 2.75 × 15 gives 41 px.
        int pixelPadding = (int) (DisplayUtils.getDensity() * 15);
        TouchDelegateUtils.expandTouchArea(view, pixelPadding, pixelPadding, pixelPadding, pixelPadding);
        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
    }
}
