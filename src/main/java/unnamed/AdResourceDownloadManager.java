/*
 * Queues ad image and video downloads and feeds them to a single worker thread through a one-slot
 * hand-off queue. Callers add to the image or video pending queue, and dispatchNextTask moves the
 * next usable task into workQueue. DownloadWorkerThread takes it from there and starts an image
 * download or a video AsyncTask. Each download's completion path calls dispatchNextTask again,
 * which keeps the chain moving. Pending images are always tried before videos, and videos are
 * dispatched only while wifiConnected is set. start() must run before anything is consumed, since
 * only the worker thread takes from workQueue.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;

/**
 * == 广告图片、视频下载管理器 ==
 * 1. 图片和视频共用一个下载线程
 * 2. 图片和视频的有个挂起任务队列
 * 3.1 图片无论wifi和非wifi都一直下载
 * 3.2 wifi情况下，视频才下载
 */
public class AdResourceDownloadManager {

    private DownloadWorkerThread workerThread;
    /**
     * Set by start() and cleared by stop(); start() creates a new worker only while this is false.
     */
    private boolean workerRunning;

    /**
     * Read by dispatchNextTask to decide whether videos may be dispatched, and refreshed by
     * onNetworkChanged.
     */
    private boolean wifiConnected;
    private BlockingQueue<DownloadTask> workQueue; // 作为交换队列使用，交换队列的容量为1，每次只能执行一个任务。交换队列只维持正在执行的下载任务
    private Queue<DownloadTask> smallWorkQueue; // 保存待下载的小图的队列
    private Queue<DownloadTask> videoWorkQueue; // 保存待下载的视频的队列

    private VideoDownloadTask wifiTask; // 保持当前正在执行的视频下载任务的引用

    private AdResourceDownloadManager() {
        // Capacity 1: dispatchNextTask puts a task only when this is empty, so put() does not
        // block inside the synchronized dispatch.
        workQueue = new LinkedBlockingQueue<DownloadTask>(1);
        smallWorkQueue = new LinkedList<DownloadTask>();
        videoWorkQueue = new LinkedList<DownloadTask>();
        workerRunning = false;
        // The initial value comes from the current network type; onNetworkChanged keeps it current
        // afterward using the same type-1 test.
        wifiConnected = 1 == HipuApplication.getInstance().getNetworkType();
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded, which the JVM does
     * once, on the first getInstance() call.
     */
    private static class InstanceHolder {
        public static AdResourceDownloadManager instance = new AdResourceDownloadManager();
    }

    public static AdResourceDownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Success is also reported, with no download at all, when the target file already exists at
     * dispatch time.
     */
    public interface DownloadCallback {
        void onDownloadSucceeded(String url, String localPath);

        void onDownloadFailed(String url);
    }

    /**
     * An empty url or path is dropped without any callback. Otherwise the task joins the image
     * queue and a dispatch is tried at once.
     */
    public synchronized void addImageTask(String url, String localPath, DownloadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            return;
        }
        smallWorkQueue.offer(new DownloadTask(url, localPath, callback, 0));
        dispatchNextTask();
    }

