/*
 * Shows a zoomable picture for an image address, taking it from a local cache file when one exists
 * and otherwise loading it through GlideManager. setImageUrl turns a bare image name into a full
 * address, checks the file cache under the full address and then under the bare name, and only
 * then starts a network load. A loaded bitmap is shown at once and then written to the cache file
 * as JPEG. The loading, placeholder and failure child views are shown or hidden to match the
 * outcome. If a load fails while LoginStateChecker.isLogin() is false, the view registers itself,
 * and onNetworkReconnected retries once the user is logged in.
 */
package com.wellatro.news.ui.pinch2zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.common.R;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.BitmapUtils;
import unnamed.DownloadListener;
import unnamed.DownloadListenerAdapter;
import unnamed.GlideManager;
import unnamed.ImageFileCache;
import unnamed.ImageLoadListener2;
import unnamed.ImageRequest;
import unnamed.ImageTarget;
import unnamed.LoginStateChecker;
import unnamed.ResourceTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Holds the inflated image, loading, placeholder and failure child views, and implements the
 * login-state listener so a failed load can be retried later.
 */
public class YdNetworkSampledScaleView extends FrameLayout implements LoginStateChecker.LoginStateListener {

    private static final String TAG = YdNetworkSampledScaleView.class.getSimpleName();

    private YdSampledScaleImageView imageView;
    private YdFrameLayout loadContainer;
    private YdCircleView loadCircle;
    private ImageView loadPlaceHolder;
    private TextView loadFailedView;
    private String fullImageUrl;
    private String rawImageUrl;
    private String imageFilePath;
    private boolean showPlaceHolder = true;

    /**
     * Only onFinish does anything here: it records the finished file's path in imageFilePath, the
     * same field the cache lookups set.
     */
    private final DownloadListener downloadListener = new DownloadListenerAdapter() {
        @Override
        public void onError(String taskId, String errorMsg) {
        }

        @Override
        public void onCancel(String taskId) {
        }

        @Override
        public void onFinish(String taskId, File file) {
            imageFilePath = file.getAbsolutePath();
        }

        @Override
        public void onStart(String taskId, long startPos, long endPos, float progress) {
        }

        @Override
        public void onProgress(String taskId, long currentPos, long totalPos, float progress) {
        }

        @Override
        public void onPause(String taskId) {
        }
    };

    /**
     * Every constructor calls initViews, so the child-view fields are set before any public method
     * uses them without a null check.
     */
    public YdNetworkSampledScaleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public YdNetworkSampledScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public YdNetworkSampledScaleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onNetworkReconnected() {
        // A retry happens only when logged in, and unregistering first means later reconnects do
        // nothing until a new failure registers again.
        if (LoginStateChecker.isLogin()) {
            LoginStateChecker.unregister(this);
            // Passing the bare name back rebuilds the same full address and keeps rawImageUrl set.
            // Passing the full address instead would take the else branch, null rawImageUrl and
            // skip the bare-name cache lookup.
            setImageUrl(TextUtils.isEmpty(rawImageUrl) ? fullImageUrl : rawImageUrl);
        }
    }

    /**
     * Hides only the loading container and circle; the placeholder and failure views keep their
     * state.
     */
    public void hideLoadingViews() {
        loadContainer.setVisibility(View.GONE);
        loadCircle.setVisibility(View.GONE);
    }

    /** What the view does once its picture is ready. */
    public void handleExtCallback() {
        hideLoadingViews();
    }

    private void initViews() {
        // With attachToRoot true the layout is added under this FrameLayout, so the lookups below
        // search those inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.long_image_view, this, true);
        imageView = view.findViewById(R.id.long_img);
        loadContainer = view.findViewById(R.id.load_container);
        loadCircle = view.findViewById(R.id.load_circle);
        loadPlaceHolder = view.findViewById(R.id.load_place_holder);
        loadFailedView = view.findViewById(R.id.load_failed);
        // Every overlay starts hidden; later calls decide which one appears.
        loadContainer.setVisibility(View.GONE);
        loadCircle.setVisibility(View.GONE);
        loadPlaceHolder.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
    }

    /**
     * Frees the inner image view's decoded image; onRelease has an empty body.
     */
    public void release() {
        onRelease();
        recycleImage();
    }

    private void onRelease() {
    }

    private void recycleImage() {
        if (imageView != null) {
            imageView.recycle();
        }
    }

    public YdSampledScaleImageView.ImageReadyListener getExtCallback() {
        return imageView.getExtCallback();
    }

    @Nullable
    public String getImageFilePath() {
        return imageFilePath;
    }

