package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel group as the list views see it: the group plus its colour, refresh switch and the
 * channel list helpers the edit screen uses.
 */
public class GroupInfo extends ChannelGroup {
    private static final long serialVersionUID = 1L;

    public String id;
    public String colorHex;
    public boolean refreshEnabled = true;

    public boolean isAppGroup() {
        return isGroupExt() || isGroupExt2();
    }

    /** The group's channels as editor items (a new list). */
    public List<ChannelItem> getChannelItems() {
        List<ChannelItem> list = new ArrayList<ChannelItem>();
        if (channels != null) {
            list.addAll(channels);
        }
        return list;
    }

    /** Channels of this group that the other group no longer holds (matched by id). */
    public List<ChannelItem> diffChannels(GroupInfo other) {
        List<ChannelItem> diff = new ArrayList<ChannelItem>();
        if (channels == null) {
            return diff;
        }
        for (Channel c : channels) {
            boolean found = false;
            if (other != null && other.channels != null) {
                for (Channel o : other.channels) {
                    if (c.id != null && c.id.equals(o.id)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                diff.add(c);
            }
        }
        return diff;
    }
}
