package com.torbedor.net;

/**
 * Response callback
 */
public interface ResponseCallback {
    /**
     * Response callback
     * @param id result id
     * @param result response result
     */
    void onResult(int id, Object result);
}
