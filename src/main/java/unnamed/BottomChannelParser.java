/*
 * Reads up to four bottom channels from a JSON response and drops media channels. It then picks
 * one channel to show on the news toolbar: a sticky channel first, else the first one the user has
 * not subscribed to, else the first one. Popup tips are disabled at the start and are turned back
 * on only when the shown channel's name is not among the subscriptions.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomChannelParser {


    /**
     * Does nothing unless ChannelGroup.isCurrentBookable() is true. Throws JSONException when one
     * of the first four entries is not a JSON object.
     */
    public static void parseBottomChannels(NewsToolBar toolBar, JSONObject json, ArrayList<DisplayItem> list, String from, boolean isShowTip) throws JSONException {
        if (ChannelGroup.isCurrentBookable()) {
            PopupTipManager.getInstance().setEnabled(false);
            JSONArray individuations = json.optJSONArray("bottom_channels");
            if (individuations != null) {
                ArrayList<ChannelItem> channelItems = new ArrayList<>();
                int count = individuations.length();
                // Example: six entries in bottom_channels give a count of 4, so only indexes 0 to
                // 3 are parsed.
                if (count > 4) {
                    count = 4;
                }
                for (int i = 0; i < count; ++i) {
                    ChannelItem channelItem = ChannelItem.parse(individuations.getJSONObject(i));
                    // Entries that ChannelItem.parse returns as null are skipped.
                    if (channelItem != null) {
                        if (UserManager.getInstance().getSubscriptions().isSubscribed(channelItem.toChannel()))
                            channelItem.selected = true;

                        // media channels are skipped
                        if (!"media".equalsIgnoreCase(channelItem.type)) {
                            channelItems.add(channelItem);
                        }

                    }
                }

                if (channelItems.size() > 0) {
                    ChannelItem selectedChannel = null;

                    // prefer a sticky channel, then the first one not yet selected
                    for (ChannelItem item : channelItems) {
                        // Example: with A subscribed, B not subscribed and C sticky, C is picked;
                        // without C, B is picked.
                        if (item.sticky) {
                            selectedChannel = item;
                            break;
                        }
                    }

                    if (selectedChannel == null) {
                        for (ChannelItem item : channelItems) {
                            if (!item.selected) {
                                selectedChannel = item;
                                break;
                            }
                        }
                    }
                    if (selectedChannel == null) {
                        selectedChannel = channelItems.get(0);
                    }

                    boolean isMenuChannel = false;
                    // A channel whose fromId or id starts with "m", or whose type is media, is not
                    // shown. selectedChannel becomes null, and notifyChannelSelected then does
                    // nothing.
                    if (!TextUtils.isEmpty(selectedChannel.fromId) && selectedChannel.fromId.startsWith("m")) {
                        isMenuChannel = true;
                    } else if ("media".equalsIgnoreCase(selectedChannel.type)) {
                        isMenuChannel = true;
                    } else if (!TextUtils.isEmpty(selectedChannel.id) && selectedChannel.id.startsWith("m")) {
                        isMenuChannel = true;
                    }
                    if (isMenuChannel) {
                        selectedChannel = null;
                    } else if (isShowTip) {
                        // Reports the shown channel and takes it out of the local list.
                        ChannelReporter.getInstance().addChannel(selectedChannel.id, true);
                        channelItems.remove(selectedChannel);
                    }
                    if (isShowTip) {
                        notifyChannelSelected(toolBar, selectedChannel, from);
                    }

                }
            }
        }
    }

    private static void notifyChannelSelected(NewsToolBar toolBar, ChannelItem selectedChannel, String from) {
        // A null toolbar or channel skips showing anything and leaves popup tips disabled.
        if (toolBar != null && selectedChannel != null) {
            toolBar.showChannel(selectedChannel, from);
            if (UserManager.getInstance().getSubscriptions().findByName(selectedChannel.name) == null) {
                PopupTipManager.getInstance().setEnabled(true);
            }
        }
    }
}
