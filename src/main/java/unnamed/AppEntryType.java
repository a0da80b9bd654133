package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a group (app) was added to the user's entries, so the entry lists show it.
 */
public class AppEntryType implements IBaseEvent {
    public final ChannelGroup group;

    private AppEntryType(ChannelGroup group) {
        this.group = group;
    }

    public static AppEntryType of(ChannelGroup group) {
        return new AppEntryType(group);
    }
}
