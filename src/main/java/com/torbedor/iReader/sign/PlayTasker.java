/*
 * Serializable state of one playback: source url, local path, duration, position, player state,
 * percent and error.
 */
package com.torbedor.iReader.sign;

import java.io.Serializable;

public class PlayTasker implements Serializable {
    public String mUrl;
    public String mPath;
    public int mDuration;
    public int mPosition;
    public int mPlayerState;
    public float mPencent;
    public Exception mError;
}
