package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel pagers of each group, registered under a key of their own; when a group is shown
 * again its pagers are told to go back to their current channel.
 */
public final class ChannelResetManager {
    private static final ChannelResetManager INSTANCE = new ChannelResetManager();
    private final Map<String, Map<Integer, ResetChannelListener>> listeners = new HashMap<>();

    /** Moves the pager to the channel (its current one for null); false when it could not. */
    public interface ResetChannelListener {
        boolean resetChannel(String channelFromId);
    }

    private ChannelResetManager() {
    }

    public static ChannelResetManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(ResetChannelListener listener, String groupFromId, int key) {
        Map<Integer, ResetChannelListener> group = listeners.get(groupFromId);
        if (group == null) {
            group = new LinkedHashMap<>();
            listeners.put(groupFromId, group);
        }
        group.put(key, listener);
    }

    public synchronized void unregister(String groupFromId, int key) {
        Map<Integer, ResetChannelListener> group = listeners.get(groupFromId);
        if (group != null) {
            group.remove(key);
        }
    }

    public void notifyChannelSelected(String groupFromId) {
        resetChannel(groupFromId, null);
    }

    /** Tells the group's pagers to show the channel. */
    public void resetChannel(String groupFromId, String channelFromId) {
        List<ResetChannelListener> targets;
        synchronized (this) {
            Map<Integer, ResetChannelListener> group = listeners.get(groupFromId);
            targets = group == null ? new ArrayList<ResetChannelListener>() : new ArrayList<>(group.values());
        }
        for (ResetChannelListener listener : targets) {
            listener.resetChannel(channelFromId);
        }
    }
}
