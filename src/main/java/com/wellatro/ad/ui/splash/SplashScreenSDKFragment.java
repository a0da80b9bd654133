/*
 * Shows a Tencent splash ad inside this fragment and hands the end of the splash to a launch
 * helper. newInstance stores the config, the helper and the state listener, and onCreate reloads
 * the config from the arguments. onCreateView inflates the container, starts the ad request and
 * records the stats state. The SDK then calls back into the SplashADListener methods. Exposure and
 * click are reported there, and a dismissal, a click, a missing ad or a back press each ask the
 * helper to close the splash. The config must be non-null by onCreateView, because the request
 * reads its token and its full-screen flag.
 */
package com.wellatro.ad.ui.splash;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.wellatro.ad.R;
import com.wellatro.ad.R;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.news.ui.BaseFragment;
import com.wellatro.video.VideoManager;

import unnamed.AdConfig;
import unnamed.AdDownloadHelper;
import unnamed.AppConfig;
import unnamed.Logger2;
import unnamed.MainTabFragment;
import unnamed.SplashLaunchHelper;
import unnamed.SplashStatsHelper;
import unnamed.TimeUtil2;

/**
 * 开屏页面
 */
public class SplashScreenSDKFragment extends BaseFragment implements MainTabFragment, SplashADListener {
    private static final String TAG = SplashScreenSDKFragment.class.getSimpleName();
    private static final String CONFIG = "config";

    private View rootView;
    private ViewGroup sdkContainer;
    /**
     * Set by newInstance, then replaced in onCreate by the object read back from the arguments;
     * read by the reports and by the ad request.
     */
    private SplashScreenConfig mConfig;

    private SplashAD splashAD;

    /**
     * Null when newInstance got no helper, or after the system recreates the fragment, since only
     * the arguments survive; every close call checks it first.
     */
    private SplashLaunchHelper mHelper;

    @Nullable
    private ISplashStateListener mSplashStateListener;

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onADExposure() {
        reportOfflineLog(mConfig);
        AdDownloadHelper.reportSplashExposure(mConfig);
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADDismissed() {
        if (mHelper != null) {
            mHelper.closeSplash();
        }
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        if (mHelper != null) {
            mHelper.closeSplash();
        }
        // Closing is requested first; the click report is sent whether or not a helper is present.
        AdDownloadHelper.reportSplashClick(mConfig, true, TimeUtil2.currentTime(), null, null);
    }

    @Override
    public void onNoAD(AdError adError) {
        if (mHelper != null) {
            mHelper.closeSplash();
        }
    }

    public static SplashScreenSDKFragment newInstance(@NonNull SplashScreenConfig config, @Nullable SplashLaunchHelper dialog) {
        return newInstance(config, dialog, -1L);
    }

    /**
     * Writes the helper's session and push flag into the caller's config object before keeping it.
     * The config is kept in the fragment arguments too, so a fragment the system makes again has it;
     * helper and listener live in plain fields.
     */
    public static SplashScreenSDKFragment newInstance(@NonNull SplashScreenConfig config, @Nullable SplashLaunchHelper dialog, long expired) {
        SplashScreenSDKFragment fragment = new SplashScreenSDKFragment();
        if (dialog != null) {
            config.session = dialog.getSession();
            config.isPushSplash = dialog.isPushSplash();
        }
        fragment.mConfig = config;
        fragment.mHelper = dialog;
        // Read from the app-wide config when the fragment is built, so a recreated fragment has it
        // null and reportOfflineLog does nothing.
        fragment.mSplashStateListener = AppConfig.getInstance().getSplashStateListener();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist whenever newInstance built the fragment, so this also restores the
        // config after the system recreates it.
        if (getArguments() != null) {
            mConfig = (SplashScreenConfig) getArguments().getSerializable(CONFIG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.d("AdvertisementLog", "SplashScreenFragment onCreateView");
        rootView = inflater.inflate(R.layout.ad_splash_sdk_fragment, container, false);
        sdkContainer = rootView.findViewById(R.id.container);
        // Needs sdkContainer from the line above; the stats start time is taken just after the
        // request is issued.
        requestTencentAd();
        SplashStatsHelper.setSplashConfig(mConfig);
        SplashStatsHelper.setSplashShowing(true);
        SplashStatsHelper.setSplashStartTime(System.currentTimeMillis());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
    }

    @Override
    public boolean onFragmentBackPressed() {
        if (mConfig != null) {
            AdDownloadHelper.reportSplashBackPressed(mConfig);
        }
        if (mHelper != null) {
            mHelper.closeSplash();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on API 19 through 22 does each resume set immersive flags that hide the navigation
        // and status bars; other levels leave the system UI untouched.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        VideoManager.getInstance().onFragmentResume(this);
    }

    /**
     * Sends the card's aid as a string, its tid and its template to the listener's
     * onSplashDataFailed; exceptions are swallowed so the exposure report that follows still runs.
     */
    private void reportOfflineLog(@NonNull AdvertisementCard adCard) {
        try {
            if (mSplashStateListener != null) {
                mSplashStateListener.onSplashDataFailed(String.valueOf(adCard.getAid()), adCard.getTid(), adCard.getTemplate());
            }
        } catch (Exception ignore) {

        }
    }

    private void requestTencentAd() {
        // Uses a fetch delay of 0 and the config's bidding token; isFullScreen 1 selects the
        // full-screen fetch, and any other value selects the normal fetch.
        splashAD = getSplashAd(getActivity(), AdConfig.getInstance().getTencentSplashPosId(), this, 0, mConfig.tencentToken);
        if (mConfig.isFullScreen == 1) {
            splashAD.fetchFullScreenAndShowIn(sdkContainer);
        } else {
            splashAD.fetchAndShowIn(sdkContainer);
        }
    }

    public SplashAD getSplashAd(Activity activity, String posId, SplashADListener listener, Integer fetchDelay, String bidToken) {
        Logger2.d(TAG, "getSplashAd: BiddingToken " + bidToken);
        SplashAD splashAD;
        // A non-empty token picks the bidding constructor, while a null or empty token picks the
        // plain one; a null fetchDelay becomes 0.
        if (!TextUtils.isEmpty(bidToken)) {
            splashAD = new SplashAD(activity, posId, listener, fetchDelay == null ? 0 : fetchDelay, bidToken);
        } else {
            splashAD = new SplashAD(activity, posId, listener, fetchDelay == null ? 0 : fetchDelay);
        }
        // Only in full-screen mode is the default developer logo set, which matches the
        // full-screen fetch in requestTencentAd.
        if (mConfig.isFullScreen == 1) {
            splashAD.setDeveloperLogo(R.drawable.ad_splash_logo_default);
        }
        return splashAD;
    }
}
