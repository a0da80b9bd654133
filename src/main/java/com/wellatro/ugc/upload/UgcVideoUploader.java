/*
 * Uploads one local video file to a KS3 bucket, either as a single PUT or as a multipart upload,
 * and reports each stage through caller-supplied callbacks. init must run first: it builds the
 * Ks3Client, whose requests are signed by running an AuthTask against a caller-given URL.
 * uploadFile picks the path by file size and bucket privacy. The multipart path is a chain: each
 * KS3 success callback posts a Message to UploadHandler, which starts the next step (parts, then
 * listing, then completion). objectKey, keyPrefix, listener and startTime are instance state
 * shared by all steps, so one instance should carry one upload at a time.
 */
package com.wellatro.ugc.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.acl.CannedAccessControlList;
import com.ksyun.ks3.model.result.CompleteMultipartUploadResult;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import com.ksyun.ks3.model.result.ListPartsResult;
import com.ksyun.ks3.services.AuthListener;
import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;
import com.ksyun.ks3.services.handler.CompleteMultipartUploadResponseHandler;
import com.ksyun.ks3.services.handler.InitiateMultipartUploadResponceHandler;
import com.ksyun.ks3.services.handler.ListPartsResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectACLResponseHandler;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.handler.UploadPartResponceHandler;
import com.ksyun.ks3.services.request.CompleteMultipartUploadRequest;
import com.ksyun.ks3.services.request.InitiateMultipartUploadRequest;
import com.ksyun.ks3.services.request.ListPartsRequest;
import com.ksyun.ks3.services.request.PutObjectRequest;
import com.ksyun.ks3.services.request.UploadPartRequest;
import com.wellatro.news.tasks.TaskCancelException;
import com.wellatro.news.tasks.TaskExecuteException;

import java.io.File;
import java.io.Serializable;

import unnamed.AuthTask;
import unnamed.PasswordEncryptor;
import unnamed.Logger2;
import unnamed.UploadCallback;
import unnamed.SingleUploadCallback;
import unnamed.UploadErrorCallback;
import unnamed.UniqueIds;
import unnamed.UploadConfig;
import unnamed.ResponseHeader;

/**
 * Holds the KS3 client plus the state of the upload in progress; the multipart steps read
 * listener, objectKey, bucket and keyPrefix from here rather than receiving them as arguments.
 */
public class UgcVideoUploader {

    /**
     * Null until init succeeds; every upload step dereferences it without a check.
     */
    public Ks3Client client;
    public Ks3ClientConfiguration configuration;
    /**
     * Set by init and mixed into every generated key hash, so keys from different init times
     * differ even for the same file name.
     */
    public long startTime;
    /**
     * Used only by the multipart path; each terminal step (a failure, or a completion with a
     * listener present) sets it back to null so later callbacks stay silent.
     */
    public UploadCallback listener;
    public String objectKey;
    /**
     * First path segment of every object key and URL; isPrivateBucket also decides privacy from
     * this value alone.
     */
    public String keyPrefix;
    public String bucket;
    public String endpoint;

    /**
     * Created in the constructor, so it uses that thread's Looper, and every multipart step after
     * initiation runs on that thread.
     */
    public final UploadHandler handler;

    public static class UploadFile implements Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public String toString() {
            // Example: file "a.mp4" with status 2 and progress 40 prints
            // "a.mp4,upload?2,progress:40".
            return file.getName() + ",upload?" + status + ",progress:" + progress;
        }

        /**
         * Statuses 0 to 2 cover the single-PUT path; STATUS_FAIL below is also set only by that
         * path.
         */
        public static final int STATUS_NOT_START = 0;
        public static final int STATUS_STARTED = 1;
        public static final int STATUS_UPLOADING = 2;

        /**
         * Statuses 3 to 12 mark the multipart stages and the failure of each stage.
         */
        public static final int STATUS_INIT = 3;
        public static final int STATUS_UPLOADPART = 4;
        public static final int STATUS_LISTING = 5;
        public static final int STATUS_COMPLETE = 6;
        public static final int STATUS_FINISH = 7;
        public static final int STATUS_FAIL = 8;
        public static final int STATUS_INIT_FAIL = 9;
        public static final int STATUS_UPLOADPART_FAIL = 10;
        public static final int STATUS_LISTING_FAIL = 11;
        public static final int STATUS_COMPLETE_FAIL = 12;

        public File file;

        public Drawable icon;
        public int status;
        /**
         * Percent as an int, truncated from the double reported by KS3; the multipart path can
         * store -1 for an empty file.
         */
        public int progress;

