package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The outcome of a dislike: code 0 for success, else the error code and its message.
 */
public class DislikeResultEvent implements IBaseEvent {
    public final int code;
    public final String message;

    public DislikeResultEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
