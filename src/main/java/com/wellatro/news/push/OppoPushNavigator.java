/*
 * Trampoline activity that opens the screen a push notification points to, creating a guest
 * account first when no usable account exists. onCreate hands an account check to AsyncTaskHelper;
 * a usable account goes straight to handlePushIntent, otherwise createGuest starts a login whose
 * success callback calls handlePushIntent and whose failure shows a toast and finishes.
 * handlePushIntent and onNewIntent both read PushData from the intent, log the open, ask
 * YdPushUtil for the target intent and start it, falling back to the home group g181 on any miss.
 * The activity finishes on every one of those paths.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.LoginRequest;
import unnamed.LoginError;
import unnamed.Logger2;
import unnamed.OpenFromProvider;
import unnamed.PushLogHelper;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

public class OppoPushNavigator extends Activity implements ICreateGuestPresenter.CreateGuestView, OpenFromProvider {


    /**
     * Incoming intents must carry exactly this action; a missing intent or any other action sends
     * the user to the home group instead.
     */
    public static final String ACTION = "com.wellatro.news.push.OppoPushNavigator";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
                // An account with userId 0 or more counts as usable; a missing account or a
                // negative id first creates a guest.
                if (account != null && account.userId >= 0) {
                    handlePushIntent();
                } else {
                    createGuest();
                }
            }
        });
    }

    public void handlePushIntent() {
        Intent intent = getIntent();
        if (intent == null || !TextUtils.equals(ACTION, intent.getAction())) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        Logger2.log("push", "oppo_push getIntent:" + intent.toString());
        // pushData may be null here and is still passed to getLaunchIntent; only a null launch
        // intent triggers the home fallback.
        PushData pushData = PushData.fromIntent(intent);
        if (pushData != null) {
            Logger2.log("push", "oppo_push PushData:" + pushData.toString());
            PushLogHelper.onPushOpened(pushData);
        }
        Intent launchIntent = YdPushUtil.getLaunchIntent(OppoPushNavigator.this, pushData, 1);
        if (launchIntent == null) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        startActivity(launchIntent);
        finish();
    }

    public void createGuest() {
        // This activity is passed as the second argument, and it implements the guest-creation
        // view callbacks below.
        LoginRequest param = new LoginRequest(true, "", 5, GuestLoginPosition.OPPO_PUSH.getPosition());
        ServiceLocator.get(AccountManager.class).login(param, this, null);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null || !TextUtils.equals(ACTION, intent.getAction())) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        PushData pushData = PushData.fromIntent(intent);
        if (pushData != null) {
            PushLogHelper.onPushOpened(pushData);
        }

        Intent launchIntent = YdPushUtil.getLaunchIntent(this, pushData, 1);
        if (launchIntent == null) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        startActivity(launchIntent);
        finish();
    }

    public Context context() {
        return this;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public String getEnterAppName() {
        // The same guest-login position that createGuest sends.
        return GuestLoginPosition.OPPO_PUSH.getPosition();
    }

    @Override
    public void createGuestStartView() {

    }

    @Override
    public void createGuestFailedView(LoginError loginError) {
        // A null error shows a generic resource message; the activity is then finished.
        if (loginError == null) {
            ToastUtil.showToastRes(2131821367, false);
        } else {
            ToastUtil.showToast(loginError.getErrorMessage(), false);
        }
        finish();
    }

    @Override
    public void createGuestSuccessView(LoginError loginError) {
        // Once the guest account exists, the original push intent is processed as if an account
        // had been present from the start.
        handlePushIntent();
    }

    @Override
    public PushMeta getPushMeta() {
        Intent intent = getIntent();
        if (intent != null) {
            PushData pushData = PushData.fromIntent(getIntent());
            if (pushData != null) {
                return pushData.meta;
            }
        }
        return null;
    }
}
