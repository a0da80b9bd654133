package unnamed;

import com.wellatro.news.HipuApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's channel groups as the channel screens see them: the group now shown, and adding a whole
 * group of channels (through ChannelManager, which saves it on the server).
 */
public class ChannelManager2 {
    private static final ChannelManager2 INSTANCE = new ChannelManager2();
    /** ChannelManager holds a callback only weakly: the callbacks of the pending saves are kept here. */
    private final java.util.Set<ChannelManager.ChannelCreateCallback> pending = new java.util.HashSet<>();

    public static ChannelManager2 getInstance() {
        return INSTANCE;
    }

    /** The group the home screen shows. */
    public ChannelGroup getActiveGroup() {
        ChannelConfig store = UserManager.getInstance().getChannelStore();
        ChannelGroup group = store.findGroup(HipuApplication.getInstance().activeGroupId);
        return group != null || store.getGroupCount() == 0 ? group : store.getGroupAt(0);
    }

    /** Creates a group named {@code name} holding {@code channels}. */
    public void addChannels(String name, String groupId, List<ChannelItem> channels,
                            final ChannelManager.ChannelCreateCallback callback) {
        List<Channel> list = new ArrayList<>();
        for (ChannelItem item : channels) {
            list.add(Channel.from(item));
        }
        ChannelManager.ChannelCreateCallback held = new ChannelManager.ChannelCreateCallback() {
            @Override
            public void onCreated(int errorCode, ChannelGroup group) {
                pending.remove(this);
                callback.onCreated(errorCode, group);
            }
        };
        pending.add(held);
        ChannelManager.getInstance().editChannel(groupId, name, list, held);
    }
}
