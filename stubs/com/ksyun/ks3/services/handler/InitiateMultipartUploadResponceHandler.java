// Stands in for the KS3 client SDK (not served by any registry).
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;

import unnamed.ResponseHeader;

/** Called on the client's worker thread; response is the server's answer body, e the client-side cause. */
public abstract class InitiateMultipartUploadResponceHandler {
    public abstract void onSuccess(int statusCode, ResponseHeader[] headers, InitiateMultipartUploadResult result);

    public abstract void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String response, Throwable e);
}
