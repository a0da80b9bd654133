package com.torbedor.net;

/**
 * Hears the end of a request: its result (String or byte[]) or its error code.
 */
public interface OnNetListener {
    void onFinish(Object result, Object... objects);

    void onError(NetTask task, int error);
}
