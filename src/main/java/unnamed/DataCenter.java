package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's data as the list builders read it: every channel of every group.
 */
public class DataCenter {
    private static final DataCenter INSTANCE = new DataCenter();

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    /** A new list of the channels of all the user's groups, in group order. */
    public List<Channel> getChannelList() {
        List<Channel> list = new ArrayList<>();
        ChannelConfig store = UserManager.getInstance().getChannelStore();
        if (store != null) {
            for (ChannelGroup group : store.getGroups()) {
                if (group.channels != null) {
                    list.addAll(group.channels);
                }
            }
        }
        return list;
    }
}
