/*
 * Shows an advertisement's landing page in the shared web-view screen, configured from an
 * AdvertisementCard passed in the launching intent. parseAdCard reads the card and fills its
 * hybrid content from the JSON string when needed. It then derives the page URL, background,
 * toolbar type and, for lottery pages, a city query parameter. onResume starts a dwell timer that
 * onPause reports; for JiLiAdCard cards onResume also schedules a one-time install hint that
 * onPause cancels. Sharing and orientation follow the card's flags, and fall back to the parent's
 * behavior when there is no card.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.JiLiAdCard;
import com.wellatro.news.ui.share2.ShareFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.AdDownloadHelper;
import unnamed.DrawableUtils;
import unnamed.JiLiManager;
import unnamed.Logger2;
import unnamed.LocationManager;
import unnamed.ToastUtil;

@Route(path = "/m/adwebview")
public class AdHipuWebViewActivity extends HipuWebViewActivity {
    /**
     * Reset on every onResume, so each visible stretch of the page is measured and reported on its
     * own.
     */
    private long landingPageStartTime; //落地页停留时长的计时起点
    private static String LOTTERY_URL = "http://promo.example/lottery/web/list";
    private static String LOTTERY_URL_DEBUG = "http://10.120.30.10:3210/lottery/web/list";
    /**
     * Created in onResume only for JiLiAdCard cards that still need the install hint; it stays
     * null otherwise, hence the null check in onPause.
     */
    private Handler jiLiHandler;

    @Override
    public boolean allowSwipeBack() {
        return super.allowSwipeBack();
    }

    @Override
    public boolean canShare() {
        // Native sharing needs both the flag set in onCreate and a card whose show-share value is
        // exactly 1; without a card this is always false.
        return mCanShare && mAdCard != null && mAdCard.getShowShare() == 1;
    }

    @Override
    public void initShareButton() {
        if (mHybridShareButton == null) return;
        if (canShare()) {
            mHybridShareButton.setVisibility(View.VISIBLE);
        } else {
            mHybridShareButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place for any code that runs inside
        // the parent's creation steps.
        mCanShare = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdCard != null) {
            // Example: resumed at 10000 ms and paused at 10450 ms gives 450, which is reported; a
            // pause 60 ms after resuming is dropped by the 100 ms floor.
            Long duration = System.currentTimeMillis() - landingPageStartTime;
            if (duration > 100) {
                AdDownloadHelper.reportLandingPageDuration(mAdCard, mCid, mPageURL, duration);
            }
        }

        if (jiLiHandler != null) {
            // Drops the pending install toast if the page is left within 5 seconds; the flag was
            // already cleared, so the hint is not offered again.
            jiLiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        landingPageStartTime = System.currentTimeMillis();
        if (mAdCard instanceof JiLiAdCard && JiLiManager.getInstance().needShowInstallTip) {
            // Cleared before scheduling, so the hint is tried only once even if onPause cancels it
            // before it shows.
            JiLiManager.getInstance().needShowInstallTip = false; //只提示一次
            jiLiHandler = new Handler();
            jiLiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("请先安装应用再体验～", false);
                }
            }, 5000);
        }
    }

    @Override
    public void onShare(final View v) {
        if (canShare()) {
            mWebFragment.downloadShareImage();
            mWebFragment.shareData();
        } else {
            // Without card-level sharing, a share sheet with scenario 6 is shown instead, and
            // picking any of its items only refreshes the page through onRefresh.
            final ShareFragment fragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setScenario(6));
            fragment.show(getSupportFragmentManager(), null);
            fragment.setItemProcessor(new ShareFragment.ItemProcessor() {
                @Override
                public void onAction(int shareChannelId) {
                    onRefresh(v);
                }
            });
        }
    }

    @Override
    public void parseAdCard(Intent intent) {
        // Without an ad_card extra, every field keeps the value the parent gave it.
        if (intent.getSerializableExtra("ad_card") != null) {
            mAdCard = (AdvertisementCard) intent.getSerializableExtra("ad_card");
            try {
                // JSON is parsed only when structured content is missing. Any failure is printed
                // and ignored, so mHybridContent can stay null and the block below is then
                // skipped.
                if (mAdCard.mHybridContent == null && !TextUtils.isEmpty(mAdCard.getHybridContentString())) {//检查hybridConten为空&hybridContentString是否存在
                    JSONObject hybridContent = new JSONObject(mAdCard.getHybridContentString());
                    AdvertisementCard.parseHybridContent(mAdCard, hybridContent);//解析并赋值
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mAdCard.mHybridContent != null) {
                mPageURL = mAdCard.mHybridContent.h5_tpl_id;
                // Falls back to -1 when the color string cannot be parsed.
                mBgColor = DrawableUtils.parseColor(mAdCard.mHybridContent.webview_bgc, -1);
                mBgImage = mAdCard.mHybridContent.webview_bg;
                mToolbarType = mAdCard.mHybridContent.is_full_screen == 1 ? "fullscreen" : "top";
            }
            // A fullscreenFlag=1 marker in the URL overrides the toolbar type chosen from
            // is_full_screen.
            if (!TextUtils.isEmpty(mPageURL) && mPageURL.contains("fullscreenFlag=1")) {
                mToolbarType = "excitation";
            }

            // 抽奖页面追加城市参数
            if ((!TextUtils.isEmpty(mPageURL)) && (mPageURL.startsWith(LOTTERY_URL) || mPageURL.startsWith(LOTTERY_URL_DEBUG))) {
                StringBuilder stringBuilder = new StringBuilder(mPageURL);
                // Separator examples: "X" becomes "X?city=…", "X?a=1" becomes "X?a=1&city=…", and
                // "X?" or "X?a=1&" get "city=…" appended directly.
                if (!mPageURL.contains("?")) {
                    stringBuilder.append("?");
                } else if (!mPageURL.endsWith("?") && !mPageURL.endsWith("&")) {
                    stringBuilder.append("&");
                }
                // A fixed default city is used when location has no name. The name is
                // percent-encoded as UTF-8; if encoding fails, mPageURL is left without the city
                // parameter.
                String city = TextUtils.isEmpty(LocationManager.getCityName()) ? "北京市" : LocationManager.getCityName();
                try {
                    city = URLEncoder.encode(city, "utf-8");
                    stringBuilder.append("city=").append(city);
                    mPageURL = stringBuilder.toString();
                } catch (UnsupportedEncodingException e) {
                    Logger2.logException(e);
                }
            }
        }
    }

    @Override
    public void setCard() {
        if (mAdCard != null) {
            // The web fragment needs the card and channel id to handle ad-specific actions on the
            // page.
            mWebFragment.setAdCid(mAdCard, mCid);
        }
    }

    @Override
    public void setOrientation() {
        if (mAdCard != null) {
            // Cards carrying a hybrid content string lock the page to portrait; others let the
            // user's rotation setting decide.
            if (!TextUtils.isEmpty(mAdCard.getHybridContentString())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }

            // Media autoplay is unblocked when the card asks for sound (value 1) or is a hybrid
            // page; otherwise the fragment's default is kept.
            if (mAdCard.getPlaySound() == 1 || (!TextUtils.isEmpty(mAdCard.getHybridContentString()))) {
                mWebFragment.setMediaAutoplayBlocked(false);
            }
        } else {
            super.setOrientation();
        }
    }
}
