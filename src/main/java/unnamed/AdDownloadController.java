package unnamed;

import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;

/**
 * Drives the download button of an app ad: shows the ad's download state on the button, starts
 * the download (or install, or opening the app) on a click, and reports the ad shown.
 */
public class AdDownloadController implements View.OnClickListener {
    private AdDownloadProgressButton button;
    private AdvertisementCard card;
    private String source;
    private int sourceType;

    public AdDownloadController(AdDownloadProgressButton button) {
        bindButton(button);
    }

    public void bindButton(AdDownloadProgressButton button) {
        this.button = button;
        if (button != null) {
            button.setOnClickListener(this);
        }
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The page the button is on (e.g. "profile"); it goes with a click as its source. */
    public void setPageType(String pageType) {
        this.source = pageType;
    }

    /**
     * sourceType tells where the button is (1 video page, 5 short-video flow...).
     */
    public void bind(AdvertisementCard card, Object extra, int sourceType) {
        this.card = card;
        this.sourceType = sourceType;
        if (card != null) {
            update(card.getDownloadStatus(), card.getDownloadProgress());
        }
    }

    public void onAdShown(AdvertisementCard card, AdDownloadListener tracker) {
        bind(card, null, sourceType);
        if (tracker != null) {
            tracker.reportShown();
        }
    }

    /**
     * Status 2 is downloading, 102 installed, 103 or 8 downloaded; anything else not started.
     */
    public void update(int status, int progress) {
        if (button == null) {
            return;
        }
        String text;
        if (status == 2) {
            text = progress + "%";
        } else if (status == 102) {
            text = "打开";
        } else if (status == 103 || status == 8) {
            text = "安装";
        } else {
            text = "下载";
        }
        button.setProgressText(status, text, progress);
    }

    @Override
    public void onClick(View v) {
        if (card == null) {
            return;
        }
        AdClickRouter router = AdClickRouter.create(card);
        if (router.openApp(v.getContext())) {
            return;
        }
        String apk = ApkInstallHelper.getApkPath(card);
        if (!apk.isEmpty()) {
            ApkInstallHelper.installApk(v.getContext(), apk, card, sourceType);
            return;
        }
        router.handleAction(v.getContext(), 1, source);
        card.setDownloadStatus(2);
        update(2, card.getDownloadProgress());
    }
}
