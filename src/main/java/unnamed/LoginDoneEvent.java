package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when a WeChat login or authorization has come back, whatever its result.
 */
public class LoginDoneEvent implements IBaseEvent {
}
