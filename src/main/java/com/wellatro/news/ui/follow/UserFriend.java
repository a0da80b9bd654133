package com.wellatro.news.ui.follow;

import java.io.Serializable;

/** A user in a follow list, known by the user token. */
public class UserFriend implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public String mUtk;

    @Override
    public UserFriend clone() {
        try {
            return (UserFriend) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
