/*
 * Fills an AacBuffer, backed by a cache file, for one URL by issuing HTTP Range requests through
 * OkHttp and writing each received chunk at its absolute offset, while readers pull bytes back out
 * with read. startDownload(int) asks the buffer which span to fetch, the asynchronous callback
 * streams that span in, and a bounded span chains the next span the buffer returns. Progress and
 * failures go to the state listener, with failures posted to the main thread. mDownloadingBuffer
 * marks the request in flight and is touched by callers, the OkHttp callback thread and the file
 * observers. Observers on the cache file and on each directory above it cancel the download and
 * reset the buffer when any of them is deleted or moved away.
 */
package com.torbedor.aac.net;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.torbedor.aac.datasource.AacNetDataSource;
import com.torbedor.aac.player.AacError;
import com.torbedor.aac.player.EnumError;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.SdCardUtils;

import java.io.IOException;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.LogUtil;

@NBSInstrumented
public class AacDownloader {
    public AacBuffer mBuffer;
    public Handler mHandler;
    public AacNetDataSource.OnStateChangeListener mStateListener;

    public OkHttpClient mOkHttp;
    public Call mCall;
    public String mUrl;
    /**
     * Marks the request in flight. Callbacks compare it by reference, so a stale callback clears
     * it only if it still owns it. It is volatile because the calling thread, the OkHttp thread
     * and the FileObserver thread all write it.
     */
    public volatile AacBuffer.BufferInfo mDownloadingBuffer;
    public AacError mError;
    public FileObserver mFileObserver;

    public AacError getError() {
        return mError;
    }

