/*
 * Connects an owner's lifecycle to the shared VideoManager. When the owner is an Activity, create
 * builds a video presenter holder once with a fixed set of player listeners, configures it, and
 * hands it to VideoManager with the float view. pause, resume and destroy forward to VideoManager.
 * The float view, online page and callback must be set before ON_CREATE, because create and the
 * listeners read them at that point. For owners that are not Activities, every lifecycle method
 * and both add*View methods do nothing.
 */
package com.wellatro.news.video;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FragmentVisibilityHelper;
import unnamed.PageEnumProvider;
import unnamed.VideoLayoutListener;
import unnamed.VideoPageListenerFactory;

public class VideoLifeCycleObserver implements LifecycleObserver {

    private final LifecycleOwner mLifecycleOwner;
    private FloatView mVideoView;

    private VideoPresenterFactory.VideoPresenterHolder mEntity;

    private Callback callback;

    private int onlinePage = 0;

    public VideoLifeCycleObserver(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    /**
     * Builds the three listeners passed to the presenter factory: page tracking, fragment
     * visibility, and a layout listener that enlarges the float view for full screen and later
     * puts it back.
     */
    private IVideoPresenter.VideoPlayerListener[] generateVideoListener() {
        List<IVideoPresenter.VideoPlayerListener> mListeners = new ArrayList<>();
        Activity activity = getActivity();
        // The page id is read only when the activity is a HipuBaseAppCompatActivity, cast through
        // PageEnumProvider; other activities pass 0. onlinePage is copied here, so calling
        // setOnlinePage after create does not affect this listener.
        mListeners.add(VideoPageListenerFactory.create(
                activity instanceof HipuBaseAppCompatActivity ? ((PageEnumProvider) activity).getPageEnumId() : 0,
                onlinePage));
        mListeners.add(FragmentVisibilityHelper.createPlayerListener());
        mListeners.add(new VideoLayoutListener() {
            // Size and parent scroll offset saved on full-screen entry, so restoreLayout can put
            // them back.
            public int viewWidth;
            public int viewHeight;
            public int scrollX;
            public int scrollY;

            @Override
            public void applyFullScreenLayout(IVideoData data) {
                if(null == mVideoView || ! (mVideoView.getParent() instanceof ViewGroup)){
                    return ;
                }
                ViewGroup mParent = (ViewGroup) mVideoView.getParent();
                scrollX = mParent.getScrollX();
                scrollY = mParent.getScrollY();
                viewWidth = mVideoView.getWidth();
                viewHeight = mVideoView.getHeight();
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                Point point = DensityUtils.getScreenSize();
                // Screen size is reordered so that width is the long side. For example, 1080 by
                // 1920 gives height 1080 and width 1920. Landscape full screen then sizes the view
                // 1920 by 1080, and portrait sizes it 1080 by 1920.
                int height = Math.min(point.x, point.y);
                int width = Math.max(point.x, point.y);
                boolean needLandscapeFullScreen = mEntity.presenter.needLandscapeFullScreen();
                layoutParams.width = needLandscapeFullScreen ? width : height;
                layoutParams.height = needLandscapeFullScreen ? height : width;
                mVideoView.setLayoutParams(layoutParams);
                // Scrolls the parent to the view's own top-left, so the enlarged view starts at
                // the parent's visible origin.
                mParent.scrollTo(mVideoView.getLeft(), mVideoView.getTop());
            }

            @Override
            public void restoreLayout(IVideoData data) {
                if (null == mVideoView || !(mVideoView.getParent() instanceof ViewGroup)) {
                    return;
                }
                ViewGroup mParent = (ViewGroup) mVideoView.getParent();
                ViewGroup.LayoutParams layoutParams = mVideoView.getLayoutParams();
                // Uses the values saved by the last applyFullScreenLayout; each one is 0 until
                // that method has run.
                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;
                mVideoView.setLayoutParams(layoutParams);
                mParent.scrollTo(scrollX, scrollY);
            }
        });
        return mListeners.toArray(new IVideoPresenter.VideoPlayerListener[mListeners.size()]);
    }

    private Activity getActivity() {
        // Only Activity owners are handled; for any other owner this returns null.
        if (mLifecycleOwner instanceof Activity) return (Activity) mLifecycleOwner;
        return null;
    }

    public void addVideoBottomView(View bottomView) {
        Activity activity = getActivity();
        if (activity != null) {
            VideoManager.getInstance().addActivityView(activity,bottomView);
        }
    }

    public void addVideoTopView(View topView){
        Activity activity = getActivity();
        if (activity != null) {
            VideoManager.getInstance().addView(activity,topView);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        Activity activity = getActivity();
        if (activity != null) {
            // A holder set earlier through generateVideoEntity is kept, so a caller can choose
            // another VIDEO_TYPE before ON_CREATE. Otherwise a NORMAL_VIDEO holder is built.
            if (mEntity == null) {
                VideoPresenterFactory.VIDEO_TYPE type = VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO;
                generateVideoEntity(type, generateVideoListener());
            }

            FragmentVisibilityHelper.preparePresenter(activity, mEntity.presenter);
            FragmentVisibilityHelper.configurePresenter(activity, mEntity.presenter);
            // The callback sees the holder after both FragmentVisibilityHelper steps and before
            // VideoManager receives it.
            if (callback != null) {
                callback.onEntityCreated(mEntity);
            }
            // mVideoView is passed as set by setFloatView; it is null if setFloatView was not
            // called first.
            VideoManager.getInstance().onActivityCreate(activity, mVideoView, mEntity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoManager.getInstance().onActivityDestroy(activity);
        }
    }

    /**
     * Replaces any existing holder with one built from the given type and listeners.
     */
    public void generateVideoEntity(VideoPresenterFactory.VIDEO_TYPE type, IVideoPresenter.VideoPlayerListener... listeners) {
        mEntity = VideoPresenterFactory.createWithListeners(type, listeners);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoManager.getInstance().onActivityPause(activity);
            // A finishing activity is torn down already on pause, so onActivityDestroy can run
            // here and again on ON_DESTROY.
            if (activity.isFinishing()) {
                VideoManager.getInstance().onActivityDestroy(activity);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Activity activity = getActivity();
        if (activity != null) {
            VideoManager.getInstance().onActivityResume(activity);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onEntityCreated(VideoPresenterFactory.VideoPresenterHolder videoEntity);
    }

    public void setFloatView(FloatView floatView) {
        this.mVideoView = floatView;
    }

    public void setOnlinePage(int onlinePage) {
        this.onlinePage = onlinePage;
    }

}
