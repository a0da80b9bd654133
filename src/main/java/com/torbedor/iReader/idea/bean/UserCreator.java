/*
 * Parcelable creator for User: User's parcel constructor does the reading, and newArray returns an
 * array of nulls.
 */
package com.torbedor.iReader.idea.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds {@link User} objects from a parcel. */
public class UserCreator implements Parcelable.Creator<User> {

    @Override
    public User createFromParcel(Parcel in) {
        return new User(in);
    }

    @Override
    public User[] newArray(int size) {
        return new User[size];
    }
}