    private void showFailedView() {
        loadContainer.setVisibility(View.GONE);
        loadCircle.setVisibility(View.GONE);
        // The failure state also hides the image view; showBitmap or showFileImage make it visible
        // again.
        imageView.setVisibility(View.GONE);
        loadPlaceHolder.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.VISIBLE);
    }

    public void setExtCallback(YdSampledScaleImageView.ImageReadyListener extCallback) {
        imageView.setExtCallback(extCallback);
    }

    public void setImageOnClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    public void setImageOnLongClickListener(View.OnLongClickListener listener) {
        imageView.setOnLongClickListener(listener);
    }

    public void showBitmap(Bitmap bitmap) {
        loadContainer.setVisibility(View.GONE);
        loadCircle.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
        loadPlaceHolder.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // The bitmap overload of setImage also records the image size that the zoom fitting uses.
        imageView.setImage(bitmap);
    }

    /**
     * Leaves the loading container and circle alone. A missing file shows the failure text instead
     * of handing a bad path to the image view.
     */
    private void showFileImage(String filePath) {
        loadPlaceHolder.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
        File file = new File(filePath);
        if (!file.exists()) {
            imageView.setVisibility(View.GONE);
            loadFailedView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImage(filePath);
        }
    }

    /**
     * Color resource IDs are resolved here. The circle's background matches the container's so the
     * circle blends into it.
     */
    public void setLoadingConfig(@ColorRes int loadingColor, @ColorRes int defaultColor, @ColorRes int backgroundColor, int strokeWidth) {
        loadContainer.setBackgroundColor(getResources().getColor(backgroundColor));
        loadCircle.setBackgroundColor(getResources().getColor(backgroundColor));
        loadCircle.setColor(getResources().getColor(loadingColor));
        loadCircle.setDefaultColor(getResources().getColor(defaultColor));
        loadCircle.setStrokeWidth(strokeWidth);
    }

    public void setImageUrl(String imageUrl) {
        // An address is treated as a bare name only if it lacks the host prefix and does not start
        // with "http". So "abc.jpg" gets the prefix and rawImageUrl "abc.jpg", while an address
        // starting with http is used as is and rawImageUrl becomes null.
        if (!imageUrl.contains("http://img.news.example/image/") && !imageUrl.startsWith("http")) {
            rawImageUrl = imageUrl;
            imageUrl = "http://img.news.example/image/" + imageUrl;
        } else {
            rawImageUrl = null;
        }
        fullImageUrl = imageUrl;
        // The request serves only as a cache key. The same object is reused when saving below,
        // after the bare-name step may have set rawUrl and cacheType on it, so a bare name's
        // download is saved under that changed key.
        final ImageRequest request = ImageRequest.builder()
                .url(imageUrl)
                .sampleSize(0)
                .listener(null)
                .build();
        //1. 查找内容缓存url.
        File file = ImageFileCache.getFile(request);
        // A cache hit returns before any network load, so the loading views are never shown for
        // it.
        if (file != null && file.exists()) {
            imageFilePath = file.getAbsolutePath();
            showFileImage(file.getAbsolutePath());
            return;
        }
        //2. 查找内容缓存raw url.
        if (!TextUtils.isEmpty(rawImageUrl)) {
            request.rawUrl = rawImageUrl;
            request.cacheType = 6;
            File rawFile = ImageFileCache.getFile(request);
            if (rawFile != null && rawFile.exists()) {
                imageFilePath = rawFile.getAbsolutePath();
                showFileImage(rawFile.getAbsolutePath());
                return;
            }
        }

        // The placeholder, when enabled, stays up during the Glide load; showBitmap and
        // showFailedView both hide it again.
        loadPlaceHolder.setVisibility(showPlaceHolder ? View.VISIBLE : View.GONE);
        GlideManager.with(getContext()).load(imageUrl)
                .listener(new ImageLoadListener2<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                        // On failure the view registers for reconnect only when not logged in;
                        // otherwise the failed view simply stays.
                        showFailedView();
                        if (!LoginStateChecker.isLogin()) {
                            LoginStateChecker.register(YdNetworkSampledScaleView.this);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(new ResourceTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The drawable is converted and shown before the disk write, so display does not
                // depend on the save succeeding.
                Bitmap bitmap = BitmapUtils.toBitmap(resource);
                showBitmap(bitmap);
                //3. 保存图片到缓存文件
                try {
                    File f = ImageFileCache.getFile(request);
                    // A file that already exists is never overwritten. A new one is written as
                    // JPEG at quality 100, and imageFilePath changes only after the write
                    // completes. An IOException leaves imageFilePath unchanged.
                    if (f != null && !f.exists()) {
                        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        imageFilePath = f.getAbsolutePath();
                    }
                } catch (IOException e) {
                }
            }
        });
    }

    /**
     * Read only when setImageUrl reaches the network step, so it affects later calls, not a load
     * already running.
     */
    public void setShowLoadPlaceHolder(boolean showLoadPlaceHolder) {
        showPlaceHolder = showLoadPlaceHolder;
    }
}