    /**
     * Works like addImageTask but with type 1, which the worker routes to downloadVideo. The task
     * waits in its queue until wifiConnected is set and no image is pending.
     */
    public synchronized void addVideoTask(String url, String localPath, DownloadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            return;
        }
        videoWorkQueue.offer(new DownloadTask(url, localPath, callback, 1));
        dispatchNextTask();
    }

    /**
     * 下载图片
     */
    private void downloadImage(final DownloadTask task) {
        // Both listeners report to the task's callback when one is given and then call
        // dispatchNextTask, which is how the next queued task is pulled after an image finishes.
        final String url = task.url;
        final String localPath = task.localPath;
        final DownloadCallback callback = task.callback;

        new ImageDownloader(url, new ParsedResponse.ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                Log.d("AdvertisementLog", "AdResourceDownloadManager - Download Image successfully , url : " + url + ", local file : " + localPath);
                if (callback != null) {
                    callback.onDownloadSucceeded(url, localPath);
                }
                dispatchNextTask();
            }
        }, new ParsedResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("AdvertisementLog", "AdResourceDownloadManager - Download Image error , url : " + url + ", error message : " + error.getMessage());
                if (callback != null) {
                    callback.onDownloadFailed(url);
                }
                dispatchNextTask();
            }
        }, localPath);
    }

    /**
     * 下载视频
     */
    private void downloadVideo(final DownloadTask task) {
        String url = task.url;
        String localPath = task.localPath;

        // Kept in wifiTask so cancelWifiTask can stop it on a network change or on start()/stop().
        wifiTask = new VideoDownloadTask(task);

        // Above API 10 the task runs on the shared pool executor; a rejected execution is only
        // logged.
        if (Build.VERSION.SDK_INT > 10) {
            try {
                wifiTask.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor(), url, localPath);

                if (isWifiAdEnabled()) {
                    showToast(R.string.debug_ad_reource_download_start_wifi_work);
                }
            } catch (RejectedExecutionException e) {
                Log.v("AdvertisementLog", "** AsyncTask Reject Execution occur.");
            }
        } else {
            wifiTask.execute(url, localPath);

            if (isWifiAdEnabled()) {
                showToast(R.string.debug_ad_reource_download_start_wifi_work);
            }
            Log.v("AdvertisementLog", "url = " + url);
        }
    }

    /**
     * Synchronized with the add methods so the size check and the put act as one step. Example:
     * with the slot empty and one image and one video pending, the image is dispatched. The video
     * waits until that image's listener calls back, and even then it goes only if wifiConnected is
     * set.
     */
    private synchronized void dispatchNextTask() {
        Log.d("AdvertisementLog", "trigger put work");
        if (workQueue.size() < 1) {
            Log.d("AdvertisementLog", "try to find a small work");
            boolean dispatchSmallSucceeded = dispatchFromQueue(smallWorkQueue);

            if (!dispatchSmallSucceeded) {
                if (wifiConnected) { // 仅在wifi模式下才开启"大文件"下载，包括：视频
                    Log.d("AdvertisementLog", "Under Wifi, try to find a video work");
                    dispatchFromQueue(videoWorkQueue);
                }
            }
        }
    }

    /**
     * 下载队列中的下一个任务，返回是否成功。
     * 成功：表示给队列中任务加入下载task;
     * 失败：队列中没有可加入的任务（本地已有文件或文件夹创建不成功的任务会被跳过）；
     */
    private boolean dispatchFromQueue(Queue<DownloadTask> queue) {
        // Polls until one task is handed to workQueue or the queue runs empty. Tasks whose file
        // already exists, whose path has no parent folder, or whose folder cannot be made are
        // skipped and removed for good.
        boolean result;
        for (; ; ) {
            DownloadTask task = queue.size() > 0 ? queue.poll() : null;
            if (task == null) {
                result = false;
                break;
            }

            // Step 1 - 如果文件已经存在，就不需要下载
            File file = new File(task.localPath);
            if (file.exists()) {
                Log.d("AdvertisementLog", "AdResourceDownloadManager - file already on disk " + task.url);
                // Reports success without downloading; the loop then tries the next task in the
                // same call.
                task.callback.onDownloadSucceeded(task.url, task.localPath); // file already on disk
                continue;
            }

            // Step 2 - 创建目标文件夹
            File dir = file.getParentFile();
            if (dir == null) {
                continue;
            }
            boolean folderCreated = false;
            if (!dir.exists()) {
                folderCreated = dir.mkdirs();
            } else {
                folderCreated = true;
            }
            if (!folderCreated) {
                Log.e("AdvertisementLog", "Cannot create folders:" + dir);
                continue;
            }

            // Step 3 - 接下来就开始下载
            try {
                // This put cannot block, because dispatchNextTask checks that the slot is empty
                // under the same lock before calling here.
                workQueue.put(task);
                Log.d("AdvertisementLog", "AdResourceDownloadManager - add waiting task to work task " + task.url);
            } catch (InterruptedException e) {
                Log.d("AdvertisementLog", "AdResourceDownloadManager - addToWorkTask meet exception " + e.getMessage());
                continue;
            }
            result = true;
            break;
        }
        return result;
    }

    /**
     * Leaving the type-1 network cancels any running video task; returning to it tries a dispatch,
     * which may start a waiting video.
     */
    public void onNetworkChanged() {
        Log.d("AdvertisementLog", "Change Network Condition!");
        if (1 != HipuApplication.getInstance().getNetworkType()) {
            wifiConnected = false;
            cancelWifiTask();
        } else {
            wifiConnected = true;
            dispatchNextTask();
        }
    }

    /**
     * Cancels a leftover video task first, then starts a new worker thread only if none is marked
     * running.
     */
    public void start() {
        cancelWifiTask();
        if (!workerRunning) {
            workerRunning = true;

            workerThread = new DownloadWorkerThread();
            workerThread.start();
        }
    }

    /**
     * 停止线程、清空队列
     */
    public void stop() {
        // Clears the image queue and the hand-off slot, cancels the running video task and
        // interrupts the worker. workerRunning is reset so a later start() creates a fresh thread.
        smallWorkQueue.clear();
        workQueue.clear();
        cancelWifiTask();
        if (workerRunning) {
            workerThread.interrupt();
            workerRunning = false;
        }
    }

    /**
     * wifiTask is cleared only when a task that was not already cancelled gets cancelled here.
     */
    private void cancelWifiTask() {
        if (wifiTask != null && !wifiTask.isCancelled()) {
            Log.d("AdvertisementLog", "Shut down existing wifi work");
            wifiTask.cancel(true);
            wifiTask = null;
        }
    }

    /**
     * True for debug builds or when debugMode is on; it gates the download toasts.
     */
    public boolean isWifiAdEnabled() {
        return HipuApplication.getInstance().isDebugBuild() || HipuApplication.getInstance().debugMode;
    }

    /**
     * Toast errors are caught and logged so showing a hint cannot break the download flow.
     */
    public void showToast(int resId) {
        final Context context = HipuApplication.getInstance().getApplicationContext();
        final String hint = HipuApplication.getInstance().getApplicationContext().getString(resId);
        if (isWifiAdEnabled()) {
            try {
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Logger.logError("AdvertisementLog", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * 下载视频任务执行完后会启动下一个队列任务
     */
    class VideoDownloadTask extends FileDownloadTask {
        /**
         * Weak reference: if the DownloadTask is collected before the video finishes, no callback
         * fires, but the next dispatch still happens.
         */
        WeakReference<DownloadTask> taskRef; // 下载的视频保持为weak引用

        public VideoDownloadTask(DownloadTask task) {
            taskRef = new WeakReference<DownloadTask>(task);
        }

        @Override
        protected void onPostExecute(String filePath) {
            // A cancelled task skips the callbacks. Success needs a non-empty returned path that
            // exists on disk.
            if (!isCancelled()) {
                DownloadTask task = taskRef.get();
                if (task != null) {
                    boolean result = !TextUtils.isEmpty(filePath) && new File(filePath).exists();

                    if (result) {
                        Log.d("AdvertisementLog", "VideoDownloadTask - Download video successfully");
                        task.callback.onDownloadSucceeded(task.url, task.localPath);

                        if (isWifiAdEnabled()) {
                            showToast(R.string.debug_ad_reource_download_wifi_work_success);
                        }
                    } else {
                        Log.e("AdvertisementLog", "VideoDownloadTask - Download video error");
                        task.callback.onDownloadFailed(task.url);

                        if (isWifiAdEnabled()) {
                            showToast(R.string.debug_ad_reource_download_wifi_work_fail);
                        }
                    }
                }
            }

            // These two steps run in every case, so the chain continues after success, failure or
            // a lost task reference.
            wifiTask = null;
            dispatchNextTask();
        }
    }

    class DownloadWorkerThread extends Thread {

        @Override
        public void run() {
            // take() blocks until dispatchFromQueue puts a task. The loop only starts the download
            // and goes back to waiting, so completion is signalled by the listeners, not by this
            // loop.
            while (!isInterrupted()) {
                try {
                    DownloadTask task = workQueue.take();
                    if (task == null) {
                        continue;
                    }

                    if (task.type == 1) {
                        downloadVideo(task);
                    } else { // 默认是图片
                        downloadImage(task);
                    }
                } catch (InterruptedException e) {
                    // take() clears the interrupt flag when it throws, so the flag is set again
                    // here to end the while loop.
                    interrupt();
                }
            }
        }
    }

    /**
     * For the worker, type 1 means video; any other value is downloaded as an image.
     */
    static class DownloadTask {
        final String url;
        final String localPath;
        final DownloadCallback callback;
        final int type;

        DownloadTask(String url, String localPath, DownloadCallback callback, int type) {
            this.url = url;
            this.localPath = localPath;
            this.callback = callback;
            this.type = type;
        }
    }

}
