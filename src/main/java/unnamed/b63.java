package unnamed;

/** The media-account card type under its other name; see WeMediaHeader. */
public interface b63 extends WeMediaHeader {
}
