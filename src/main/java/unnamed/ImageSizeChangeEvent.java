package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the picture size setting changed: views showing pictures lay them out again.
 */
public class ImageSizeChangeEvent implements IBaseEvent {
}
