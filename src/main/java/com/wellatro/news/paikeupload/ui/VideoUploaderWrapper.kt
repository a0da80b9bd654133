/*
 * Runs video uploads with at most maxConcurrent requests active at once. enqueue either starts a
 * request through prepare or parks it in readyQueue, and finishAndPromote frees a slot and starts
 * waiting requests in arrival order. prepare uploads the cover image from coverPath first when no
 * coverUrl is set, then hands the request to upload, which passes token and authInfo to
 * VideoUploadManager. Video callbacks post their work through AsyncTaskHelper and report to the
 * PickerUpdateListener. Both queues are touched under the object's lock in the @Synchronized
 * methods.
 */
package com.wellatro.news.paikeupload.ui

import android.text.TextUtils
import java.util.ArrayDeque
import unnamed.AsyncTaskHelper
import unnamed.CreateVideoRequest
import unnamed.ImageUploadTask
import unnamed.PickerUpdateListener
import unnamed.UploadConfig
import unnamed.UploadTask
import unnamed.VideoAuthInfo
import unnamed.VideoUploadManager

/**
 * 简单的上传队列
 */
class VideoUploaderWrapper {

    /**
     * Cap on runningQueue size; with 6 running, a seventh enqueued request waits in readyQueue.
     */
    private var maxConcurrent = 6

    /**
     * Requests handed to prepare that still hold a slot; they leave through finishAndPromote,
     * cancel or cancelAll.
     */
    private val runningQueue: ArrayDeque<CreateVideoRequest> by lazy {
        ArrayDeque<CreateVideoRequest>()
    }

    /**
     * Waiting requests, first-in first-out; finishAndPromote takes them from the head.
     */
    private val readyQueue: ArrayDeque<CreateVideoRequest> by lazy {
        ArrayDeque<CreateVideoRequest>()
    }

    /**
     * Read on each upload call, so the value in place when a request reaches upload is used.
     */
    var token: String = ""

    var authInfo: VideoAuthInfo? = null

    private var listener: PickerUpdateListener? = null

    fun setListener(listener: PickerUpdateListener) {
        this.listener = listener
    }

    @Synchronized
    fun enqueue(originData: CreateVideoRequest) {
        if (runningQueue.size >= maxConcurrent) {
            readyQueue.add(originData)
            return
        }
        runningQueue.add(originData)
        prepare(originData)
    }

