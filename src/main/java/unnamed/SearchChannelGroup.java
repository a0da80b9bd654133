package unnamed;

import java.util.ArrayList;

/**
 * The channels a search found: at most three show until the group is expanded, when it has more.
 */
public class SearchChannelGroup extends ItemListBlock<ActorInfo> {
    private static final long serialVersionUID = 1L;
    /** The search found more channels than shown collapsed. */
    public boolean hasMore;
    /** The user expanded the group (all channels show). */
    public boolean expanded;

    public ArrayList<ActorInfo> getChannels() {
        return items;
    }
}