        public UploadFile() {
        }

        /**
         * Only this constructor sets file; uploadFile returns without doing anything when file is
         * null.
         */
        public UploadFile(String path) {
            status = STATUS_NOT_START;
            this.file = new File(path);
            this.progress = 0;
        }
    }

    @SuppressLint("HandlerLeak")
    public class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle;
            switch (msg.what) {
                // Posted once by prepareParts and again after each successful part, so parts go up
                // one at a time in order.
                case 2: {
                    bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    // A missing bundle or factory ends the chain silently; no callback is fired.
                    UploadPartRequestFactory factory = (UploadPartRequestFactory) bundle.get("requestFactory");
                    if (factory == null) {
                        return;
                    }

                    UploadFile uploadFile = (UploadFile) bundle.get("uploadFile");

                    UgcVideoUploader.this.uploadNextPart(factory, uploadFile);
                    break;
                }

                // Posted by uploadNextPart once the factory has no more requests.
                case 3: {
                    bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }
                    UploadPartRequestFactory factory = (UploadPartRequestFactory) bundle.get("requestFactory");
                    if (factory == null) {
                        return;
                    }
                    UploadFile uploadFile = (UploadFile) bundle.get("uploadFile");

                    // The bucket, key and uploadId come from the initiate result held by the
                    // factory, so the listing targets the same multipart upload.
                    ListPartsRequest listPartsRequest = new ListPartsRequest(factory.getBucketName(), factory.getObjectKey(), factory.getUploadId());
                    UgcVideoUploader.this.listParts(listPartsRequest, uploadFile);
                    break;
                }

                // msg.obj carries the ListPartsResult from listParts; the completion request is
                // built from that listing.
                case 4: {
                    final ListPartsResult result = (ListPartsResult) (msg.obj);
                    bundle = msg.getData();
                    UploadFile uploadFile = (UploadFile) bundle.get("uploadFile");
                    CompleteMultipartUploadRequest request = new CompleteMultipartUploadRequest(result);
                    UgcVideoUploader.this.completeMultipart(request, uploadFile);

                    break;
                }
            }
        }
    }

    /**
     * Defaults stand until init replaces the prefix (if given), endpoint and bucket.
     */
    public UgcVideoUploader() {
        startTime = 0;
        objectKey = "";
        keyPrefix = "malasong";
        handler = new UploadHandler();
        endpoint = "ks3-cn-beijing.ksyun.com";
        bucket = "video-wellatro";
    }

    /**
     * Builds the client once; context null returns with nothing set, and later calls return early
     * while a client exists, so new settings in a later UploadConfig have no effect.
     */
    public void init(final Context context, final String url, final UploadConfig uploadConfig) {
        if (context == null) {
            return;
        }

        if (this.client != null) {
            return;
        }
        // An empty or null prefix keeps the current keyPrefix.
        String prefix = uploadConfig.getKeyPrefix();
        if (!TextUtils.isEmpty(prefix)) {
            keyPrefix = prefix;
        }
        this.client = new Ks3Client(new AuthListener() {
            // Called by the KS3 client for each request to sign; the AuthTask runs synchronously
            // with the config's secret, and execute or cancel errors are only logged before
            // getResult is returned.
            public String onCalculateAuth(String method, String contentMD5, String contentType, String date, String header, String resource) {
                AuthTask task = new AuthTask(null, url, method, contentMD5, contentType, date, header, resource, uploadConfig.getSecret());
                try {
                    task.execute();
                } catch (TaskExecuteException e) {
                    Logger2.logError(e);
                } catch (TaskCancelException e) {
                    Logger2.logError(e);
                }
                return task.getResult();
            }
        }, context);

        // Unlike the prefix, endpoint and bucket are taken from the config even when empty.
        endpoint = uploadConfig.getEndpoint();
        bucket = uploadConfig.getBucket();
        this.client.setEndpoint(endpoint);

        this.configuration = Ks3ClientConfiguration.getDefaultConfiguration();
        this.configuration.setDomainMode(false);
        this.client.setConfiguration(configuration);

        // Fixes the time component mixed into keys for every upload made with this client.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Any exception thrown while starting the upload (for example a null client when init was not
     * called) is logged and reported once through errorCallback; failures reported later by KS3 go
     * to the other callbacks instead.
     */
    public void upload(String filePath, SingleUploadCallback callback, UploadCallback uploadlistener, UploadErrorCallback errorCallback) {
        UploadFile uploadFile = new UploadFile(filePath);
        try {
            uploadFile(uploadFile, callback, uploadlistener);
            return;
        } catch (Exception e) {
            Logger2.logError(e);
        }
        if (errorCallback != null) {
            errorCallback.onError(uploadFile);
        }
    }

    /**
     * Cancels through the client's cancel with this context; exceptions are logged, not thrown.
     */
    public void cancel(Context context) {
        if (context == null) {
            return;
        }
        if (client != null) {
            try {
                client.cancel(context);
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    /**
     * Entry point that chooses the upload path; callback is used only for single uploads and
     * uploadlistener only for multipart ones.
     */
    public final void uploadFile(UploadFile uploadFile, @Nullable SingleUploadCallback callback, @Nullable UploadCallback uploadlistener) {
        if (uploadFile.file == null) {
            return;
        }
        // Clearing the cache makes generateKey build a new key for this upload; starting another
        // upload on this instance before one finishes changes the key the earlier one's later
        // steps use.
        objectKey = "";
        if (isPrivateBucket()) {
            // Private buckets use multipart only above 800 MiB: 838,860,800 bytes goes single,
            // 838,860,801 goes multipart.
            if (uploadFile.file.length() >= 800 * 1024 * 1024 + 1) {
                listener = uploadlistener;//分块上传用到，不能删
                startMultipartUpload(bucket, uploadFile);
            } else {
                uploadSingle(bucket, uploadFile, callback);
            }
        } else {
            // Public buckets switch at exactly 16 MiB: 16,777,215 bytes goes single, 16,777,216
            // goes multipart.
            if (uploadFile.file.length() >= 16 * 1024 * 1024) {
                listener = uploadlistener;//分块上传用到，不能删
                startMultipartUpload(bucket, uploadFile);
            } else {
                uploadSingle(bucket, uploadFile, callback);
            }
        }
    }

    public final void startMultipartUpload(String bucket, UploadFile uploadFile) {
        // The key is prefix, slash, generated key; generateKey caches it, so later steps rebuild
        // the same string.
        InitiateMultipartUploadRequest request = new InitiateMultipartUploadRequest(bucket, keyPrefix + "/" + generateKey(uploadFile));
        initiateMultipart(request, uploadFile);
    }

    /**
     * Sends the whole file in one PUT and maps each KS3 task event onto uploadFile's status and
     * the optional callback.
     */
    public final void uploadSingle(String bucket, final UploadFile uploadFile, final SingleUploadCallback callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, keyPrefix + "/" + generateKey(uploadFile), uploadFile.file);
        // Public-read by default, replaced by private for the private prefixes.
        request.setCannedAcl(CannedAccessControlList.PublicRead);
        if (isPrivateBucket()) {
            request.setCannedAcl(CannedAccessControlList.Private);
        }

        PutObjectResponseHandler responseHandler = new PutObjectResponseHandler() {
            @Override
            public void onTaskStart() {
                uploadFile.status = UploadFile.STATUS_STARTED;
                uploadFile.progress = 0;
                handler.sendEmptyMessage(0);
                if (callback != null) {
                    callback.onStart(uploadFile);
                }
            }

            @Override
            public void onTaskProgress(double progress) {
                uploadFile.status = UploadFile.STATUS_UPLOADING;
                // Truncates, e.g. 42.9 becomes 42.
                uploadFile.progress = (int) progress;
                handler.sendEmptyMessage(0);
                if (callback != null) {
                    callback.onProgress(uploadFile, progress);
                }
            }

            @Override
            public void onTaskCancel() {
                if (callback != null) {
                    callback.onCancel(uploadFile);
                }
            }

            @Override
            public void onTaskFinish() {
                uploadFile.status = UploadFile.STATUS_FINISH;
                uploadFile.progress = 100;
                handler.sendEmptyMessage(0);
                if (callback != null) {
                    callback.onFinish(uploadFile);
                }
            }

            @Override
            public void onTaskSuccess(int statusCode, ResponseHeader[] headers) {
                // After the PUT succeeds the same ACL is set once more with a response handler
                // that ignores both outcomes, and success is reported without waiting for it.
                CannedAccessControlList cacl = CannedAccessControlList.PublicRead;
                if (isPrivateBucket()) {
                    cacl = CannedAccessControlList.Private;
                }
                client.putObjectACL(bucket, keyPrefix + "/" + generateKey(uploadFile), cacl, new PutObjectACLResponseHandler() {
                    public void onSuccess(int statusCode, ResponseHeader[] headers) {
                    }

                    public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                    }
                });
                if (callback != null) {
                    Uri uri = new Uri.Builder().scheme("http").authority(endpoint).appendPath(bucket).appendPath(keyPrefix).appendPath(generateKey(uploadFile)).build();
                    callback.onSuccess(uploadFile, statusCode, uri.toString(), headers);
                }
            }

            @Override
            public void onTaskFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                uploadFile.status = UploadFile.STATUS_FAIL;
                handler.sendEmptyMessage(0);
                if (callback != null) {
                    callback.onFailure(uploadFile, statusCode, error, headers, objectName, e);
                }
            }
        };
        // With a null client this throws before any callback, which upload catches.
        this.client.putObject(request, responseHandler);
    }

    /**
     * Privacy depends only on keyPrefix matching one of two fixed prefixes, so a bucket name
     * cannot make an upload private.
     */
    public final boolean isPrivateBucket() {
        if (TextUtils.equals("fdcm-ugc", keyPrefix)
                || TextUtils.equals("fdcm-ugc-test", keyPrefix)) {
            return true;
        }

        return false;
    }

    /**
     * The key is built once per upload and then cached in objectKey. Every later call during that
     * upload returns the same value. This is what makes the upload, the follow-up putObjectACL call and
     * the returned URL all point at one object.
     */
    public final String generateKey(UploadFile file) {
        if (TextUtils.isEmpty(objectKey)) {
            // Hash of file name, a fresh unique id and startTime; the unique id makes two uploads
            // of one file in one session get different keys.
            objectKey = PasswordEncryptor.hash(file.file.getName()+ UniqueIds.getInstance().nextId() +startTime);
            try {
                //标识是否是mp4，如果不是mp4则不加后缀
                final int index = file.file.getName().lastIndexOf('.');
                // A name without a dot gives index -1 and substring throws; the exception is
                // caught and logged and the key keeps no suffix.
                if (".mp4".equalsIgnoreCase(file.file.getName().substring(index))){
                    objectKey += ".mp4";
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }

        Logger2.debug("UgcVideoUploader", "getKey=" + objectKey);
        return objectKey;
    }

    /**
     * First multipart step; on success prepareParts starts the part chain before the listener
     * hears of the initiation.
     */
    public final void initiateMultipart(InitiateMultipartUploadRequest request, final UploadFile uploadFile) {
        this.client.initiateMultipartUpload(request, new InitiateMultipartUploadResponceHandler() {
            @Override
            public void onSuccess(int statusCode, ResponseHeader[] headers, InitiateMultipartUploadResult result) {
                uploadFile.status = UploadFile.STATUS_INIT;
                handler.sendEmptyMessage(0);
                prepareParts(result, uploadFile);
                if (listener != null) {
                    listener.onInitSuccess(uploadFile, statusCode, headers, result);
                }
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                uploadFile.status = UploadFile.STATUS_INIT_FAIL;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onInitFailure(uploadFile, statusCode, error, headers, objectName, e);
                    // A failed initiation ends the upload, so the listener is dropped and nothing
                    // else is posted.
                    listener = null;
                }
            }
        });
    }

    /**
     * Wraps the initiate result in a factory that hands out part requests, then posts what 2 so
     * the first part is sent from the handler thread.
     */
    public final void prepareParts(InitiateMultipartUploadResult result, UploadFile uploadFile) {
        // Part size is 5 MiB, 5,242,880 bytes.
        UploadPartRequestFactory factory = new UploadPartRequestFactory(result.getBucket(), result.getKey(), result.getUploadId(), uploadFile.file, 5 * 1024 * 1024);
        Message message = handler.obtainMessage();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestFactory", factory);
        bundle.putSerializable("uploadFile", uploadFile);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Uploads one part per call; each success re-posts what 2 to reach the next part, and an
     * exhausted factory posts what 3 instead.
     */
    public final void uploadNextPart(final UploadPartRequestFactory factory, final UploadFile uploadFile) {
        if (factory.hasMoreRequests()) {
            UploadPartRequest request = factory.getNextUploadPartRequest();
            this.client.uploadPart(request, new UploadPartResponceHandler() {
                // Overall percent from the last progress event; it stays 0.0 if a part fails
                // before any progress arrives.
                public double lastPercent;

                @Override
                public void onSuccess(int statusCode, ResponseHeader[] headers, PartETag result) {
                    // The next part is queued before the listener is told of this one, so the
                    // chain goes on even if the listener is slow.
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestFactory", factory);
                    bundle.putSerializable("uploadFile", uploadFile);
                    message.setData(bundle);
                    handler.sendMessage(message);
                    if (listener != null) {
                        listener.onPartSuccess(uploadFile, statusCode, headers, result);
                    }
                }

                @Override
                public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                    uploadFile.status = UploadFile.STATUS_UPLOADPART_FAIL;
                    uploadFile.progress = (int) lastPercent;
                    handler.sendEmptyMessage(0);
                    if (listener != null) {
                        listener.onPartFailure(uploadFile, statusCode, error, headers, objectName, e);
                        // A failed part stops the chain; no further message is posted.
                        listener = null;
                    }
                }

                @Override
                public void onTaskProgress(double progress) {
                    // Example: part length 5 MiB at 50% plus 10 MiB from getUploadedSize over a 20
                    // MiB file gives 12.5/20, so 62.5 and progress 62.
                    long partUploaded = (long) (progress / 100 * request.contentLength);
                    long finalUploaded = partUploaded + factory.getUploadedSize();
                    double finalTotal = request.getFile().length();

                    //防止除数为0
                    if (finalTotal > 0) {
                        lastPercent = (finalUploaded * 1.0 / finalTotal) * 100;
                    } else {
                        // An empty file reports -1 rather than dividing by zero.
                        lastPercent = -1;
                    }
                    uploadFile.status = UploadFile.STATUS_UPLOADPART;
                    uploadFile.progress = (int) lastPercent;
                    handler.sendEmptyMessage(0);
                    if (listener != null) {
                        listener.onProgress(uploadFile, lastPercent);
                    }
                }
            });
        } else {
            Message message = handler.obtainMessage();
            message.what = 3;
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestFactory", factory);
            bundle.putSerializable("uploadFile", uploadFile);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Asks KS3 for the parts stored under this uploadId; on success posts what 4 with the listing
     * in msg.obj so the handler can build the completion request.
     */
    public final void listParts(ListPartsRequest request, final UploadFile uploadFile) {
        this.client.listParts(request, new ListPartsResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResponseHeader[] headers, ListPartsResult result) {
                Message message = handler.obtainMessage();
                message.what = 4;
                message.obj = result;
                Bundle bundle = new Bundle();
                bundle.putSerializable("uploadFile", uploadFile);
                message.setData(bundle);
                handler.sendMessage(message);
                if (listener != null) {
                    listener.onListSuccess(uploadFile, statusCode, headers, result);
                }
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                uploadFile.status = UploadFile.STATUS_LISTING_FAIL;
                // A failed listing ends the upload without completion being tried.
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onListFailure(uploadFile, statusCode, error, headers, objectName, e);
                    listener = null;
                }
            }
        });
    }

    /**
     * Last multipart step; on success it reports the object URL and then sets the object's ACL.
     */
    public final void completeMultipart(CompleteMultipartUploadRequest request, final UploadFile uploadFile) {
        this.client.completeMultipartUpload(request, new CompleteMultipartUploadResponseHandler() {
            @Override
            public void onSuccess(int statusCode, ResponseHeader[] headers, CompleteMultipartUploadResult result) {
                uploadFile.status = UploadFile.STATUS_COMPLETE;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    // Same URL form as the single path, built from the cached key.
                    Uri uri = new Uri.Builder().scheme("http").authority(endpoint).appendPath(bucket).appendPath(keyPrefix).appendPath(generateKey(uploadFile)).build();
                    listener.onCompleteSuccess(uploadFile, statusCode, uri.toString(), headers, result);
                    // Cleared here so the upload counts as finished, even though the ACL call
                    // below is still pending.
                    listener = null;
                }
                CannedAccessControlList cacl = CannedAccessControlList.PublicRead;
                if (isPrivateBucket()) {
                    cacl = CannedAccessControlList.Private;
                }
                // Sets public-read or private after completion; the handler ignores both results,
                // so an ACL failure is never reported.
                client.putObjectACL(bucket, keyPrefix + "/" + generateKey(uploadFile),
                        cacl, new PutObjectACLResponseHandler() {
                            public void onSuccess(int statusCode, ResponseHeader[] headers) {
                            }
                            public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                            }
                        });
            }

            @Override
            public void onFailure(int statusCode, Ks3Error error, ResponseHeader[] headers, String objectName, Throwable e) {
                uploadFile.status = UploadFile.STATUS_COMPLETE_FAIL;
                // Progress is forced to 100 because every part was sent; only the completion
                // failed.
                uploadFile.progress = 100;
                handler.sendEmptyMessage(0);
                if (listener != null) {
                    listener.onCompleteFailure(uploadFile, statusCode, error, headers, objectName, e);
                    listener = null;
                }
            }
        });
    }

}
