package unnamed;

/**
 * Presenter of the continuous player on the news page: after a video ends it can go on with the
 * next one, and it can show a header over the video.
 */
public class ContinuousVideoPresenter extends NormalVideoPresenter {
    private boolean mShowHeader;
    private boolean mCanContinuous = true;

    public void setShowHeader(boolean showHeader) {
        mShowHeader = showHeader;
    }

    public boolean isShowHeader() {
        return mShowHeader;
    }

    /** Whether the next video may start by itself when the current one ends. */
    public void setCanContinuous(boolean canContinuous) {
        mCanContinuous = canContinuous;
    }

    public boolean canContinuous() {
        return mCanContinuous;
    }
}
