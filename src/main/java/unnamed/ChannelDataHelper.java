package unnamed;

/**
 * The channel lookups and follow actions the video and article pages use; all of it is
 * SubscribeCallback's, this is the instance the pages make.
 */
public class ChannelDataHelper extends SubscribeCallback {
}
