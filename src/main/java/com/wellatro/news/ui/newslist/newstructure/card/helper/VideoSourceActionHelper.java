/*
 * Routes taps on video and live cards to one of several screens and reports analytics events for
 * two kinds of tap. The screens are an external video app, a download web page, a themed landing
 * page, a profile feed or a media channel page. The launch methods read provider, id and source
 * fields from the card. The report methods tag their events with pageId, which stays 0 until
 * setPage is called, so callers should set it before reporting. Screens that need an Activity open
 * only when the stored context is one; otherwise those taps do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.PackageUtils;
import unnamed.RefreshFlagManager;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;

public class VideoSourceActionHelper implements IVideoSourceHelper {
    private final Context context;
    /**
     * Page id attached to both report events; as an int field it is 0 until setPage assigns it.
     */
    private int pageId;

    /**
     * Both reportLaunchVideoSource and launchVideoSource check this same package, so the reported
     * result matches the branch taken as long as the install state does not change between the two
     * calls.
     */
    public static final String KUAISHOU_PACKAGE_NAME = "com.smile.gifmaker";
    private static final String KUAISHOU_DOWNLOAD =
            "https://apissl.ksapisrv.com/rest/n/promotion/p?adid=100";
    private static final String MOMO_DOWNLOAD = "https://m.immomo.com/inc/tools/download/index?id=5b20df5a18806&ad=";
    private static final String MEIPAI_DOWNLOAD = "https://h5.meipai.com/activity/guide_download_out?myPlatform=wellatro";
    /**
     * Format pattern whose single %s receives the card's mSdkVideoId; the result is parsed as a
     * URI for an ACTION_VIEW intent.
     */
    private static final String KUAISHOU_SCHEME = "kwai://work/%s?openFrom=ydzx_cc";
    private static final String ZUIYOU_DOWNLOAD = "https://h5.izuiyou.com/h5/market?id=437010077&channel=YDZX-1&top=92.5&bottom=2.8&debug=0";

    public VideoSourceActionHelper(Context context) {
        this.context = context;
    }

    @Override
    public void reportLaunchVideoSource(@NonNull BaseVideoLiveCard card) {
        // Only the one provider that has an app branch in launchVideoSource is reported; cards
        // from other providers produce no event.
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            boolean installed = PackageUtils.isInstalled(KUAISHOU_PACKAGE_NAME);
            // The result is OpenApp when the package is installed and DownLoad otherwise,
            // mirroring the two branches of launchVideoSource.
            new ReportEvent.Builder(601)
                    .pageId(pageId)
                    .docId(card.id)
                    .put("from", "kuaishou")
                    .result(installed ? "OpenApp" : "DownLoad")
                    .report();
        }
    }

    @Override
    public void reportLaunchWemediaChannel(@NonNull BaseVideoLiveCard card) {
        // Reports with the fixed card type 709 and the card's source ids, whatever the card's
        // provider.
        new ReportEvent.Builder(300)
                .pageId(pageId)
                .cardType(709)
                .targetFromId(card.sourceFromId)
                .targetId(card.sourceId)
                .docId(card.id)
                .report();
    }

    @Override
    public void launchVideoSource(@NonNull BaseVideoLiveCard card) {
        // Provider names are compared ignoring case; a null or unrecognised provider matches no
        // branch, so nothing opens.
        if ("kuaishou".equalsIgnoreCase(card.mSdkProvider)) {
            if (PackageUtils.isInstalled(KUAISHOU_PACKAGE_NAME)) {
                // With the app installed, the video opens through the custom scheme; startActivity
                // runs on the stored context directly, without the Activity check used by the
                // other paths.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(KUAISHOU_SCHEME, card.mSdkVideoId)));
                context.startActivity(intent);
            } else {
                // Without the app, this falls back to a download page; the int is a string
                // resource id that _launchDownloadPage resolves into the text argument for the web
                // view.
                _launchDownloadPage(2131821328, KUAISHOU_DOWNLOAD);
            }
        } else if ("meipai".equalsIgnoreCase(card.mSdkProvider)) {
            // The remaining providers have no install check and always go to their download page.
            _launchDownloadPage(2131821329, MEIPAI_DOWNLOAD);
        } else if ("immomo".equalsIgnoreCase(card.mSdkProvider)) {
            _launchDownloadPage(2131821330, MOMO_DOWNLOAD);
        } else if ("zuiyou".equalsIgnoreCase(card.mSdkProvider)) {
            _launchDownloadPage(2131821333, ZUIYOU_DOWNLOAD);
        }
    }


    @Override
    public void launchWemediaChannel(@NonNull BaseVideoLiveCard card) {
        _launchWeMediaPage(card);
    }

    @Override
    public void launchKuaishouThemePage(@NonNull BaseVideoLiveCard card) {
        // Cards without theme info open nothing.
        if (card.getSingleThemeVineInfo() == null) {
            return;
        }
        final Channel channel = new Channel();
        // Channel id and fromId both take the theme's fromid, so the landing page gets the same
        // value for both.
        channel.fromId = channel.id = card.getSingleThemeVineInfo().fromid;
        channel.name = card.getSingleThemeVineInfo().name;
        if (context instanceof Activity) {
            KuaishouThemeLandingPageActivity.launch((Activity) context, channel);
        }
    }

    @Override
    public void launchUGCSource(@NonNull BaseVideoLiveCard card) {
        // Cards without UGC info are ignored; otherwise the profile feed opens for the info's utk.
        if (card.getUgcInfo() == null) {
            return;
        }
        ProfileFeedActivityV2.launchActivity(context, card.getUgcInfo().utk);
    }

    public void setPage(int pageId) {
        this.pageId = pageId;
    }

    private void _launchWeMediaPage(BaseVideoLiveCard card) {
        // The display name prefers sourceName and falls back to source; it stays the empty string
        // when both are null or empty.
        String sourceName = "";
        if (!TextUtils.isEmpty(card.sourceName)) {
            sourceName = card.sourceName;
        } else if (!TextUtils.isEmpty(card.source)) {
            sourceName = card.source;
        }

        final Channel channel = new Channel();
        channel.name = sourceName;
        channel.image = card.sourcePic;
        channel.id = card.sourceId;
        channel.fromId = card.sourceFromId;
        channel.type = card.sourceType;
        channel.summary = card.sourceSummary;

        // The flag manager is reset and then given search_video_media, in that order, before the
        // channel page launches.
        RefreshFlagManager.getInstance().reset();
        RefreshFlagManager.getInstance().setFlag("search_video_media");

        if (context instanceof Activity) {
            com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter
                    .launchWeMedia((Activity) context, channel);
        }
    }

    /**
     * Opens the given address in the in-app web view with the resolved string and a true flag; the
     * parameter named packageName carries the download URL. A non-Activity context opens nothing.
     */
    private void _launchDownloadPage(@StringRes int stringId, String packageName) {
        if (context instanceof Activity) {
            YdWebViewActivity.launchActivity((Activity) context,
                    ResourceUtils.getString(stringId), true, packageName);
        }
    }

}
