/*
 * Confirms a login made by scanning a QR code. The launching intent's scanLoginTypeKey extra picks
 * one of two flows, and tapping the login button reads that flow's key extra and sends it to the
 * server. The boiling flow posts a signed parameter map built from the current account, while the
 * daily flow posts only its key wrapped in a request object. Either flow finishes the activity
 * whether the request succeeds or fails, and a failure message is shown only through DebugToast.
 * onCreate must run before any click, because the click handler reads the intent and the login
 * type it stores.
 */
package com.wellatro.news.ui.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.account.api.request.DailyLoginByQrCodeRequest;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.sign.SignUtil;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiCallback;
import unnamed.ApiFactory;
import unnamed.AccountManager2;
import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.BlacklistApi;
import unnamed.ChannelState;
import unnamed.DebugToast;
import unnamed.LoginStateChecker;
import unnamed.RequestSigner;
import unnamed.RxTransformers;
import unnamed.TimeUtil2;

public class QrCodeLoginActivity extends HipuBaseAppCompatActivity {
    /**
     * These are the values the scanLoginTypeKey extra can carry; any other value, or a missing
     * extra, leaves the login button doing nothing.
     */
    public static final String BoilingLoginType = "boilingLoginType";
    public static final String DailyLoginType = "dailyLoginType";
    public static final String LoginTypeKey = "scanLoginTypeKey";
    private String boilingLoginKey;
    private String dailyLoginKey;
    private Intent intent;
    private String loginType;
    private YdRelativeLayout rlyBack;
    private YdTextView tvLogin;

    @SuppressLint("CheckResult")
    private void allowBoilingLogin() {
        // The request is subscribed on the IO scheduler and observed on the main thread, so
        // finish() runs on the UI thread, and the subscription is bound to this activity's
        // lifecycle.
        ApiFactory.create(BlacklistApi.class).loginByQrCode(initBoilingLoginParams()).compose(RxTransformers.bindToLifecycle(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                QrCodeLoginActivity.this.finish();
            }

            @Override
            public void onFail(Throwable th) {
                DebugToast.show(th.getMessage());
                QrCodeLoginActivity.this.finish();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void allowDailyLogin() {
        ApiFactory.create(BlacklistApi.class).dailyLoginByQrCode(new DailyLoginByQrCodeRequest(this.dailyLoginKey)).compose(RxTransformers.bindToLifecycle(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean emptyBean) {
                QrCodeLoginActivity.this.finish();
            }

            @Override
            public void onFail(Throwable th) {
                DebugToast.show(th.getMessage());
                QrCodeLoginActivity.this.finish();
            }
        });
    }

    /**
     * Gives the distribution channel sent in the boiling-login map, with a fixed fallback name
     * when none is set.
     */
    private String getChannelName() {
        String channel = AppInfo.getDistributionChannel();
        return TextUtils.isEmpty(channel) ? "exampleapp" : channel;
    }

    /**
     * Builds an id of the form utk_millis_threadId: utk "u1", time 1000 and thread 2 give
     * "u1_1000_2", and without a logged-in utk the prefix is dropped, giving "1000_2".
     */
    private String getRequestId() {
        StringBuilder sb = new StringBuilder();
        HipuAccount account = AccountManager2.getInstance().getAccount();
        if (account != null && !TextUtils.isEmpty(account.utk)) {
            sb.append(account.utk);
            sb.append('_');
        }
        sb.append(System.currentTimeMillis());
        sb.append('_');
        sb.append(Thread.currentThread().getId());
        return sb.toString();
    }

    /**
     * Builds the boiling-login request. RequestSigner.sign sees the map while it holds only appid,
     * cv, platform, reqid and version, so only those five feed the signature. Everything put
     * afterwards, including the login key and the account fields, lies outside it, and moving a
     * put above the sign call changes the signature.
     */
    private Map<String, String> initBoilingLoginParams() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        String str = "error";
        try {
            str = SignUtil.signWithDeviceId(AppContext.getContext(), AccountManager2.getInstance().getAccount().userId, TimeUtil2.getDeviceId());
        } catch (Exception e) {
            // signing failed: the "error" token is sent instead
        }
        HashMap hashMap = new HashMap();
        // Each signed value passes through optString, so a null becomes an empty string rather
        // than a null map entry.
        hashMap.put("appid", optString(ChannelState.getInstance().getAppId()));
        hashMap.put("cv", optString(AppInfo.getClientVersion()));
        hashMap.put("platform", optString(String.valueOf(1)));
        hashMap.put("reqid", optString(getRequestId()));
        hashMap.put("version", optString("034700"));
        hashMap.put("signature", RequestSigner.sign("Website/user/login-by-qrcode", hashMap));
        hashMap.put("key", this.boilingLoginKey);
        hashMap.put("distribution", getChannelName());
        hashMap.put("net", LoginStateChecker.getNetworkType());
        hashMap.put("deviceId", TimeUtil2.getDeviceId());
        hashMap.put("token", str);
        hashMap.put("utk", account.utk);
        hashMap.put("nickname", account.nickName);
        hashMap.put("avatar", account.profileUrl);
        return hashMap;
    }

    /**
     * Maps null to the empty string and passes any other value through unchanged.
     */
    private String optString(String str) {
        return str == null ? "" : str;
    }

    private void setClickListener() {
        this.rlyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrCodeLoginActivity.this.finish();
            }
        });
        // The key extras are read at click time, not in onCreate, and the flow is chosen by exact,
        // case-sensitive comparison with the two type constants.
        this.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = QrCodeLoginActivity.this.loginType;
                if (str.equals(QrCodeLoginActivity.BoilingLoginType)) {
                    QrCodeLoginActivity qrCodeLoginActivity = QrCodeLoginActivity.this;
                    qrCodeLoginActivity.boilingLoginKey = qrCodeLoginActivity.intent.getStringExtra("boilingLoginKey");
                    QrCodeLoginActivity.this.allowBoilingLogin();
                } else if (str.equals(QrCodeLoginActivity.DailyLoginType)) {
                    QrCodeLoginActivity qrCodeLoginActivity2 = QrCodeLoginActivity.this;
                    qrCodeLoginActivity2.dailyLoginKey = qrCodeLoginActivity2.intent.getStringExtra("dailyLoginKey");
                    QrCodeLoginActivity.this.allowDailyLogin();
                }
            }
        });
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131558483;
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558482);
        this.rlyBack = (YdRelativeLayout) findViewById(2131365206);
        this.tvLogin = (YdTextView) findViewById(2131366018);
        setClickListener();
        this.intent = getIntent();
        // A missing extra becomes the empty string, so the equals calls in the click handler are
        // never made on null.
        String stringExtra = this.intent.getStringExtra(LoginTypeKey);
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.loginType = stringExtra;
        setToolbarTitleText("示例应用登录");
    }
}
