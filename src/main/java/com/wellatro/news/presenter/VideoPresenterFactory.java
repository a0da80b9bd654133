/*
 * Maps a video type to a presenter and returns both together in a holder. create and
 * createWithListeners share the same mapping, except that createWithListeners turns on the header
 * for CONTINUOUS_VIDEO and then attaches the given listeners. Every switch branch assigns a
 * holder, so neither method returns null.
 */
package com.wellatro.news.presenter;

import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.ContinuousVideoPresenter;
import unnamed.NormalVideoPresenter;
import unnamed.VineVideoPresenter;

public final class VideoPresenterFactory {
    public enum VIDEO_TYPE {
        NORMAL_VIDEO, VR_VIDEO, CONTINUOUS_VIDEO, CONTINUOUS_VIDEO_V2, VINE, IMMERSE
    }

    /**
     * Keeps the requested type even when a different presenter was substituted, so a VR_VIDEO
     * holder may carry a NormalVideoPresenter.
     */
    public final static class VideoPresenterHolder {
        public VIDEO_TYPE videoType;
        public IVideoPresenter presenter;

        public VideoPresenterHolder(VIDEO_TYPE videoType, IVideoPresenter presenter) {
            this.videoType = videoType;
            this.presenter = presenter;
        }
    }

    public static VideoPresenterHolder create(VIDEO_TYPE videoType) {
        VideoPresenterHolder holder = null;
        switch (videoType) {
            case NORMAL_VIDEO:
                holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                break;

            case VR_VIDEO:
                // Uses the VR presenter only when the device supports VR. Otherwise it falls back
                // to the normal presenter, while videoType stays VR_VIDEO.
                if (VrVideoPlayerView.isVrSupported()) {
                    holder = new VideoPresenterHolder(videoType, new VrVideoPresenter());
                } else {
                    holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                }
                break;

            case CONTINUOUS_VIDEO:
                holder = new VideoPresenterHolder(videoType, new ContinuousVideoPresenter());
                break;

            // Same presenter class as CONTINUOUS_VIDEO; in this method neither one gets a header.
            case CONTINUOUS_VIDEO_V2:
                holder = new VideoPresenterHolder(videoType, new ContinuousVideoPresenter());
                break;

            case VINE:
                holder = new VideoPresenterHolder(videoType, new VineVideoPresenter());
                break;

            // IMMERSE reaches this branch and gets a normal presenter, the same result
            // createWithListeners gives it explicitly.
            default:
                holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                break;

        }
        return holder;
    }

    public static VideoPresenterHolder createWithListeners(VIDEO_TYPE videoType, IVideoPresenter.VideoPlayerListener... listener) {
        VideoPresenterHolder holder = null;
        switch (videoType) {
            case NORMAL_VIDEO:
            case IMMERSE:
                holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                break;

            case VR_VIDEO:
                if (VrVideoPlayerView.isVrSupported()) {
                    holder = new VideoPresenterHolder(videoType, new VrVideoPresenter());
                } else {
                    holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                }
                break;

            case CONTINUOUS_VIDEO:
                // Only this path turns the header on, and the cast holds because the presenter was
                // just created as a ContinuousVideoPresenter. CONTINUOUS_VIDEO_V2 leaves the
                // header setting untouched.
                holder = new VideoPresenterHolder(videoType, new ContinuousVideoPresenter());
                ((ContinuousVideoPresenter)holder.presenter).setShowHeader(true);
                break;

            case CONTINUOUS_VIDEO_V2:
                holder = new VideoPresenterHolder(videoType, new ContinuousVideoPresenter());
                break;

            case VINE:
                holder = new VideoPresenterHolder(videoType, new VineVideoPresenter());
                break;

            default:
                holder = new VideoPresenterHolder(videoType, new NormalVideoPresenter());
                break;

        }

        // A null varargs array is skipped. Otherwise listeners are added in the order given, so
        // passing (a, b) registers a and then b.
        if (listener != null) {
            for (IVideoPresenter.VideoPlayerListener l : listener) {
                holder.presenter.addVideoPlayerListener(l);
            }
        }
        return holder;
    }
}
