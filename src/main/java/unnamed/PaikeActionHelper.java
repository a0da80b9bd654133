/*
 * Drives the upload page's media actions. A pick or capture starts the system intent from a
 * headless PickerFragment, whose result comes back to onPicked. There the content is copied into
 * the cache directory through AsyncTaskHelper, each file becomes an UploadInfo, and it is uploaded
 * only if the UploadListener's startUpdate accepts it. upload first gets a valid token, stored or
 * fetched, then sends pictures to ImageUploaderWrapper and videos, with a cover frame, to
 * VideoUploaderWrapper. Two maps tie a file id to its video request and back, so progress and
 * results find their UploadInfo and deleteUpload can cancel.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.paikeupload.data.PaiKeMediaType;
import com.wellatro.news.paikeupload.data.PaiKeUploadStatus;
import com.wellatro.news.paikeupload.ui.VideoUploaderWrapper;
import com.wellatro.news.tasks.BaseTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The actions of the paike upload page: picks or takes pictures and videos (the system picker and
 * camera), copies them into the app's cache, tells the screen (an UploadListener) about each new
 * file and uploads it to the paike storage of the AuthInfo: pictures through ImageUploaderWrapper,
 * videos (cover first) through VideoUploaderWrapper.
 */
public class PaikeActionHelper {
    /**
     * Each pick adds a new headless fragment under this tag.
     */
    private static final String PICKER_TAG = "paike_picker";

    private final String from;
    /**
     * Builds the upload config from the token for both uploaders.
     */
    private final AuthInfo authInfo;
    /**
     * Maps a file id to its running video request. Entries are added in uploadVideo and removed on
     * a result or by deleteUpload.
     */
    private final Map<String, CreateVideoRequest> videoRequests = new ConcurrentHashMap<>();
    /**
     * The reverse of videoRequests. The wrapper's listener reads it to find the file a progress or
     * result belongs to.
     */
    private final Map<CreateVideoRequest, UploadInfo> videoInfos = new ConcurrentHashMap<>();
    /**
     * The screen that receives new files, progress and results. bind sets it only when the
     * activity implements UploadListener; otherwise it keeps the screen from earlier calls.
     */
    private UploadListener listener;
    /** The page's slot the next picked files go in (the certification page's "index"), or empty. */
    private String webIndex = "";

    public PaikeActionHelper(String from, AuthInfo authInfo) {
        this.from = from;
        this.authInfo = authInfo;
    }

    public void setWebIndex(String webIndex) {
        this.webIndex = webIndex;
    }

