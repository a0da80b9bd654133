/*
 * An ad event with no fields, so its type alone carries meaning.
 */
package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

public class PromoEvent implements IBaseAdEvent {

    public PromoEvent() {

    }
}
