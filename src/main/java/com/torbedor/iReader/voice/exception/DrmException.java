/*
 * Media exception for DRM failures, carrying the player's AacError. The string constants are fixed
 * key names, and KEY_TOKEN_UNLOGIN_CODE is the fixed number 50000.
 */
package com.torbedor.iReader.voice.exception;

import com.torbedor.aac.player.AacError;

public class DrmException extends MediaException {

    public static final String KEY_DRM_STATUS="KEY_DRM_STATUS";
    public static final String KEY_DRM_VIP_CODE="KEY_DRM_VIP_CODE";
    public static final String KEY_TOKEN_INVALID_MSG="KEY_TOKEN_INVALID_MSG";

    public static final String  KEY_TOKEN_UNLOGIN="KEY_TOKEN_UN_LOGIN";
    public static final int  KEY_TOKEN_UNLOGIN_CODE=50000;

    public DrmException(String msg, AacError error) {
        super(msg, error);
    }
}
