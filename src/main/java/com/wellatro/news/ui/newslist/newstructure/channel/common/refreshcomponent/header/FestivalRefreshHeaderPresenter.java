/*
 * A process-wide presenter that supplies the festival header's bitmaps. The first allowed
 * fetchImage starts a background decode of the downloaded files and reports failure for now. Once
 * decoding succeeds, each fetch picks a random bitmap and counts one show toward the daily cap. A
 * decode that yields nothing counts as one attempt, and after five such attempts fetches just
 * fail. Headers attach with setView and detach with destroy.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.graphics.Bitmap;

import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AsyncTaskHelper;
import unnamed.ImageDecoder;
import unnamed.NamedTask;
import unnamed.SkinManager2;

public class FestivalRefreshHeaderPresenter implements IRefreshHeaderWithImagePresenter {

    private static final int MAX_DECODE_TRY_COUNT = 5;

    private static volatile FestivalRefreshHeaderPresenter mInstance;

    /**
     * Both flags are volatile because the background task writes them and fetchImage reads them on
     * the calling thread.
     */
    private volatile boolean isImagesDecodedSuccess;
    /**
     * Filled by the background task. It is read only after isImagesDecodedSuccess is set, and that
     * flag is never cleared here, so the decoded set is reused.
     */
    private List<Bitmap> bitmaps;
    private IRefreshHeaderWithImageView view;
    private FestivalRefreshHeaderConfig festivalRefreshHeaderConfig;
    private Random random;
    private AtomicInteger decodeTryCount;
    private volatile boolean isImagesDecoding;

    private FestivalRefreshHeaderPresenter(FestivalRefreshHeaderConfig festivalRefreshHeaderConfig) {
        this.festivalRefreshHeaderConfig = festivalRefreshHeaderConfig;
        bitmaps = new ArrayList<>();
        random = new Random();
        decodeTryCount = new AtomicInteger();
    }

    public static FestivalRefreshHeaderPresenter getInstance() {
        if (mInstance == null) {
            synchronized (FestivalRefreshHeaderPresenter.class) {
                if (mInstance == null) {
                    mInstance = new FestivalRefreshHeaderPresenter(FestivalRefreshHeaderConfig.getInstance());
                }
            }
        }
        return mInstance;
    }

    /**
     * The lifecycle hooks are empty; only destroy has an effect.
     */
    @Override
    public void create() {

    }

    @Override
    public void destroy() {
        this.view = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void fetchBackgroundColor() {
        if (this.view != null) {
            this.view.onBackgroundColorFetch(SkinManager2.getInstance().getBackgroundColor());
        }
    }

    @Override
    public void fetchImage() {
        // With no view attached, there is no callback at all.
        if (this.view == null) {
            return;
        }

        if (!festivalRefreshHeaderConfig.shouldShowImage()) {
            this.view.onImageFetchFail();
            return;
        }

        // The attempt counter is never reset here, so once it reaches five, decoding is not tried
        // again.
        if (decodeTryCount.get() >= MAX_DECODE_TRY_COUNT) {
            this.view.onImageFetchFail();
            return;
        }

        if (isImagesDecodedSuccess) {
            // nextInt returns a value in [0, size), and the list is non-empty whenever the success
            // flag is set.
            this.view.onImageFetchSuccess(bitmaps.get(random.nextInt(bitmaps.size())));
            festivalRefreshHeaderConfig.increaseAndCommitShowCountOneDay();
        } else if (!isImagesDecoding) {
            // Set before the task is queued, so a fetch that arrives during decoding takes the
            // final branch instead of starting a second decode.
            isImagesDecoding = true;
            AsyncTaskHelper.runInBackground(new NamedTask("FestivalRefreshHeaderImageDecode") {
                @Override
                public void execute() {
                    bitmaps.clear();
                    for (String imageLocalPath : festivalRefreshHeaderConfig.getImageLocalPaths()) {
                        // Skips images that have not been downloaded yet.
                        if (!new File(imageLocalPath).exists()) {
                            continue;
                        }

                        // Decodes at the configured pixel width and height.
                        Bitmap bitmap = ImageDecoder.decodeBitmap(imageLocalPath,
                                festivalRefreshHeaderConfig.getImageWidth(),
                                festivalRefreshHeaderConfig.getImageHeight());
                        if (bitmap != null) {
                            bitmaps.add(bitmap);
                        }
                    }
                    if (bitmaps.isEmpty()) {
                        // The next allowed fetchImage will start another attempt.
                        decodeTryCount.incrementAndGet();
                    } else {
                        isImagesDecodedSuccess = true;
                    }
                    isImagesDecoding = false;
                }
            });
            // This call still reports failure; a decoded image shows on a later fetch, usually
            // after the next refresh completes.
            this.view.onImageFetchFail();
        } else {
            this.view.onImageFetchFail();
        }
    }

    public void setView(IRefreshHeaderWithImageView view) {
        this.view = view;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // No lifecycle owner is provided.
        return null;
    }
}