    /**
     * Resolves the cache file for url and key through AacCache, builds the buffer on it, then
     * watches its path. The handler is bound to the main looper, so onFail always runs on the UI
     * thread whatever thread builds this object.
     */
    public AacDownloader(String url, byte[] key) {
        mUrl = url;
        File file = AacCache.instance().get(url, key);
        mBuffer = new AacBuffer(file);

        mFileObserver = new FileListener(file.getAbsolutePath());
        mFileObserver.startWatching();

        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns AacBuffer.read's result; any exception is printed and reported as -1.
     */
    public int read(int position, byte[] buffer) {
        try {
            return mBuffer.read(position, buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Cancels the call before releasing the buffer, so the callback's stream read fails instead of
     * continuing to write into a released buffer.
     */
    public void release() {
        cancelDownload();
        mBuffer.release();
        mFileObserver.stopWatching();
    }

    public void setOnStateChangeListener(AacNetDataSource.OnStateChangeListener listener) {
        mStateListener = listener;

        // When the cache already holds the whole file, no download will report progress, so a
        // listener attached late gets one event with downloaded, end and total all equal to the
        // length.
        if (mBuffer.isDownloadAll() && mStateListener != null) {
            int contentLength = mBuffer.getContentLength();
            mStateListener.onDownloadData(null, 0, contentLength, contentLength, contentLength);
        }
    }

    public void cancelDownload() {
        if (mCall != null) {
            mCall.cancel();
        }
        mDownloadingBuffer = null;
    }

    public void startDownload(int position) {
        LogUtil.log("Chw4", "startDownload " + position);
        // The span that getDownloadBuffer returns for a BufferInfo starting and ending at position
        // is what gets fetched. A null result makes the overload return without doing anything.
        startDownload(mBuffer.getDownloadBuffer(new AacBuffer.BufferInfo(position, position)));

        if (mBuffer.isDownloadAll() && mStateListener != null) {
            int contentLength = mBuffer.getContentLength();
            mStateListener.onDownloadData(null, 0, contentLength, contentLength, contentLength);
        }
    }

    public void startDownload(final AacBuffer.BufferInfo reqBuffer) {
        if (reqBuffer == null)
            return;

        // Only start offsets are compared, so a request with the same start as the one in flight
        // is ignored even if its end differs. Any other start cancels the current call.
        if (isDownloadingBuffer(reqBuffer)) {
            return;
        }

        if (mCall != null) {
            mCall.cancel();
        }

        final String range;
        // An mEnd of Integer.MAX_VALUE means open-ended. For example, start 1000 gives
        // "bytes=1000-", and start 1000 with end 4999 gives "bytes=1000-4999", an inclusive HTTP
        // range.
        if (reqBuffer.mEnd != Integer.MAX_VALUE) {
            range = "bytes=" + reqBuffer.mStart + "-" + reqBuffer.mEnd;
        } else {
            range = "bytes=" + reqBuffer.mStart + "-";
        }

        LogUtil.log("Chw4", "startDownload  req " + reqBuffer + " download " + mBuffer.getCacheInfo().mBufferList + " " + range);

        // Set before enqueueing, so isDownloadingBuffer and the callbacks already treat this
        // request as current.
        mDownloadingBuffer = reqBuffer;

        Request request = new Request.Builder()
                .url(mUrl)
                .addHeader("RANGE", range)
                .build();

        mOkHttp = NBSOkHttp3Instrumentation.init();

        mCall = mOkHttp.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("Chw", "onFailure " + e.getMessage());

                // A cancelled call comes from a seek, a release or a file deletion, so nothing is
                // cleared and no error is reported. cancelDownload has already reset
                // mDownloadingBuffer.
                if (call.isCanceled()) {
                    return;
                }

                if (mDownloadingBuffer == reqBuffer) {
                    mDownloadingBuffer = null;
                }

                mError = new AacError(EnumError.NET_CONNECT_FAIL);
                if (mStateListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mStateListener.onFail(mError);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                mError = null;

                InputStream stream = null;

                try {
                    int len = 0;
                    long sum = 0;

                    byte[] buffer = new byte[8 * 1024];
                    // Accepts 206 for any range, but 200 only when the range starts at 0. A
                    // full-body response to a later start would write bytes at the wrong offsets.
                    if (response.code() != 206 && (response.code() != 200 || reqBuffer.mStart != 0)) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code() + " for " + range);
                    }
                    stream = response.body().byteStream();

                    // Body length plus start is the total only for an open-ended range: start 1000
                    // with 9000 body bytes gives 10000. For a bounded range the sum is just the
                    // span's end, so it is stored only when mEnd is MAX_VALUE.
                    int contentLength = (int) response.body().contentLength()+reqBuffer.mStart;
                    LogUtil.log("Chw4", "contentLength "+contentLength + " range " + range + " start " + reqBuffer.mStart);

                    if (reqBuffer.mEnd == Integer.MAX_VALUE) {
                        mBuffer.setContentLength(contentLength);
                    }

                    while ((len = stream.read(buffer)) != -1) {
                        mBuffer.write((int)(reqBuffer.mStart + sum), buffer, 0, len);
                        sum += len;

                        if (mStateListener != null) {
                            // Reports once at least 32 KiB (8 KiB × 4) of this response has
                            // arrived, or from the first chunk when less than 32 KiB remains from
                            // start to the known length. The arguments are start, bytes so far,
                            // absolute end reached and total length.
                            if (sum >= 8 * 1024 * 4
                                    || mBuffer.getContentLength() - reqBuffer.mStart < 8 * 1024 * 4) {
                                mStateListener.onDownloadData(null, reqBuffer.mStart,  (int)sum,(int)sum + reqBuffer.mStart, mBuffer.getContentLength());
                            }
                        }
                    }

                    // Passing the finished bounded span to getDownloadBuffer yields the next span
                    // to chain, and null stops the chain. This runs before finally, so
                    // mDownloadingBuffer already names the new span and the finally check leaves
                    // it alone.
                    if (reqBuffer.mEnd != Integer.MAX_VALUE) {
                        startDownload(mBuffer.getDownloadBuffer(reqBuffer));
                    }
                } catch (Exception e) {
                    LogUtil.log("Chw", e.getMessage());
                    // A read that fails after a cancel leaves mError unchanged. Otherwise mError
                    // is set, but unlike onFailure nothing is posted to the listener.
                    if (!call.isCanceled()) {
                        mError = new AacError(EnumError.NET_CONNECT_FAIL);
                    }
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                        }
                    }

                    // Cleared on success, on error and on cancel alike when it still marks this
                    // request, so a later request with the same start is not blocked.
                    if (mDownloadingBuffer == reqBuffer) {
                        mDownloadingBuffer = null;
                    }
                }
            }
        });
    }

    private boolean isDownloadingBuffer(AacBuffer.BufferInfo reqBuffer) {
        if (mDownloadingBuffer == null) {
            return false;
        } else {
            if (mDownloadingBuffer.mStart == reqBuffer.mStart) {
                return true;
            }
        }

        return false;
    }

    /**
     * Watches nothing itself. It builds SubFileListeners for the cache file and its directory
     * chain, and forwards start and stop to them.
     */
    public class FileListener extends FileObserver {
        public ArrayList<SubFileListener> mSubListener;

        public FileListener(String path) {
            super(path);

            mSubListener = initSubListener(path);

        }

        /**
         * For an SD root R and the file R/a/b.aac, append is "a/b.aac" and paths is [a, b.aac].
         * That yields three observers: (R/a/b.aac, null), (R/a, "b.aac") and (R, "a"). Each
         * directory observer watches only the next child on the way down. The path must lie under
         * R, or the substring is wrong.
         */
        private ArrayList<SubFileListener> initSubListener(String path) {
            ArrayList<SubFileListener> listener = new ArrayList<>();

            //得到监听目录
            path = path.replace("/mnt/sdcard", SdCardUtils.getSdCardPath(APP.getAppContext()));

            //得到缓存文件目录
            String append = path.substring(SdCardUtils.getSdCardPath(APP.getAppContext()).length() + 1);
            String[] paths = append.split(File.separator);
            int index = paths.length - 1;

            String subPath = null;
            while (index >= 0) {
                listener.add(new SubFileListener(path, subPath));
                path = path.substring(0, path.lastIndexOf(File.separator));
                subPath = paths[index];
                --index;
            }

            listener.add(new SubFileListener(path, subPath));

            return listener;
        }

        /**
         * Never called, because startWatching is overridden without calling super. All reactions
         * come from the sub listeners.
         */
        @Override
        public void onEvent(int event, String path) {

        }

        @Override
        public void startWatching() {
            if (mSubListener != null) {
                for (SubFileListener listener : mSubListener) {
                    listener.startWatching();
                }
            }
        }

        @Override
        public void stopWatching() {
            if (mSubListener != null) {
                for (SubFileListener listener : mSubListener) {
                    listener.stopWatching();
                }
            }
        }
    }

    public class SubFileListener extends FileObserver {
        public String mSubDir;

        public SubFileListener(String path, String subDir) {
            super(path);

            mSubDir = subDir;
        }

        @Override
        public void onEvent(int event, String path) {
            // A directory observer reacts only to its named child. The observer with a null
            // mSubDir sits on the cache file itself and takes every event.
            if (mSubDir != null) {
                if (!mSubDir.equals(path)) {
                    return;
                }
            }

            // Masking with ALL_EVENTS strips flag bits such as IN_ISDIR so the equality checks can
            // match. Deleting or moving away the file or any directory on its path counts as
            // losing the cache.
            int maskedEvent = event & FileObserver.ALL_EVENTS;
            if (maskedEvent == FileObserver.DELETE
                    || maskedEvent == FileObserver.DELETE_SELF
                    || maskedEvent == FileObserver.MOVED_FROM
                    || maskedEvent == FileObserver.MOVE_SELF) {
                LogUtil.logEvent("Chw", "DELETE " + path + " " + Integer.toHexString(event));
                // Runs on the observer thread. The call is cancelled before onFileDeleted resets
                // the buffer.
                cancelDownload();
                mDownloadingBuffer = null;
                mBuffer.onFileDeleted();
            }
        }
    }
}
