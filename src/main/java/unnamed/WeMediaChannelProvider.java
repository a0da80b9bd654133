package unnamed;

/** A card that carries a media account's channel; see WeMediaHeader. */
public interface WeMediaChannelProvider extends WeMediaHeader {
}
