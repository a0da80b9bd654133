package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A channel list asks for its pop-up tip to be shown.
 */
public class PopupTipEvent implements IBaseEvent {
}
