// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import unnamed.ResponseHeader;

/**
 * Called on the client's worker thread: start, progress (percent), then finish and success once
 * the server took the object, or failure (cancel when the client was cancelled).
 */
public abstract class PutObjectResponseHandler {
    public abstract void onTaskStart();

    public abstract void onTaskProgress(double progress);

    public abstract void onTaskCancel();

    public abstract void onTaskFinish();

    public abstract void onTaskSuccess(int statusCode, ResponseHeader[] headers);

    public abstract void onTaskFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String response, Throwable e);
}
