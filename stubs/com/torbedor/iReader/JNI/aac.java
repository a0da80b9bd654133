package com.torbedor.iReader.JNI;

import com.torbedor.iReader.JNI.engine.ZLError;

/**
 * Java side of the native AAC DRM (library "aacdrm"): finds the DRM header of a stream, opens it
 * with the user's token and decrypts data in place. The native side fills mOpenError when
 * initStream fails.
 */
public class aac {
    static {
        System.loadLibrary("aacdrm");
    }

    public ZLError mOpenError = new ZLError();

    /** The length of the DRM header at the start of buf, or 0 or less when none is found. */
    public static native int getHeaderLength(byte[] buf, int len);

    /** Opens the stream from its header and the token; negative on failure. */
    public native int initStream(byte[] head, int headLen, byte[] token, int tokenLen);

    /** Decrypts in into out, offset being the plaintext position of in; negative on failure. */
    public native int readStream(byte[] in, int inLen, byte[] out, int outLen, int offset);

    public ZLError getOpenError() {
        return mOpenError;
    }
}
