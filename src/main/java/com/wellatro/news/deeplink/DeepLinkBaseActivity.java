/*
 * Shared base for activities opened by a deep link: onCreate shows a loading layout, then a
 * runnable handed to AsyncTaskHelper.runOnBackground initializes the app when InsightConfig is not
 * yet initialized and calls launchNextActivity. That method starts the home screen and, for a
 * signed-out user, runs a guest login whose callbacks update the progress widgets and, on success,
 * call _onLoginFinish; a signed-in user goes straight to processIntent. Subclasses handle the
 * launch Intent in onProcessIntent, store the link's return and deep_data values in mReturn and
 * mDeepData, and call sendOpenReport and checkDistribution from here.
 */
package com.wellatro.news.deeplink;

import com.wellatro.news.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityGuard;
import unnamed.ActivityNavigator;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AppSettings;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelSettings;
import unnamed.OpenFromProvider;
import unnamed.DistributionConfig;
import unnamed.EventTracker;
import unnamed.LoginRequest;
import unnamed.InsightConfig;
import unnamed.LoginError;
import unnamed.ErrorLogger;
import unnamed.ReportHelper;
import unnamed.ServiceLocator;
import unnamed.SplashController;
import unnamed.StartupHelper;

/**
 * deeplink启动的activity 封装
 */
public abstract class DeepLinkBaseActivity extends FragmentActivity implements ICreateGuestPresenter.CreateGuestView, OpenFromProvider {
    /**
     * Delay in milliseconds that subclasses pass to Handler.postDelayed before finishing, so 1000
     * waits one second.
     */
    public static final int ACTIVITY_START_DELAY_TIME = 1000;

    /**
     * Built in launchNextActivity with the DeepLinkToNavibarHome extra; it stays null until then.
     */
    public Intent navibarHomeIntent;

    public ProgressBar mProgressBar;
    public TextView mErrorDescribe;
    public ImageView mImgSplash;

