package unnamed;

/**
 * A channel search whose matches are read as the list of channels found (see getChannels).
 */
public class ChannelListTask extends SearchChannelTask {

    public ChannelListTask(TaskListener listener) {
        super(listener);
    }
}
