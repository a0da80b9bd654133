package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A web page changed what the popular list shows; value carries its refresh parameters.
 */
public class PopularSettingEvent implements IBaseEvent {
    public final String value;

    public PopularSettingEvent(String value) {
        this.value = value;
    }
}