    @Synchronized
    fun cancelAll() {
        // Waiting requests never started, so they are dropped without any cancel call.
        readyQueue.clear()

        if (runningQueue.isEmpty()) {
            return
        }

        val iterator = runningQueue.iterator()
        while (iterator.hasNext()) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // runningQueue.remove inside this loop would raise.
            iterator.next().uploadTask()?.cancel()
            iterator.remove()
        }
    }

    @Synchronized
    fun cancel(request: CreateVideoRequest) {
        if (readyQueue.contains(request)) {
            readyQueue.remove(request)
        }
        // Only a running request gets its upload task cancelled; a waiting one is merely dropped.
        if (runningQueue.contains(request)) {
            runningQueue.remove(request)
            // 中止上传
            request.uploadTask()?.cancel()
        }
    }

    @Synchronized
    private fun finishAndPromote(request: CreateVideoRequest) {
        // Removing a request already taken out by cancel or cancelAll is a no-op, so a late
        // callback still reaches the promotion loop.
        runningQueue.remove(request)
        if (readyQueue.isEmpty()) {
            return
        }
        val iterator = readyQueue.iterator()
        while (iterator.hasNext()) {
            // With 5 running after the removal and 3 waiting, exactly one is started and two stay
            // queued.
            if (runningQueue.size >= maxConcurrent) {
                break
            }
            val newRequest = iterator.next()
            iterator.remove()
            runningQueue.add(newRequest)
            // prepare runs while this lock is held, so the next upload starts under the lock.
            prepare(newRequest)
        }
    }

    /**
     * 上传视频
     */
    private fun upload(request: CreateVideoRequest) {
        // Callbacks find the request through task.getResult(); the captured request is used only
        // to free its slot.
        VideoUploadManager.getInstance().upload(
            authInfo, token, request,
            object : UploadTask.UploadTaskCallbackAdapter() {
                override fun onFail(task: UploadTask<*, *>) {
                    AsyncTaskHelper.post(Runnable {
                        // If the task has no CreateVideoRequest result, the slot is still released
                        // but nothing is reported.
                        val origin = task.getResult() as CreateVideoRequest?
                            ?: run {
                                finishAndPromote(request)
                                return@Runnable
                            }

                        listener?.updateResult(origin)
                        finishAndPromote(request)
                    })
                }

                override fun onProgressChange(
                    task: UploadTask<*, *>,
                    progress: Int,
                    totalProgress: Int
                ) {
                    AsyncTaskHelper.post(Runnable {
                        val origin = task.getResult() as CreateVideoRequest?
                            ?: return@Runnable

                        if (task.isCanceled()) {
                            return@Runnable
                        }
                        // With a progress step of 5 and 10 last reported, 16 is reported (6 > 5)
                        // but 15 is not; 100 is reported once unless progress is already 100.
                        if (progress - origin.progress > UploadConfig.getProgressStep()
                            || progress == 100 && origin.progress != 100
                        ) {
                            origin.progress = progress
                            listener?.updateProgress(origin)
                        }
                    })
                }

                override fun onSucceed(task: UploadTask<*, *>) {
                    AsyncTaskHelper.post(Runnable {
                        val origin = task.getResult() as CreateVideoRequest?
                            ?: return@Runnable

                        // Without both URLs the listener is not told of the success, though the
                        // slot is still freed below.
                        if (TextUtils.isEmpty(origin.videoUrl) || TextUtils.isEmpty(origin.coverUrl)) {
                            return@Runnable
                        }

                        listener?.updateResult(origin)
                    })
                    // Runs at once on the callback's thread, outside the posted Runnable, so the
                    // slot can be freed before the listener hears the result.
                    finishAndPromote(request)
                }

            }
        )
    }

    private fun prepare(request: CreateVideoRequest) {
        // Neither URL set marks both states 2; only coverUrl missing marks coverState; otherwise
        // only videoState.
        if (TextUtils.isEmpty(request.videoUrl) && TextUtils.isEmpty(request.coverUrl)) {
            request.videoState = 2
            request.coverState = 2
        } else if (TextUtils.isEmpty(request.coverUrl)) {
            request.coverState = 2
        } else {
            request.videoState = 2
        }

        // An existing coverUrl skips the cover image upload.
        if (!TextUtils.isEmpty(request.coverUrl)) {
            upload(request)
            return
        }

        // 先上传封面图，成功后再上传视频
        val task: UploadTask<String, String> = ImageUploadTask(request.coverPath)
        task.setCallback(object : UploadTask.UploadTaskCallbackAdapter() {

            // These callbacks call the listener directly rather than posting through
            // AsyncTaskHelper; failure sets both states to 1 and frees the slot.
            override fun onFail(task: UploadTask<*, *>?) {
                request.videoState = 1
                request.coverState = 1

                listener?.updateResult(request)
                finishAndPromote(request)
            }

            override fun onSucceed(task: UploadTask<*, *>) {
                val url = task.getResult() as String
                if (!TextUtils.isEmpty(url)) {
                    // Stored in uploadedCoverUrl, not coverUrl; the video upload then keeps this
                    // request's slot.
                    request.uploadedCoverUrl = url

                    upload(request)
                    return
                }

                request.videoState = 1
                request.coverState = 1

                listener?.updateResult(request)
                finishAndPromote(request)
            }

        })
        task.start()
    }


    companion object {

        /**
         * Created once under a lock on first access; uploaderWrapper below returns this same
         * object.
         */
        val instance: VideoUploaderWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VideoUploaderWrapper()
        }

    }

}

val uploaderWrapper: VideoUploaderWrapper by lazy {
    VideoUploaderWrapper.instance
}
