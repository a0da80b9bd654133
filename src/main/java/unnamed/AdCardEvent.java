package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * Posted when an ad card is ready to be put into the list the user is looking at.
 */
public class AdCardEvent implements IBaseAdEvent {
}
