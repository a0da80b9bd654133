/*
 * Shows one recommended channel with its icon, name, subscriber count and a subscribe button, and
 * lets the user open it or subscribe to it. bindChannel stores the ChannelItem that both click
 * listeners and the event handler read later. Subscribing calls ChannelManager asynchronously, and
 * the subscribing flag blocks repeat taps until the callback returns. On success the holder may
 * show a dialog for choosing a group, and moveToGroup then reorders the local groups and sends
 * them to ChannelManager. updateSubscribeButton is the one place that sets the button's look, and
 * it also marks the item selected once the group manager reports it booked.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public YdNetworkImageView iconView;
    public TextView channelNameView;
    public TextView subscribeCountView;
    public TextView subscribeButton;

    public View channelView;

    public ImageView typeFlag;
    public ChannelItem channel;
    public String referrer;
    public View bottomDivider;
    public View itemDivider;
    /**
     * True only while a subscribe request is in flight; the callback clears it first, whatever the
     * error code.
     */
    boolean subscribing = false;
    /**
     * Passed as the log type to both channel reports sent from this holder.
     */
    public int logType = 105;
    private HipuBasedCommentActivity commentActivity;
    /**
     * Null until the first bind of an item without a docTitle captures the layout's bottom margin,
     * so that margin can be restored for items that have a title.
     */
    private Integer defaultBottomMargin;
    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToast(HipuApplication.getInstance().getString(R.string.network_disconnected), false);
                return;
            }
            if (subscribing) {
                return;
            }
            // A channel that is already selected or booked in the group manager is not subscribed
            // again; the holder only marks it selected and refreshes the button.
            boolean booked = channel.selected || UserManager.getInstance().getGroupManager().isBookedChannel(channel);
            if (booked) {
                if (!channel.selected) {
                    channel.selected = true;
                }
                updateSubscribeButton();
            } else {
                final Channel ch = channel.toChannel();
                // Captured so the callback can tell whether this holder still shows the same item;
                // after recycling, a late result must not change a different channel's row.
                final ChannelItem boundItem = channel;
                Context context = view.getContext();
                // Inside NewsActivity the subscription is attributed to that activity's group, and
                // elsewhere to the application's current group.
                String fromId = context instanceof NewsActivity ? ((NewsActivity) context).groupId
                        : HipuApplication.getInstance().currentGroupId;
                subscribing = true;
                // The fourth argument is 2 when the current group's fromId is "g181" and 3
                // otherwise.
                ChannelManager.getInstance().subscribeChannel(fromId, ch, commentActivity.from, "g181".equals(HipuApplication.getInstance().currentGroupFromId) ? 2 : 3,
                        new ChannelManager.ChannelSubscribeCallback() {

                            @Override
                            public void onSubscribed(int errorCode, Channel channel) {
                                // Cleared before any checks, so a failed or stale result still
                                // lets the user tap again.
                                subscribing = false;
                                String groupName = null;
                                // Inside this callback, channel means the callback's Channel
                                // parameter, and the bound ChannelItem is reached through
                                // ChannelViewHolder.this.channel. Four conditions must all hold:
                                // no error, a returned channel, the same bound item, and not
                                // already selected.
                                if (errorCode == 0 && channel != null && ChannelViewHolder.this.channel == boundItem &&
                                        !ChannelViewHolder.this.channel.selected) {
                                    // Choosing a group needs the comment activity to host the
                                    // dialog and is skipped in the "g181" group. Without it, or
                                    // with no group names, the else branch just shows the toast
                                    // and marks the channel booked.
                                    boolean canSelect = commentActivity != null;
                                    if (canSelect && "g181".equalsIgnoreCase(HipuApplication.getInstance().currentGroupFromId)) {
                                        canSelect = false;
                                    }
                                    boolean selectDialog = false;
                                    LinkedList<String> names = null;
                                    if (canSelect) {
                                        ChannelConfig groupManager = UserManager.getInstance().getGroupManager();
                                        names = groupManager.getGroupNames();
                                        if (names != null && names.size() != 0) {
                                            selectDialog = true;
                                        }
                                    }
                                    if (selectDialog) {
                                        ChannelConfig groupManager = UserManager.getInstance().getGroupManager();
                                        ChannelGroup currentGroup = groupManager.getGroup(HipuApplication.getInstance().currentGroupId);
                                        if (currentGroup != null) {
                                            groupName = currentGroup.name;
                                        }
                                        final String firstGroupName = groupName;
                                        // Both names hold the current group's name, which may be
                                        // null; the dialog preselects it, and a choice equal to it
                                        // (ignoring case) causes no move.
                                        final String selectedGroupName = groupName;
                                        ChooseGroupForChannelDialog dialog = new ChooseGroupForChannelDialog.Builder()
                                                .setSelectedName(groupName)
                                                .setGroupNames(names)
                                                .setCallback(new ChooseGroupForChannelDialog.Callback() {
                                                    @Override
                                                    public void onGroupChosen(String groupName, boolean newCreated) {
                                                        ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success), true);
                                                        // Picking a different group moves the channel there
                                                        // and then marks it booked. Choosing the current
                                                        // group only shows the toast and leaves the button
                                                        // as it was.
                                                        if (!TextUtils.isEmpty(groupName) && !groupName.equalsIgnoreCase(selectedGroupName)) {
                                                            moveToGroup(channel, groupName, firstGroupName, false);
                                                            ChannelViewHolder.this.channel.selected = true;
                                                            updateSubscribeButton();
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        // Cancelling keeps the channel in the current group,
                                                        // marks it booked, and reports the move with no new
                                                        // group.
                                                        ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success), true);
                                                        ChannelViewHolder.this.channel.selected = true;
                                                        updateSubscribeButton();
                                                        ChannelGroup foundGroup = UserManager.getInstance().getGroupManager().findGroup(firstGroupName);
                                                        ActionReporter.reportMoveEvent(referrer, channel, foundGroup, null, false);
                                                    }
                                                }).build(commentActivity);
                                        dialog.show();
                                    } else {
                                        ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success), true);
                                        ChannelViewHolder.this.channel.selected = true;
                                        updateSubscribeButton();
                                    }
                                }
                            }
                        });

                // Sent right after the request starts, before its result is known, so a subscribe
                // that later fails is still reported as created.
                reportCreateChannel("docRelatedChannels");
            }


        }
    };
    public ChannelViewHolder(View view, HipuBasedCommentActivity activity) {
        super(view);
        commentActivity = activity;
        iconView = (YdNetworkImageView) view.findViewById(R.id.imgIcon);
        iconView.setDisposeImageOnDetach(false);
        channelNameView = (TextView) view.findViewById(R.id.channelName);
        subscribeCountView = (TextView) view.findViewById(R.id.subscribeCount);
        subscribeButton = (TextView) view.findViewById(R.id.subscribeBtn);
        subscribeButton.setOnClickListener(subscribeClickListener);
        channelView = view.findViewById(R.id.channel);
        channelView.setOnClickListener(channelClickListener);
        typeFlag = (ImageView) view.findViewById(R.id.typeFlag);
        typeFlag.setVisibility(View.GONE);
        bottomDivider = view.findViewById(R.id.bottom_divider);
        itemDivider = view.findViewById(R.id.item_divider);
    }

    public void bindChannel(ChannelItem channelItem, String referrer, boolean showDiverV2) {
        this.referrer = referrer;
        channel = channelItem;
        iconView.setImageUrl(channel.image, 4, false);
        channelNameView.setText(channel.name);
        subscribeCountView.setText(channel.bookCount);
        // Without a doc title, the bottom margin is set equal to the top margin; for example, top
        // 8 and bottom 20 become 8 and 8. The first such bind records 20 in defaultBottomMargin,
        // so a later item with a title gets 20 back.
        if (TextUtils.isEmpty(channel.docTitle)) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            if (defaultBottomMargin == null) {
                defaultBottomMargin = lp.bottomMargin;
            }
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.topMargin);
        } else if (defaultBottomMargin != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) channelView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, defaultBottomMargin);
        }
        // type must be non-null here. "media" channels show the flag and every other type hides
        // it, which is needed because holders are reused.
        if (this.channel.type.equals("media")) {
            typeFlag.setVisibility(View.VISIBLE);
        } else {
            typeFlag.setVisibility(View.GONE);
        }
        // Only the V2 style changes the dividers; with false they stay as earlier binds left them.
        if (showDiverV2) {
            bottomDivider.setVisibility(View.VISIBLE);
            itemDivider.setVisibility(View.GONE);
        }
        updateSubscribeButton();
    }

    private void reportCreateChannel(String from) {
        Channel ch = new Channel();
        ch.id = channel.id;
        ch.fromId = channel.fromId;
        ch.name = channel.name;
        NewsItem tempNewsItem = new NewsItem();
        // A throwaway NewsItem that carries the current group's id and fromId in userId and appKey
        // for the report.
        tempNewsItem.userId = HipuApplication.getInstance().currentGroupId;
        tempNewsItem.appKey = HipuApplication.getInstance().currentGroupFromId;
        // The page id comes from the comment activity, so the action report is skipped when there
        // is none, while the analytics event below is always sent.
        if (commentActivity != null) {
            ActionReporter.reportChannelWord(commentActivity.getPageEnumId(),
                    logType, ch, tempNewsItem, null, referrer, null);
        }
        AnalyticsReporter.reportEventWithAction(commentActivity, "createChannel", from);
    }

    private void updateSubscribeButton() {
        // Marking selected here only goes one way, because nothing in this class sets selected
        // back to false; a booked row stays booked across rebinds of the same item.
        boolean booked = channel != null
                && (channel.selected || UserManager.getInstance().getGroupManager().isBookedChannel(channel));
        if (booked)
            channel.selected = true;
        if (channel.selected) {
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_added, 0, 0, 0);
            subscribeButton.setText(R.string.booked);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.list_item_other_text));
        } else {
            subscribeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_add, 0, 0, 0);
            subscribeButton.setText(R.string.book);
            subscribeButton.setTextColor(subscribeButton.getResources().getColor(R.color.navi_tab_color_h));
        }
        // The pressed state mirrors selected, so the button's drawable state matches the booked
        // look.
        subscribeButton.setPressed(channel.selected);
    }

    private View.OnClickListener channelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToast(HipuApplication.getInstance().getString(R.string.network_disconnected), false);
                return;
            }

            // Offline taps only show the toast, and online taps do nothing until a channel with an
            // id is bound.
            if (channel != null && !TextUtils.isEmpty(channel.id)) {
                openChannel();
            }
        }
    };

    public void openChannel() {
        // channelPage becomes 3 only for an empty id; the channel click listener calls this method
        // only with a non-empty id, so those taps open page 0.
        int channelPage = 0;
        if (TextUtils.isEmpty(channel.id)) {
            channelPage = 3;
        }
        Channel ch = new Channel();
        ch.id = channel.id;
        ch.fromId = channel.fromId;
        ch.name = channel.name;
        NewsItem tempNewsItem = new NewsItem();
        tempNewsItem.userId = HipuApplication.getInstance().currentGroupId;
        tempNewsItem.appKey = HipuApplication.getInstance().currentGroupFromId;
        if (commentActivity != null) {
            ActionReporter.reportFeedItemWithPage(commentActivity.getPageEnumId(),
                    logType, ch, tempNewsItem, null, referrer, null);
        }
        AnalyticsReporter.reportEventWithAction(commentActivity, "clickChannel", "docRelatedChannels");
        // Opens through the same comment activity reference that the reports above use.
        ContentListActivity.openChannel(commentActivity, channel.toChannel(), channelPage);
    }

    /**
     * EventBus delivers this on the main thread, so updating the button here needs no thread
     * switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelChangedEvent) {
            ChannelChangedEvent ev = (ChannelChangedEvent) event;
            //通知点"已订阅"的频道
            if (ev.isSubscribed() && TextUtils.equals(ev.getChannelName(), channel.name)) {
                channel.selected = true;
                updateSubscribeButton();
            }
        }
    }

    private void moveToGroup(Channel theChannel, String newGroupName, String oldGroupName,
                             boolean lastGroup) {
        // The group names come from the dialog and the current group, and findGroupByName returns
        // null for either one if the group manager has no such group.
        if (TextUtils.isEmpty(newGroupName) || theChannel == null)
            return;
        ChannelConfig gm = UserManager.getInstance().getGroupManager();
        ChannelGroup newGroup = gm.findGroupByName(newGroupName);
        ChannelGroup oldGroup = gm.findGroupByName(oldGroupName);
        // The move is reported before the group checks, so it is logged even when newGroup is null
        // or lastGroup is true and nothing moves.
        ActionReporter.reportMoveEvent(referrer, theChannel, oldGroup, newGroup, true);
        if (!lastGroup && newGroup != null && newGroup instanceof ChannelGroup) {
            // Inserts near the top: at most index 4 in "g181" and index 2 elsewhere, e.g. a
            // 10-channel group gets it at index 2; an empty group gets it at index 0.
            int index = newGroup.channels.size() - 1;
            if ("g181".equalsIgnoreCase(newGroup.fromId)) {
                if (index > 4) {
                    index = 4;
                }
            } else {
                if (index > 2) {
                    index = 2;
                }
            }
            if (index < 0) {
                index = 0;
            }
            // index starts at the group's size minus one and is then capped; for example, a "g181"
            // group with 3 channels gets the new channel at index 2, ahead of its last one.
            newGroup.channels.add(index, theChannel);
            // oldGroup may be missing when the current group matched no group.
            if (oldGroup != null) {
                oldGroup.channels.remove(theChannel);
            }
            List<ChannelGroup> groups = new ArrayList<ChannelGroup>();
            groups.add(newGroup);
            if (oldGroup != null) {
                groups.add(oldGroup);
            }
            // Sends the changed groups with the new group first; both callbacks are empty, so the
            // local lists changed above stay as they are whatever the result.
            ChannelManager.getInstance().modifyGroups(groups, new ChannelManager.GroupCallback() {

                @Override
                public void onSuccess(ChannelGroup group) {
                }

                @Override
                public void onError(int error) {
                }
            });
        }
    }
}