    public void selectImages(Activity activity, int count) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple selection is allowed only when more than one file may be chosen; onPicked still
        // caps the files at count.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        pick(activity, intent, PaiKeMediaType.IMAGE, count);
    }

    public void selectVideo(Activity activity, int count) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        pick(activity, intent, PaiKeMediaType.VIDEO, count);
    }

    public void takeImage(Activity activity) {
        // Without an output extra, the camera result carries the picture as a small bitmap in the
        // "data" extra, which onPicked handles.
        pick(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PaiKeMediaType.IMAGE, 1);
    }

    public void takeVideo(Activity activity) {
        pick(activity, new Intent(MediaStore.ACTION_VIDEO_CAPTURE), PaiKeMediaType.VIDEO, 1);
    }

    public void reUploadImage(Activity activity, UploadInfo info) {
        // Both re-uploads go through restart; upload picks the uploader by info.mediaType.
        restart(activity, info);
    }

    public void reUploadVideo(Activity activity, UploadInfo info) {
        restart(activity, info);
    }

    /** Stops the upload of a file the page removed. */
    public void deleteUpload(UploadInfo info) {
        // The image uploader is cancelled by id for every file. The video uploader is cancelled
        // only while a request for that id is still in the map.
        ImageUploaderWrapper.getInstance().cancel(info.id);
        CreateVideoRequest request = videoRequests.remove(info.id);
        if (request != null) {
            videoInfos.remove(request);
            VideoUploaderWrapper.Companion.getInstance().cancel(request);
        }
    }

    private void restart(Activity activity, UploadInfo info) {
        bind(activity);
        // Resets status and progress so the screen shows the file loading from 0 again.
        info.status = PaiKeUploadStatus.LOADING;
        info.progress = 0;
        upload(info);
    }

    private void bind(Activity activity) {
        if (activity instanceof UploadListener) {
            listener = (UploadListener) activity;
        }
    }

    /** Starts the picker from a headless fragment, which gets its result. */
    private void pick(Activity activity, Intent intent, String mediaType, int count) {
        // A plain Activity, or a count of zero or less, does nothing: no listener is bound and no
        // picker starts.
        if (!(activity instanceof FragmentActivity) || count <= 0) {
            return;
        }
        bind(activity);
        PickerFragment fragment = new PickerFragment();
        fragment.helper = this;
        fragment.intent = intent;
        fragment.mediaType = mediaType;
        fragment.count = count;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, PICKER_TAG).commitAllowingStateLoss();
    }

    /** The picked or taken files: copied off the main thread, then added and uploaded. */
    void onPicked(final Context context, final Intent data, final String mediaType, final int count) {
        AsyncTaskHelper.executeInBackground(new Runnable() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();
                // The result is read in this order: a multi-select ClipData, else a single data
                // URI, else a capture bitmap. The ClipData loop stops at count copied files: 5
                // chosen with count 3 keep the first 3 that copy.
                if (data.getClipData() != null) {
                    ClipData clip = data.getClipData();
                    for (int i = 0; i < clip.getItemCount() && paths.size() < count; i++) {
                        addCopy(context, clip.getItemAt(i).getUri(), mediaType, paths);
                    }
                } else if (data.getData() != null) {
                    addCopy(context, data.getData(), mediaType, paths);
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    String path = saveBitmap(context, (Bitmap) data.getExtras().get("data"));
                    if (path != null) {
                        paths.add(path);
                    }
                }
                // Read once per pick after the copies finish, and given to every file of that
                // pick.
                final String index = webIndex;
                for (final String path : paths) {
                    AsyncTaskHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each file gets a fresh random id. That id becomes its key in
                            // videoRequests and for deleteUpload.
                            UploadInfo info = new UploadInfo(UUID.randomUUID().toString(), mediaType, path);
                            info.index = index;
                            // listener is read when the post runs. With no listener, or a false
                            // startUpdate, the file is not uploaded.
                            if (listener != null && listener.startUpdate(info)) {
                                upload(info);
                            }
                        }
                    });
                }
            }
        });
    }

    private void upload(final UploadInfo info) {
        // Captured before the token fetch, which may be asynchronous, so a later bind to another
        // screen doesn't redirect this file's callbacks.
        final UploadListener target = listener;
        if (target == null) {
            return;
        }
        withToken(new TokenReady() {
            @Override
            public void onToken(String token) {
                // With no valid token the file is marked FAILED and reported once, and no upload
                // is tried.
                if (token == null) {
                    info.status = PaiKeUploadStatus.FAILED;
                    target.updateResult(info);
                    return;
                }
                // The part before the first "__" is the access key; a token without "__" is used
                // whole.
                String accessKey = token.split("__")[0];
                if (PaiKeMediaType.VIDEO.equals(info.mediaType)) {
                    uploadVideo(info, accessKey, token, target);
                } else {
                    ImageUploaderWrapper.getInstance().upload(info, authInfo.toUploadConfig(token), accessKey, target);
                }
            }
        });
    }

    private void uploadVideo(UploadInfo info, String accessKey, String token, final UploadListener target) {
        // The cover is made once and kept on info, so a re-upload reuses it. saveCover may give
        // null.
        if (info.coverPath == null) {
            info.coverPath = saveCover(AppContext.getContext(), info.localPath);
        }
        CreateVideoRequest request = new CreateVideoRequest(info.localPath, info.coverPath);
        request.coverUrl = info.coverUrl;
        // The request is put in both maps before enqueue, so the listener can find the file from
        // the first progress on.
        videoRequests.put(info.id, request);
        videoInfos.put(request, info);
        // Each video upload sets the token, auth info and listener on the wrapper from
        // getInstance, replacing the earlier ones. The latest listener and its target then handle
        // callbacks for any request, and a request not in videoInfos is ignored.
        VideoUploaderWrapper wrapper = VideoUploaderWrapper.Companion.getInstance();
        wrapper.setToken(accessKey);
        wrapper.setAuthInfo(new VideoAuthInfo(authInfo.toUploadConfig(token)));
        wrapper.setListener(new PickerUpdateListener() {
            @Override
            public void updateProgress(CreateVideoRequest r) {
                UploadInfo i = videoInfos.get(r);
                if (i != null) {
                    i.progress = r.progress;
                    target.updateProgress(i);
                }
            }

            @Override
            public void updateResult(CreateVideoRequest r) {
                // The remove makes each result one-shot. A second result for the request, or one
                // after deleteUpload, finds nothing and is dropped.
                UploadInfo i = videoInfos.remove(r);
                if (i == null) {
                    return;
                }
                videoRequests.remove(i.id);
                i.url = r.videoUrl;
                // A cover URL set beforehand wins; otherwise the one the uploader produced is
                // used.
                i.coverUrl = TextUtils.isEmpty(r.coverUrl) ? r.uploadedCoverUrl : r.coverUrl;
                // Success needs both a video URL and STATE_DONE. A URL with any other state gives
                // FAILED and keeps the last progress.
                boolean done = !TextUtils.isEmpty(i.url) && r.videoState == CreateVideoRequest.STATE_DONE;
                i.status = done ? PaiKeUploadStatus.SUCCESS : PaiKeUploadStatus.FAILED;
                if (done) {
                    i.progress = 100;
                }
                target.updateResult(i);
            }
        });
        wrapper.enqueue(request);
    }

    private interface TokenReady {
        void onToken(String token);
    }

    /** The stored upload token ("token__expiry") while it is valid, else a new one from the server. */
    private void withToken(final TokenReady ready) {
        // The stored token is reused while GetUploadTokenTask.isValid accepts it. Otherwise a task
        // fetches a new one, and onToken runs when that task finishes.
        String token = AppSettings.getInstance().getUploadToken();
        if (isValid(token)) {
            ready.onToken(token);
            return;
        }
        new GetUploadTokenTask(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                GetUploadTokenTask tokenTask = (GetUploadTokenTask) task;
                String token = null;
                // The request and the API result must both succeed and the encoded token must be
                // non-empty. The token is then URL-safe Base64 decoded, using the platform's
                // default charset.
                if (tokenTask.getResult().isSuccessful() && tokenTask.getAPIResult().isSuccessful()
                        && !TextUtils.isEmpty(tokenTask.getEncodedToken())) {
                    token = new String(Base64.decode(tokenTask.getEncodedToken(), Base64.URL_SAFE));
                }
                // Only a valid decoded token is stored. Any failure passes null, which upload
                // turns into FAILED.
                if (isValid(token)) {
                    AppSettings.getInstance().setUploadToken(token);
                    ready.onToken(token);
                } else {
                    ready.onToken(null);
                }
            }
        }).dispatch();
    }

    private static boolean isValid(String token) {
        return GetUploadTokenTask.isValid(token);
    }

    private static void addCopy(Context context, Uri uri, String mediaType, List<String> paths) {
        // The suffix follows only the media type, not the content's real format.
        String suffix = PaiKeMediaType.VIDEO.equals(mediaType) ? ".mp4" : ".jpg";
        File file = new File(context.getCacheDir(), "paike_" + UUID.randomUUID() + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Any failure, including a null stream from the resolver, is logged and adds no path.
            // A path is added only after the whole copy.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "paike_" + UUID.randomUUID() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        }
    }

    /** A frame of the video as its cover. */
    private static String saveCover(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Without a time, the retriever picks a representative frame. A null frame makes
            // saveBitmap return null, so the cover is null.
            return saveBitmap(context, retriever.getFrameAtTime());
        } catch (Exception e) {
            Logger2.logException(e);
            return null;
        } finally {
            try {
                // release runs in every case, and its own errors are swallowed so they can't
                // replace the returned path.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Starts the picker and hands its result to the helper, then goes away. */
    public static class PickerFragment extends Fragment {
        /**
         * Matched in onActivityResult to tell this picker's result apart from others.
         */
        private static final int REQUEST_PICK = 33060;
        /**
         * Set directly by pick, not through arguments. A fragment recreated by the system has
         * these fields null and removes itself in onCreate.
         */
        PaikeActionHelper helper;
        Intent intent;
        String mediaType;
        int count;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (helper == null || intent == null) {
                remove();
                return;
            }
            try {
                // A failure to launch, such as no app handling the intent, is logged and the
                // fragment is removed.
                startActivityForResult(intent, REQUEST_PICK);
            } catch (Exception e) {
                Logger2.logException(e);
                remove();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result with data is handed on. It goes with the application context, so
            // the background copy holds no activity. A cancel only removes the fragment.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && helper != null) {
                helper.onPicked(requireContext().getApplicationContext(), data, mediaType, count);
            }
            // Removed after any result, so each pick's fragment is used once.
            remove();
        }

        private void remove() {
            if (isAdded()) {
                // commitAllowingStateLoss lets the removal run even after the activity saved its
                // state, where commit would throw.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