    /**
     * Raw deep_data query value set by a subclass; sendOpenReport parses it, so it must be
     * assigned before that call.
     */
    public String mDeepData;
    /**
     * Set from the return query parameter by subclasses; a non-empty value makes them finish after
     * the delay instead of routing the deep data.
     */
    public String mReturn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Returning before doOnCreate skips the layout, so the widget fields stay null for
        // this instance.
        super.onCreate(savedInstanceState);
        if (ActivityGuard.shouldSkip(this)) {
            return;
        }
        doOnCreate();
    }

    private void doOnCreate() {
        // The layout must be inflated before initWidgets, because each findViewById there would
        // otherwise return null.
        setContentView(R.layout.deeplink_loading_layout);
        initWidgets();
        setImageSplashDrawable();
        SplashController.getInstance().setEnabled(true);
        AsyncTaskHelper.runOnBackground(new Runnable() {
            @Override
            public void run() {
                // Initialization and preload run only when InsightConfig reports it is not
                // initialized, so an app that is already set up goes straight to
                // launchNextActivity.
                if (!InsightConfig.getInstance().isInitialized()) {
                    StartupHelper.initializeApp(getApplication(), true);
                    HipuApplication.getInstance().preload();
                }
                launchNextActivity();
            }
        });
    }

    /**
     * Returns false when ActivityNavigator cannot route the JSON; subclasses then fall back to
     * launchMainPage.
     */
    public boolean parseDeepLinkJson(String strJson) {
        return ActivityNavigator.parseDeepLink(this, strJson);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mProgressBar is set only in doOnCreate; if onCreate returned early it is still null here
        // so it is checked first.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from createGuestSuccessView after a guest login; both subclasses continue with
     * processIntent.
     */
    public abstract void _onLoginFinish();

    public abstract void onProcessIntent(Intent intent);

    public void launchMainPage() {
        ActivityNavigator.openMainPage(this);
    }

    /**
     * These three callbacks use the widgets from initWidgets, so they rely on doOnCreate having
     * run.
     */
    @Override
    public void createGuestStartView() {
        mProgressBar.setVisibility(View.VISIBLE);
        mErrorDescribe.setVisibility(View.INVISIBLE);
    }

    @Override
    public void createGuestSuccessView(LoginError loginError) {
        mErrorDescribe.setVisibility(View.INVISIBLE);
        _onLoginFinish();
    }

    @Override
    public void createGuestFailedView(LoginError loginError) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mErrorDescribe.setVisibility(View.VISIBLE);
        mErrorDescribe.setText("网络不佳，请稍后重试！");
    }

    public void launchNextActivity() {
        // The home screen is started first, before any login or intent handling.
        navibarHomeIntent = new Intent(this, NavibarHomeActivity.class);
        navibarHomeIntent.putExtra("DeepLinkToNavibarHome", "deelink");
        InsightConfig.getInstance().setDeepLinkLaunch(true);
        ActivityNavigator.startIntent(navibarHomeIntent);

        // A signed-out user gets a guest login first, and the link is then handled only through
        // createGuestSuccessView; the failed callback shows the error text and does not call
        // processIntent.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            ChannelSettings.setDeepLinkGuest(true);
            createGuest();
        } else {
            processIntent();
        }
    }

    public void processIntent() {
        onProcessIntent(getIntent());
    }

    private void initWidgets() {
        // Both views start hidden; the guest login callbacks toggle them later.
        mProgressBar = findViewById(R.id.refresh_progress_bar);
        mProgressBar.setVisibility(View.INVISIBLE);
        mErrorDescribe = findViewById(R.id.error_describe);
        mErrorDescribe.setVisibility(View.INVISIBLE);
        mImgSplash = findViewById(R.id.img_splash);
    }

    public Context context() {
        return this;
    }

    private void setImageSplashDrawable() {
        mImgSplash.setVisibility(View.INVISIBLE);
    }

    public void checkDistribution(final String distributionChannel) {
        // The channel is stored as given, and the flag becomes true only on an exact match with
        // one of three literals; an empty channel from a missing distribution_channel key gives
        // false.
        AppSettings.getInstance().setDistributionChannel(distributionChannel);
        DistributionConfig.isHuaweiChannel = TextUtils.equals(distributionChannel, "huaweilhrebangfyp")
                || TextUtils.equals(distributionChannel, "huaweilhrebangqjs")
                || TextUtils.equals(distributionChannel, "huaweirebanglahuo");
    }

    @Nullable
    @Override
    public PushMeta getPushMeta() {
        // Each missing step returns null: no intent, no data URI, an empty payload, a push type
        // YdPushUtil does not support, or JSON that fails to parse, which is also logged.
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }
        try {
            String payload = data.getQueryParameter("payload");
            if (TextUtils.isEmpty(payload)) {
                return null;
            } else {
                PushData pushData = PushData.fromJson(new JSONObject(payload), "huawei");
                return (pushData != null) && YdPushUtil.isSupportedRtype(pushData.rtype) ? pushData.meta : null;
            }
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        return null;
    }

    @Override
    public int getOnlineOpenFrom() {
        try {
            // A null intent or data URI throws here and is caught, so those cases fall through to
            // 3 like an empty payload; only a non-empty payload returns 2.
            String con_data = getIntent().getData().getQueryParameter("payload");
            if (!TextUtils.isEmpty(con_data)) {
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    @Nullable
    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.DEEPLINK.getPosition();
    }

    public void createGuest() {
        // Passes this activity as the login view, so the CreateGuestView callbacks above receive
        // the outcome.
        ServiceLocator.get(AccountManager.class).login(new LoginRequest(true, "",
                5,
                GuestLoginPosition.DEEPLINK.getPosition()), this, null);
    }

    public void sendOpenReport() {
        // Does nothing when mDeepData is empty.
        if (!TextUtils.isEmpty(mDeepData)) {
            try {
                // Parsing comes before reportDeepData, so malformed deep data is logged and not
                // reported; a well-formed object is reported whole even without deep_message.
                JSONObject jsonObject = new JSONObject(mDeepData);
                ReportHelper.reportDeepData(mDeepData);
                JSONObject deepObj = jsonObject.optJSONObject("deep_message");
                if (deepObj != null) {
                    // The deepLink event is tracked only when deep_message is an object with a
                    // non-empty action_method, sent as the single map entry.
                    String actionMethod = deepObj.optString("action_method");
                    if (!TextUtils.isEmpty(actionMethod)) {
                        HashMap<String, String> values = new HashMap<>();
                        values.put("action_method", actionMethod);
                        EventTracker.trackEvent(
                                DeepLinkBaseActivity.this,
                                "deepLink",
                                values);
                    }
                }
            } catch (JSONException e) {
                ErrorLogger.logError(e);
            }
        }
    }
}
