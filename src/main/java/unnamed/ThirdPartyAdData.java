package unnamed;

import java.io.Serializable;

/**
 * Base of the ad data a third-party ad SDK hands back, wrapped for the feed.
 */
public abstract class ThirdPartyAdData implements Serializable {
}
