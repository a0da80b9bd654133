/*
 * Checked exception that carries an integer code in the public erroCode field alongside its
 * message.
 */
package com.torbedor.iReader.voice.exception;

public class FeeException extends Exception {

    public int erroCode;

    public FeeException(int erroCode,String msg) {
        super(msg);
        this.erroCode=erroCode;
    }
}
