/*
 * Gives Java access to a native cart handle. The constructor gets the handle from Init, the open,
 * header, image and decode methods pass it to native calls, and closeCart releases it. isWebp is a
 * standalone check of a byte header for the RIFF/WEBP signature.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.JNICartCore;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

/**
 * Wraps a native cart handle held in mPtr; the native calls lock on
 * cartcore.class, so calls from all instances are serialized.
 */
public class cartcore extends JNICartCore {
    /**
     * Init in the constructor sets this handle; closeCart resets it to 0, and any later call
     * passes that 0 to the native side.
     */
    public long mPtr;
    public boolean isTokenStatus;
    public String mEpubPath;

    public static String decodeHeader(String header) {
        return JNICartCore.DecodeHeader(header);
    }

    /**
     * Init runs first, so mPtr holds a handle before any other method can use it; the token status
     * starts false.
     */
    public cartcore(String epubPath) {
        mPtr = Init();
        mEpubPath = epubPath;
        isTokenStatus = false;
    }

    public void closeCart() {
        synchronized (cartcore.class) {
            Close(mPtr);
            mPtr = 0;
        }
    }

    public void setToken(String token) {
        SetToken(mPtr, token);
    }

    public static String getEpubHeader(String filePath) {
        synchronized (cartcore.class) {
            return JNICartCore.GetEpubHeader(filePath);
        }
    }

    public String getEpubHeader() {
        synchronized (cartcore.class) {
            return GetHeader(mPtr);
        }
    }

    public int openBook() {
        synchronized (cartcore.class) {
            return Open(mPtr, mEpubPath);
        }
    }

    /**
     * Opens the given path and leaves mEpubPath unchanged, so havaEpub and openBook() still use
     * the constructor's path.
     */
    public int openBook(String path) {
        synchronized (cartcore.class) {
            return Open(mPtr, path);
        }
    }

    public int getImageData(int pos, int len, byte[] buffer) {
        // A null or empty buffer returns 0 without a native call; otherwise the full buffer length
        // is passed as the capacity.
        if (buffer == null || buffer.length == 0) {
            return 0;
        }
        synchronized (cartcore.class) {
            return GetImageData(mPtr, pos, buffer, buffer.length);
        }
    }

    /**
     * This path locks on cartcore.class, like the other native calls here.
     */
    public int decodeOnlinePage(int offset, int len, byte[] buffer) {
        // A null buffer, or any Exception from the native call, is logged and reported as -1.
        try {
            synchronized (cartcore.class) {
                return DecodeData(mPtr, offset, len, buffer, buffer.length);
            }
        } catch (Exception e) {
            LOG.E("cartcore", "decodeOnlinePage()-->decode fail");
        }
        return -1;
    }

    public boolean isTokenStatus() {
        return isTokenStatus;
    }

    public void setTokenStatus(boolean isTokenStatus) {
        this.isTokenStatus = isTokenStatus;
    }

    public boolean havaEpub() {
        return FILE.isExist(mEpubPath);
    }

    public final static boolean isWebp(byte[] header) {
        if (header == null) {
            return false;
        }
        // At least 12 bytes are required, so a bare 12-byte header is enough.
        if (header.length < 12) {
            return false;
        }
        if (header[0] != 'R' || header[1] != 'I' || header[2] != 'F' || header[3] != 'F') {
            return false;
        }
        // Bytes 4 to 7 are not checked. For example, "RIFF" plus any four bytes plus "WEBP"
        // returns true, while "RIFF" plus four bytes plus "WAVE" fails here.
        if (header[8] != 'W' || header[9] != 'E' || header[10] != 'B' || header[11] != 'P') {
            return false;
        }
        return true;
    }
}
