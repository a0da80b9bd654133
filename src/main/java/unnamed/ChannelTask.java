package unnamed;

/**
 * Looks up the channel a doc came from by its name, within the reader's current group, so the
 * news page can offer that channel.
 */
public class ChannelTask extends ChannelListTask {

    public ChannelTask(TaskListener listener) {
        super(listener);
    }

    public void prepare(String channelName, String groupId, String groupFromId, String channelFromId) {
        mApiRequest.addParam("word", channelName);
        mApiRequest.addParam("group_id", groupId);
        mApiRequest.addParam("group_fromid", groupFromId);
        mApiRequest.addParam("channel_fromid", channelFromId);
    }
}
