package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order in which a group shows its channels when one was just added or opened again: the most
 * recent comes first. refreshGroup tells the channel listeners that the group changed.
 */
public final class ChannelOrderManager {
    private static final ChannelOrderManager INSTANCE = new ChannelOrderManager();
    private final Map<String, List<String>> orders = new HashMap<>();

    private ChannelOrderManager() {
    }

    public static ChannelOrderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addChannel(String groupFromId, String channelFromId) {
        List<String> order = orders.get(groupFromId);
        if (order == null) {
            order = new ArrayList<>();
            orders.put(groupFromId, order);
        }
        order.remove(channelFromId);
        order.add(0, channelFromId);
    }

    /** The group's channels, most recently added first. */
    public synchronized List<String> getOrder(String groupFromId) {
        List<String> order = orders.get(groupFromId);
        return order == null ? new ArrayList<String>() : new ArrayList<>(order);
    }

    public void refreshGroup(String groupFromId) {
        ChannelManager.getInstance().notifyRefresh();
    }
}
