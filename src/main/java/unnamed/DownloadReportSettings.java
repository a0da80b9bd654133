package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Server-set switch of the download-button reports of ad cards, kept in SharedPreferences.
 */
public class DownloadReportSettings {
    private static final DownloadReportSettings INSTANCE = new DownloadReportSettings();

    public static DownloadReportSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return HipuApplication.getInstance().getSharedPreferences("download_report_settings", Context.MODE_PRIVATE)
                .getBoolean("enabled", false);
    }
}
