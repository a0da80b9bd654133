/*
 * Callback contract for a splash screen: API results, download progress and status, data and
 * config failures, type changes, close and finish events, and timing statistics. The annotations
 * declared here mark the int parameters that take status, reason, result and type codes.
 */
package com.wellatro.ad.ui.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ISplashStateListener {
    /**
     * These annotations are kept only in source and declare no values; they serve as markers for
     * readers and tools and do not exist at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CONFIG_STATUS {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FAIL_DATA_REASON {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPLASH_API_RESULT {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPLASH_DOWNLOAD_STATUS {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPLASH_TYPE {
    }

    void onSplashApiResult(int result);

    void onSplashClosed();

    void onSplashDataFailed(String key, String message, int reasonCode);

    void onSplashDownloadProgress(int progress, long totalBytes);

    void onSplashDownloadStatus(@SPLASH_DOWNLOAD_STATUS int status);

    void onSplashFailed(@CONFIG_STATUS int status, String message);

    void onSplashFinished();

    void onSplashStatsReported(long stage1Time, long stage2Time, long stage3Time, long stage4Time, boolean flag, long stage5Time, long stage6Time, long stage7Time, long stage8Time, long stage9Time, long stage10Time);

    void onSplashTypeChanged(@SPLASH_TYPE int type);
}
