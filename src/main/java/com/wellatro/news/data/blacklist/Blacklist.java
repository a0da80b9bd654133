package com.wellatro.news.data.blacklist;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The users the current user blocked, as the blacklist api returned them. Removing a user here
 * marks the list dirty, so the next screen that shows it asks the server again.
 */
public class Blacklist implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("users")
    private List<BlacklistUser> users = new ArrayList<>();

    private transient boolean dirty;

    public List<BlacklistUser> getUsers() {
        return users == null ? new ArrayList<BlacklistUser>() : users;
    }

    public boolean isEmpty() {
        return users == null || users.isEmpty();
    }

    public boolean hasDirtyUsers() {
        return dirty;
    }

    public boolean containUser(String utk) {
        if (users == null || TextUtils.isEmpty(utk)) {
            return false;
        }
        for (BlacklistUser user : users) {
            if (utk.equals(user.getUtk())) {
                return true;
            }
        }
        return false;
    }

    public void removeUser(String utk) {
        if (users == null) {
            return;
        }
        Iterator<BlacklistUser> it = users.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(utk, it.next().getUtk())) {
                it.remove();
                dirty = true;
            }
        }
    }
}
