/*
 * Wraps a ChannelGroup as a header list item with its own view type, and does no parsing.
 */
package unnamed;

import java.io.Serializable;

public class GroupHeaderData extends NewsItem
    implements Serializable
{

    public ChannelGroup payload;

    public GroupHeaderData(ChannelGroup channelgroup)
    {
        payload = null;
        payload = channelgroup;
        viewType = 16;
    }
}
