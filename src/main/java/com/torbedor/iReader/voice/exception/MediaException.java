/*
 * Checked exception that pairs a message with an AacError, which is held in a public field and
 * also returned by getError.
 */
package com.torbedor.iReader.voice.exception;

import com.torbedor.aac.player.AacError;

public class MediaException extends Exception {

    public AacError error;

    public MediaException(String msg, AacError error){
        super(msg);
        this.error=error;
    }

    public AacError getError() {
        return error;
    }
}
