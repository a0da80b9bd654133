package com.torbedor.aac.player;

import com.torbedor.iReader.JNI.engine.ZLError;

/**
 * A playback failure: its kind, or for a DRM failure the engine's error code (mError is then null).
 * mOffset is the stream offset that a read failed at.
 */
public class AacError {
    public EnumError mError;
    public int mCode;
    public int mOffset;

    public AacError(EnumError error) {
        mError = error;
    }

    public AacError(ZLError error) {
        mCode = error.code;
    }
}
