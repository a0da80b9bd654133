/*
 * Checked exception that pairs a numeric server code with its message. The constants are codes to
 * compare against mCode.
 */
package com.torbedor.iReader.exception;

public class JSONCodeException extends Exception {

    public static final int UNBIND_PHONE = 50001;
    public static final int UNLOGIN = 50000;
    public static final int LEVEL_LOW = 50007;
    public static final int LEVEL_REFUSE = 60002;

    public int mCode;

    public JSONCodeException(int code, String descp) {
        super(descp);
        mCode = code;
    }
}
