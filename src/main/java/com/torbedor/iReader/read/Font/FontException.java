/*
 * Font error that can carry an error code and an extra integer value alongside the usual message
 * or cause; the static shorts list the negative codes.
 */
package com.torbedor.iReader.read.Font;

public class FontException extends Exception {
    public int                          mErrCode;
    public int                          mValue;
    public static short                 ERR_VERSION_NOT_SUPPORT = -1;
    public static short                 ERR_FORMAT_EXCEPTION    = -2;
    public static short                 ERR_IO_EXCEPTION        = -3;
    public static short                 ERR_CHECKSUM_EXCEPTION  = -4;
    public static short                 ERR_TTC_TAG_EXCEPTION   = -5;

    public final int getErrCode() {
        return mErrCode;
    }

    public final int getValue() {
        return mValue;
    }

    /**
     * Constructors without errCode leave mErrCode and mValue at 0, which is not one of the listed
     * codes.
     */
    public FontException() {
        super();
    }

    public FontException(String message) {
        super(message);
    }

    public FontException(Throwable t) {
        super(t);
    }

    public FontException(String message, Throwable t) {
        super(message, t);
    }

    /**
     * Keeps only e.toString() as the message; the exception is not attached as the cause, so its
     * stack trace is not kept.
     */
    public FontException(Exception e) {
        super(e.toString());
    }

    public FontException(int errCode, int value) {
        mErrCode = errCode;
        mValue = value;
    }

    public FontException(String reason, int errCode, int value) {
        super(reason);
        mErrCode = errCode;
        mValue = value;
    }
}
