package unnamed;

import com.wellatro.news.event.IBaseEvent;

/** An audio track was started or resumed from a page (the FM tab resumes the last one heard). */
public class MediaPlayEvent implements IBaseEvent {
}
