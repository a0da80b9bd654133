/*
 * Shows the source of a column item: a round image, a name and a subscribe button. bind builds a
 * fresh Channel from the item's channel fields and syncs the button and the channel's booked flag
 * with the user's subscriptions. Taps on the image or the name open that channel, and a tap on the
 * button subscribes, marking the button at once and rolling it back if the request fails. A
 * successful ChannelChangedEvent delivered to onEventMainThread refreshes the button; that method
 * reads channel, so it needs bind to have run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;

import org.greenrobot.eventbus.ThreadMode;

public class SourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private  TextView sourceNameView;
    private  YdRoundedImageView sourceImage;
    private  TextView subscribeButton;
    private View sourceView;
    private ColumnItem item;
    private Channel channel;

    public SourceViewHolder(View itemView) {
        super(itemView);
        sourceNameView = (TextView) itemView.findViewById(R.id.source_name);
        sourceImage = (YdRoundedImageView) itemView.findViewById(R.id.source_image);
        sourceImage.setOval(true);
        subscribeButton = (TextView) itemView.findViewById(R.id.subscribeBtn);
        sourceView = itemView.findViewById(R.id.source);
    }

    public void bind(ColumnItem item) {
        this.item = item;
        if (this.item != null) {
            // An empty name clears the text without attaching the click listener here.
            if (!TextUtils.isEmpty(this.item.sourceName)) {
                sourceNameView.setText(this.item.sourceName);
                sourceNameView.setOnClickListener(this);
            } else {
                sourceNameView.setText("");
            }
            sourceImage.setImageUrl(this.item.sourceImageUrl, 4, false);
            sourceImage.setOnClickListener(this);
            // A new Channel is built on every bind, so its booked state belongs to this binding
            // only; refreshSubscribeState sets it right after.
            channel = buildChannel();
            subscribeButton.setOnClickListener(this);
            refreshSubscribeState(channel, subscribeButton);
            // Whether the whole source block shows depends on the global
            // ChannelGroup.isCurrentBookable check, not on this item.
            if (ChannelGroup.isCurrentBookable()) {
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.source_image:
            case R.id.source_name:
                openSource();
                break;
            case R.id.subscribeBtn:
                subscribe();
                break;
        }
    }

    private void openSource() {
        // The holder's context must be an Activity here, or the cast throws ClassCastException.
        Activity activity = (Activity) itemView.getContext();
        ContentListActivity.openChannel(activity, channel, 0);
    }

    private void subscribe() {
        // Taps on an already booked channel do nothing, so this button never unsubscribes.
        if (!channel.booked) {
            channel.booked = true;
            // The flag and the button style change before the request is sent, so the tap shows at
            // once.
            applySubscribeStyle(subscribeButton, true, Channel.isMediaChannel(channel));

            Context context = itemView.getContext();
            // from is the NewsActivity group name, or null for other contexts; fromId is the
            // HipuBasedCommentActivity fromId, or "" for other contexts.
            String from = null;
            if (context instanceof NewsActivity) {
                from = ((NewsActivity) context).groupName;
            }

            String fromId = "";
            if (context instanceof HipuBasedCommentActivity) {
                fromId = ((HipuBasedCommentActivity) context).fromId;
            }
            // isBooked is set from isMediaChannel. When it is true, the subscription goes under
            // the "g181" group's name; otherwise it goes under from.
            final boolean isBooked = Channel.isMediaChannel(channel);
            ChannelGroup findGroup = UserManager.getInstance().getChannelGroup().findGroup("g181");
            // A media channel with no "g181" group returns here without sending a request, so the
            // booked flag and the button style are reverted.
            if (isBooked && findGroup == null) {
                channel.booked = false;
                applySubscribeStyle(subscribeButton, false, true);
                return;
            }

            // The type depends only on the app's current group id, not on this channel.
            int type = "g181".equals(HipuApplication.getInstance().currentGroupId) ? 2 : 3;
            // target keeps the channel this tap subscribed, so the rollback hits it. The button is
            // restyled only if the holder still shows that same channel, since a rebind replaces
            // channel.
            final Channel target = channel;
            ChannelManager.getInstance().subscribeChannel(isBooked ? findGroup.name : from, channel, fromId, type, new ChannelManager.ChannelSubscribeCallback() {
                @Override
                public void onSubscribed(int retCode, Channel cube2) {
                    // Any non-zero code reverts the booked flag.
                    if (retCode != 0) {
                        target.booked = false;
                        if (target == channel) {
                            applySubscribeStyle(subscribeButton, false, isBooked);
                        }
                    }

                    // Toasts appear only for non-media channels: 0 shows success, codes above 699
                    // go to showErrorToast, and any other code shows a generic failure. Media
                    // channels get no toast either way.
                    if (!isBooked) {
                        if (retCode == 0) {
                            ToastUtil.showToast(R.string.book_channel_suc_tip, true);
                        } else if (retCode > 699) {
                            ToastUtil.showErrorToast(retCode);
                        } else {
                            ToastUtil.showToast(R.string.create_channel_failed, false);
                        }
                    }
                }
            });
        }
    }

    /**
     * The name prefers channelName, then sourceName, and otherwise stays ""; the other fields are
     * copied from the item as they are, and booked is set later by refreshSubscribeState.
     */
    private Channel buildChannel() {
        String source = "";
        if (!TextUtils.isEmpty(item.channelName)) {
            source = item.channelName;
        } else if(!TextUtils.isEmpty(item.sourceName)){
            source = item.sourceName;
        }

        Channel channel = new Channel();
        channel.name = source;
        channel.image = item.sourceImageUrl;
        channel.id = item.channelId;
        channel.fromId = item.channelFromId;
        channel.type = item.channelType;
        channel.info = item.channelInfo;

        return channel;
    }

    /**
     * isWeMedia picks the media-specific icon and texts, and isButtonPressed picks the booked or
     * unbooked look and colour.
     */
    private void applySubscribeStyle(TextView subscribeButton, boolean isButtonPressed, boolean isWeMedia) {
        if (isButtonPressed) {
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(isWeMedia ? R.drawable.video_focus_h : R.drawable.rss_added, 0, 0, 0);
            subscribeButton.setText(isWeMedia ? R.string.wemedia_booked : R.string.booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.list_item_other_text));
        } else {
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(isWeMedia ? R.drawable.video_focus : R.drawable.rss_add, 0, 0, 0);
            subscribeButton.setText(isWeMedia ? R.string.wemedia_book : R.string.book);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.navi_tab_color_h));
        }
    }

    private boolean isSubscribed(Channel channel) {
        return UserManager.getInstance().getChannelGroup().isSubscribed(channel);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangedEvent) {
            ChannelChangedEvent ccEvent = (ChannelChangedEvent) event;
            // Only successful change events whose channel id equals this holder's channel.name
            // trigger a refresh.
            if (ccEvent.isSuccess() && TextUtils.equals(ccEvent.getChannelId(), channel.name)) {
                refreshSubscribeState(channel, subscribeButton);
            }
        }
    }

    // syncs the button style and the channel's booked flag with the user's subscriptions
    private void refreshSubscribeState(Channel channel , TextView button) {
        // isMediaChannel only picks the look; the user's subscription list alone decides booked.
        Boolean isWemedia = Channel.isMediaChannel(channel);
        if (isSubscribed(channel)) {
            applySubscribeStyle(button, true, isWemedia);
            channel.booked = true;
        } else {
            applySubscribeStyle(button, false, isWemedia);
            channel.booked = false;
        }
    }
}
