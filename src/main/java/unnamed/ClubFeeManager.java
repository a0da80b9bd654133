package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

/**
 * Fee checks of audio (club) chapters. Stand-in for the paid service: a resumed check is answered
 * as not paid to PluginRely's club fee callback.
 */
public class ClubFeeManager {
    private static final ClubFeeManager sInstance = new ClubFeeManager();
    private boolean mPaused;

    public static ClubFeeManager getInstance() {
        return sInstance;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume(int bookId, int chapterId, int bookType, boolean checkNet) {
        mPaused = false;
        if (PluginRely.mClubFeeCallback != null) {
            PluginRely.mClubFeeCallback.onResult(new FeeResult(bookId, chapterId, FeeResult.FAIL));
        }
    }
}
