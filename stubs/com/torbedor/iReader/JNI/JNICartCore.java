package com.torbedor.iReader.JNI;

/**
 * Stands in for the Java side of the native comic decoder (the comic chapter packages are DRM
 * protected epubs). The decoder is not part of this program: no handle is made, no package opens
 * (negative answers), no header or page is decoded (null, -1).
 */
public class JNICartCore {
    public static String DecodeHeader(String header) {
        return null;
    }

    public static String GetEpubHeader(String filePath) {
        return null;
    }

    public long Init() {
        return 0;
    }

    public void Close(long ptr) {
    }

    public void SetToken(long ptr, String token) {
    }

    public String GetHeader(long ptr) {
        return null;
    }

    public int Open(long ptr, String path) {
        return -1;
    }

    public int GetImageData(long ptr, int pos, byte[] buffer, int len) {
        return -1;
    }

    public int DecodeData(long ptr, int offset, int len, byte[] buffer, int bufferLen) {
        return -1;
    }
}
