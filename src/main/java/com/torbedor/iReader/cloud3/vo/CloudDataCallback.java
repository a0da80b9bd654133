/*
 * Serializable callback that delivers only a typed success result.
 */
package com.torbedor.iReader.cloud3.vo;

import java.io.Serializable;

public interface CloudDataCallback<T> extends Serializable {
    void onSuccess(T result);
}
