package unnamed;

/**
 * A card that holds a media account's channel and may show its subscribe button (see
 * WeMediaHeader).
 */
public interface WeMediaChannelHolder extends WeMediaHeader {
}
