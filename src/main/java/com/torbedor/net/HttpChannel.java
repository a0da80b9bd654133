package com.torbedor.net;

/**
 * A request of the reader's http layer that reports to listeners (see TimeStampLoader).
 */
public abstract class HttpChannel extends NetTask {
    /** Event: the request failed. */
    public static final int EVENT_ERROR = 0;
    /** Event: the request finished; the parameter is the answer. */
    public static final int EVENT_FINISH = 5;
}
