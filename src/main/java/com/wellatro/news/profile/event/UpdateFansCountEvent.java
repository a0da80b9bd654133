/*
 * Carries a user key and an action code; ProfileInfoHeader adds one fan when the action is 0 and
 * removes one for any other value.
 */
package com.wellatro.news.profile.event;

import com.wellatro.news.event.IBaseEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UpdateFansCountEvent implements IBaseEvent {
    public String userUtk;
    public int action;

    public UpdateFansCountEvent(String userUtk, @OP int action) {
        this.userUtk = userUtk;
        this.action = action;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OP {
    }
}
