/*
 * Callback that receives a result object tagged with an integer id.
 */
package com.torbedor.net;

/**
 * Result listener
 */
public interface ResultListener {
    void onResult(int id, Object result);
}
