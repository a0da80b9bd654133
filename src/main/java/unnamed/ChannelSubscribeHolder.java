/*
 * Shows one channel card in a list, with its logo, name, subscriber count and a button that either
 * subscribes to the channel or opens it. bind stores the channel and doc id, then
 * refreshSubscribeState picks the button's look from the channel's selected flag or from the
 * user's channel group. A button tap on an unsubscribed channel shows a progress bar and calls
 * ChannelManager.subscribeChannel. Its callback marks the item selected, raises the shown count
 * and may open a dialog to pick a group, after which moveToGroup reorders the local groups and
 * sends them on through modifyGroups. Tapping the card itself opens the channel, and each path
 * sends its own analytics and action reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.widgets.dialog.ChooseGroupForChannelDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChannelSubscribeHolder extends RecyclerView.ViewHolder {
    private static final String TAG = ChannelSubscribeHolder.class.getSimpleName();

    private YdNetworkImageView logoView;
    private TextView channelNameView;
    private View subscribeButton;
    /**
     * Document id passed to bind; it is sent with the feed impression, channel-word and move
     * reports.
     */
    String docId = null;
    private ChannelItem channel;
    private TextView subscribeText;
    private TextView subscribeCountView;
    /**
     * Public so callers can override it before a click; it is passed as the from-type to both
     * reportFeedImpression and reportChannelWord.
     */
    public int fromType = 108;
    /**
     * Shown in place of subscribeText while a subscribe request is pending, and hidden again at
     * construction and in the subscribe callback.
     */
    private ProgressBar progressBar;

    public ChannelSubscribeHolder(View itemView) {
        super(itemView);
        logoView = (YdNetworkImageView) itemView.findViewById(R.id.imgView);
        channelNameView = (TextView) itemView.findViewById(R.id.tvChannel);
        subscribeButton = itemView.findViewById(R.id.subscribeBtn);
        subscribeText = (TextView) itemView.findViewById(R.id.subscribeTv);
        // Both listeners are fields set by initializers, which run after super() and before this
        // body, so they are already non-null here.
        itemView.setOnClickListener(cardClickListener);
        subscribeButton.setOnClickListener(subscribeClickListener);
        subscribeCountView = (TextView) itemView.findViewById(R.id.subscribeCount);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * A null channel returns before any field changes, so the holder keeps showing whatever it was
     * last bound to.
     */
    public void bind(ChannelItem channel, String docId) {
        if (channel == null)
            return;
        this.docId = docId;
        this.channel = channel;
        logoView.setImageUrl(this.channel.image, 4, false);
        channelNameView.setText(this.channel.name);
        // bookCount is shown exactly as stored; increaseSubscribeCount later rewrites both this
        // text and the stored value.
        subscribeCountView.setText(this.channel.bookCount);
        // Must run after the channel field is set, because it reads and may update
        // channel.selected.
        refreshSubscribeState();
    }

    /**
     * Sends the fixed click analytics event, then copies id, fromId and name into a new Channel
     * and reports an impression with the host's page id. A host that is neither base activity type
     * gets only the analytics event.
     */
    private void reportChannelClick(String rank) {
        AnalyticsReporter.reportEventWithAction(null, "clickChannel", "newSourceCard");
        if (logoView != null) {
            Context context = logoView.getContext();
            Channel channelInfo = new Channel();
            channelInfo.id = channel.id;
            channelInfo.fromId = channel.fromId;
            channelInfo.name = channel.name;
            if (context instanceof HipuBaseActivity)
                ActionReporter.reportFeedImpression(((HipuBaseActivity) context).getPageId(), fromType, channelInfo, null, null, docId, null);
            else if (context instanceof HipuBaseAppCompatActivity)
                ActionReporter.reportFeedImpression(((HipuBaseAppCompatActivity) context).getPageId(), fromType, channelInfo, null, null, docId, null);
        }
    }

    /**
     * Same Channel copy as reportChannelClick, but sends a channel-word report, and the analytics
     * event carries the given rank; all of it is skipped when logoView is null.
     */
    private void reportCreateChannel(String rank) {
        if (logoView != null) {
            Context context = logoView.getContext();
            Channel channelInfo = new Channel();
            channelInfo.id = channel.id;
            channelInfo.fromId = channel.fromId;
            channelInfo.name = channel.name;
            if (context instanceof HipuBaseActivity)
                ActionReporter.reportChannelWord(((HipuBaseActivity) context).getPageId(), fromType, channelInfo, null, null, docId, null);
            else if (context instanceof HipuBaseAppCompatActivity)
                ActionReporter.reportChannelWord(((HipuBaseAppCompatActivity) context).getPageId(), fromType, channelInfo, null, null, docId, null);
            AnalyticsReporter.reportEventWithAction(itemView.getContext(), "createChannel", rank);
        }
    }

    /**
     * Adds one to a count written as a number followed by the subscriber suffix. For example,
     * "12人订阅" has the suffix at index 2, "12" parses to 12, and the text becomes "13人订阅" on both
     * the item and the view. A count containing 万, lacking the suffix, or with a non-numeric
     * prefix is left unchanged, and any parse exception is swallowed.
     */
    private void increaseSubscribeCount() {
        if (!TextUtils.isEmpty(channel.bookCount)) {
            String count = channel.bookCount;
            if (!count.contains("万")) {
                int index = count.indexOf("人订阅");
                if (index != -1) {
                    String findCount = count.substring(0, index);
                    try {
                        int pureCount = Integer.parseInt(findCount);
                        channel.bookCount = (pureCount + 1) + "人订阅";
                        subscribeCountView.setText(channel.bookCount);
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    /**
     * The selected flag only ever goes from false to true here: once the channel is found in the
     * user's channel group it stays marked. Selected shows the view label with no icon, otherwise
     * the book label with the add icon. Both use blue text.
     */
    private void refreshSubscribeState() {
        // Restores the text that the subscribe path hides while the progress bar is shown.
        subscribeText.setVisibility(View.VISIBLE);
        if (channel != null) {
            if (channel.selected || UserManager.getInstance().getChannelGroup().containsChannel(channel)) {
                channel.selected = true;
            }
        }
        if (channel.selected) {
            subscribeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            subscribeText.setText(R.string.view);
            subscribeText.setTextColor(subscribeButton.getResources().getColor(R.color.text_blue));
        } else {
            subscribeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.explore_ch_icon_add_blue, 0, 0, 0);
            subscribeText.setText(R.string.book);
            subscribeText.setTextColor(subscribeButton.getResources().getColor(R.color.text_blue));

        }

        // The pressed state mirrors selected, so the button's pressed drawable stands for a
        // subscribed channel.
        subscribeButton.setPressed(channel.selected);
    }

    private View.OnClickListener subscribeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Counts a channel as subscribed if either the local flag is set or the user's channel
            // group already holds it.
            boolean feedSelected = channel.selected || UserManager.getInstance().getChannelGroup().containsChannel(channel);
            boolean offline = !NetworkUtils.isNetworkConnected();
            if (offline) {
                ToastUtil.showToast(HipuApplication.getInstance().getResources()
                        .getString(R.string.network_disconnected),false);
                return;
            }
            if (feedSelected) {
                // In the group but not yet flagged: the first tap only syncs the flag, button and
                // count without opening. A later tap takes the open branch.
                if (!channel.selected) {
                    channel.selected = true;
                    refreshSubscribeState();
                    increaseSubscribeCount();
                } else {
                    reportChannelClick("newsContentTopBtn");
                    openChannel();
                }
            } else {
                subscribeText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The item is captured because the holder may be rebound to another channel before
                // the callback runs; the identity check in the callback keeps the count bump on
                // the right card.
                final Channel toSubscribe = channel.toChannel();
                final ChannelItem subscribing = channel;
                Context context = v.getContext();
                String subscribeDocId = null;
                String tabId = null;
                // The doc id and tab id come only from a NewsActivity host; otherwise both stay
                // null.
                if (context instanceof NewsActivity) {
                    subscribeDocId = ((NewsActivity)context).docId;
                    tabId = ((NewsActivity)context).groupFromId;
                }
                // From type is 3, or 2 when the host's tab id equals "g181".
                int currentFromType = 3;
                if ("g181".equals(tabId))
                    currentFromType = 2;
                ChannelManager.getInstance().subscribeChannel(subscribeDocId,toSubscribe, "newsSourceCard", currentFromType, new ChannelManager.ChannelSubscribeCallback() {
                    @Override
                    public void onSubscribed(int result, final Channel channel) {
                        progressBar.setVisibility(View.GONE);
                        // Success is result 0 with a non-null channel. The !subscribing.selected
                        // check stops a second count bump if the item was already marked.
                        if (result == 0 && channel != null && !subscribing.selected) {
                            subscribing.selected = true;
                            if (subscribing == ChannelSubscribeHolder.this.channel)
                                increaseSubscribeCount();
                            Context context = logoView != null ? logoView.getContext() : null;
                            boolean showChooseGroup = context != null;
                            // The group dialog is skipped when there is no context or when the
                            // app's current group from id is "g181", ignoring case.
                            showChooseGroup = (showChooseGroup && !("g181".equalsIgnoreCase(HipuApplication.getInstance().currentGroupFromId))) ;
                            LinkedList<String> groupNames = null;
                            if (showChooseGroup) {
                                groupNames = UserManager.getInstance().getChannelGroup().getGroupNames();
                                // It is also skipped when the user has no group names, leaving
                                // just the success toast.
                                showChooseGroup = groupNames != null && groupNames.size() != 0;
                            }
                            // The dialog preselects the group found by the app's current group id;
                            // if none is found, no name is preselected.
                            if (showChooseGroup) {
                                //让用户选择分组
                                final ChannelGroup group = UserManager.getInstance().getChannelGroup().findGroupById(HipuApplication.getInstance().currentGroupId);
                                String selectName = null;
                                if (group != null) {
                                    selectName  = group.name;
                                }
                                final String finalSelectName = selectName;
                                new ChooseGroupForChannelDialog.Builder().setSelectedName(selectName).setGroupNames(groupNames).setCallback(new ChooseGroupForChannelDialog.Callback() {
                                    @Override
                                    public void onCancel() {
                                        ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success),true);
                                        //统计一些数据
                                        ChannelGroup currentGroup = UserManager.getInstance().getChannelGroup().findGroupByName(finalSelectName);
                                        // Cancelling still reports a move event, with the
                                        // preselected group as the source, no target and a false
                                        // flag.
                                        ActionReporter.reportMoveEvent(docId, channel, currentGroup, null, false);
                                    }

                                    @Override
                                    public void onGroupChosen(String newSelectName, boolean modified) {
                                        ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success),true);
                                        // Moves only when a non-empty name that differs from the
                                        // preselected one, ignoring case, is chosen. modified is
                                        // passed as false, so moveToGroup goes on to edit the
                                        // groups.
                                        if (!TextUtils.isEmpty(newSelectName) && !newSelectName.equalsIgnoreCase(finalSelectName)) {
                                            moveToGroup(channel, newSelectName, finalSelectName , false);
                                        }
                                    }
                                }).build(context).show();
                            } else {
                                ToastUtil.showToast(itemView.getResources().getString(R.string.let_user_to_book_channel_to_group_success),true);
                            }
                        }
                        // Runs on every result, including failure, making subscribeText visible
                        // again after the progress bar is hidden. It works on the holder's current
                        // channel field, not on subscribing.
                        refreshSubscribeState();
                    }
                });
                // Sent as soon as the request starts, before any result is known.
                reportCreateChannel("newsContentTop");
            }
        }
    };

    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean offline = !NetworkUtils.isNetworkConnected();
            if (offline) {
                ToastUtil.showToast("当前无网络,请稍后重试",false);
                return;

            }
            // Opens only when the channel has a non-empty id, so this path always calls
            // openChannel with type 0.
            if (channel != null && !TextUtils.isEmpty(channel.id)) {
                reportChannelClick("newsContentTop");
                openChannel();
            }
        }
    };

    /**
     * Type is 0, or 3 when the channel id is empty; the subscribe button path can reach type 3.
     * The item view's context is cast to Activity.
     */
    public void openChannel() {
        int type = 0;
        if (TextUtils.isEmpty(channel.id)) {
            type = 3;
        }
        Context context = itemView.getContext();
        ContentListActivity.openChannel((Activity) context, channel.toChannel(), type);
        AnalyticsReporter.reportEvent(context, "clickTopRecChn");
    }

    private void moveToGroup(final Channel channel, String toGroupName, String fromGroup, boolean modified) {
        if (TextUtils.isEmpty(toGroupName) || channel == null) {
            return;
        }

        // Both groups are looked up by name; either may be null when the name is not found.
        final ChannelGroup toGroup = UserManager.getInstance().getChannelGroup().findGroupByName(toGroupName);
        final ChannelGroup fromGroup1 = UserManager.getInstance().getChannelGroup().findGroupByName(fromGroup);
        // The move is reported with a true flag before any of the checks below, so it is sent even
        // when no group changes.
        ActionReporter.reportMoveEvent(docId, channel, fromGroup1, toGroup, true);

        if (modified || toGroup == null || !(toGroup instanceof ChannelGroup)) {
            return;
        }

        // The channel is inserted at the last index of the target group, capped at 2, or at 4 for
        // "g181". For example, with 6 channels it goes at index 2, and with 2 channels at index 1.
        // An empty group gives index 0.
        int position = Math.max(toGroup.channels.size()-1, 0);
        int toPosition = 2;
        if ("g181".equalsIgnoreCase(toGroup.groupId))
            toPosition = 4;
        position = position > toPosition ? toPosition : position;
        // Inserts into the in-memory group list before the server call, so the local order changes
        // whether or not modifyGroups succeeds.
        toGroup.channels.add(position, channel);
        // fromGroup1 may be null if the old name is not found. Then only the target group
        // changes.
        if (fromGroup1 != null)
            fromGroup1.channels.remove(channel);

        // The target group is always first in the list, followed by the source group only when it
        // was found.
        final List<ChannelGroup> groups = new ArrayList<>();
        groups.add(toGroup);
        if (fromGroup1 != null)
            groups.add(fromGroup1);

        // Both callbacks are empty, so the in-memory edits above stay in place even if the server
        // update fails.
        ChannelManager.getInstance().modifyGroups(groups, new ChannelManager.GroupCallback() {
            @Override
            public void onSuccess(ChannelGroup group) {

            }

            @Override
            public void onError(int code) {

            }
        });
    }
}
