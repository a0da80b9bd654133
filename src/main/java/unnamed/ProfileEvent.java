package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * An ad asks to open the advertiser's profile.
 */
public class ProfileEvent implements IBaseAdEvent {
}
