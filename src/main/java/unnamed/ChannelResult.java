package unnamed;

/**
 * A fetched channel page whose server extras are copied into the channel; see {@link ListResult}.
 */
public interface ChannelResult<Item> {
}
