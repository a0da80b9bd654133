/*
 * Plays one preview video inside a pager page. The url from the arguments is turned into a
 * temporary play url, taken from a shared cache or fetched with a request on an io thread. On the
 * main thread the result is set on the video item, cached and played. hasInit records that a play
 * url is loaded, isPause mirrors the paused lifecycle state, and isProgress blocks overlapping
 * lookups. startVideo and pauseVideo check these flags, so touches and visibility changes before
 * loading or while paused do nothing, and the play icon shows only after a pause.
 */
package com.wellatro.news.ui.content.paikePreview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.ui.BaseFragment;
import com.wellatro.news.ui.SlideVideoItem;
import com.wellatro.news.ui.content.paikePreview.bean.PaikePreViewData;
import com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api.PreVideoTempUrlResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import unnamed.ApiCallback;
import unnamed.Logger2;
import unnamed.PreVideoTempUrlCacheManager;
import unnamed.PreVideoTempUrlRequest;
import unnamed.ToastUtil;

public class PaikeSlideVideoFragment extends BaseFragment {
    private static final String KEY_VIDEO_URL = "VideoUrl";
    private static final String TAG = "PaikeSlideVideoFragment";
    private SlideVideoItem slideVideoItem;
    private ImageView playImage;
    private boolean hasInit;
    private boolean isPause;
    private ViewGroup mLayout;
    private PaikePreViewData data;
    private boolean isProgress = false;

    private void initWidgets(View view) {
        playImage = (ImageView) view.findViewById(2131363438);
        playImage.setVisibility(View.INVISIBLE);
        slideVideoItem = (SlideVideoItem) view.findViewById(2131363439);
        mLayout = (ViewGroup) view.findViewById(2131363434);
        // Toggles between play and pause on each touch event received, returning false so the
        // event is not consumed.
        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (slideVideoItem.isPlaying()) {
                    pauseVideo();
                } else {
                    startVideo();
                }
                return false;
            }
        });
    }

    public static PaikeSlideVideoFragment newInstance(PaikePreViewData paikePreViewData) {
        PaikeSlideVideoFragment paikeSlideVideoFragment = new PaikeSlideVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_VIDEO_URL, paikePreViewData);
        paikeSlideVideoFragment.setArguments(bundle);
        return paikeSlideVideoFragment;
    }

    private void pauseVideo() {
        // Does nothing until a play url has been set, or when the video is not playing.
        if (hasInit && slideVideoItem.isPlaying()) {
            slideVideoItem.pause();
            playImage.setVisibility(View.VISIBLE);
        }
    }

    private void startVideo() {
        // isPause blocks starting between onPause and onResume, even if a touch or visibility
        // callback arrives in that window.
        if (hasInit && !slideVideoItem.isPlaying() && !isPause) {
            playImage.setVisibility(View.INVISIBLE);
            // A finished video is rewound to the start, so a touch replays it instead of leaving
            // it at the end.
            if (slideVideoItem.isCompleted()) {
                slideVideoItem.seekTo(0);
            }
            slideVideoItem.start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131559888, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases the player before the base teardown runs.
        slideVideoItem.release();
        super.onDestroy();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        pauseVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        Logger2.debug(TAG, "onResume");
        super.onResume();
        isPause = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidgets(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getParcelable(KEY_VIDEO_URL);
            if (data != null) {
                treatUrl(data);
            }
        }
        Logger2.debug(TAG, "oncreate");
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        // data is set in onViewCreated. A cached url only restarts playback; otherwise the lookup
        // runs again, for instance after an earlier failure.
        if (PreVideoTempUrlCacheManager.INSTANCE.getTempUrl(data.url) != null) {
            startVideo();
        } else {
            treatUrl(this.data);
        }
    }

    // Resolves the temporary play url, from the cache when present, and starts playback.
    private void treatUrl(final PaikePreViewData previewData) {
        // Skips a second lookup while one is in flight; both callbacks clear the flag.
        if (isProgress) return;
        isProgress = true;
        Observable.just(previewData.url)
                .flatMap(new Function<String, ObservableSource<PreVideoTempUrlResult>>() {
                    @Override
                    public ObservableSource<PreVideoTempUrlResult> apply(String s) throws Exception {
                        // The cache is checked again inside the stream, so a url cached since
                        // onVisibleToUser checked it is reused without a request.
                        PreVideoTempUrlResult preVideoTempUrlResult = PreVideoTempUrlCacheManager.INSTANCE.getTempUrl(previewData.url);
                        if (preVideoTempUrlResult == null) {
                            return new PreVideoTempUrlRequest().request(previewData.url);
                        }
                        Logger2.info(TAG, "PreVideoTempUrlCacheManager.INSTANCE.getTempUrl =" + preVideoTempUrlResult.getResult().getPlay_url());
                        return Observable.just(preVideoTempUrlResult);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<PreVideoTempUrlResult>() {
            @Override
            public void onSuccess(final PreVideoTempUrlResult bean) {
                super.onSuccess(bean);
                // hasInit is set before startVideo, which does nothing while it is false.
                hasInit = true;
                isProgress = false;
                Logger2.info(TAG, "bean.getPlayVideoUrl()=" + bean.getResult().getPlay_url());
                slideVideoItem.setVideoData(bean.getResult().getPlay_url());
                // The result is stored under the original preview url, the same key the lookups
                // above read.
                PreVideoTempUrlCacheManager.INSTANCE.putTempUrl(previewData.url, bean);
                startVideo();

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                isProgress = false;
                // After a failure hasInit stays false, so playback stays off, and the error
                // message is shown as a toast. The next onVisibleToUser tries again.
                hasInit = false;
                ToastUtil.showToast(e.getMessage(), false);
            }
        });


    }
}
