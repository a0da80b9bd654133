package com.torbedor.iReader.read.Core.Class;

/**
 * Outcome of opening a book: 0 means opened, any other code is a failure.
 */
public class OpenResult {
    public int errorCode;
    public String errorMsg;
    public String message;
}
