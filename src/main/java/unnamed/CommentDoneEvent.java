package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * A comment was reported; the comment rows show it as disliked.
 */
public class CommentDoneEvent implements IBaseEvent {
}
