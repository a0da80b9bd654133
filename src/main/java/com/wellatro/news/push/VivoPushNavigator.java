/*
 * Same trampoline flow as the Oppo navigator, except that the push content is read from a JSON
 * string in the intent's payload extra, and only a missing intent is rejected up front. onCreate
 * checks the current account through AsyncTaskHelper. It then either handles the push or first
 * creates a guest, and the guest's success callback handles the push. A payload that is missing or
 * not valid JSON leaves pushData null. The launch intent is still requested, and the home group
 * g181 opens when none comes back; each path finishes the activity.
 */
package com.wellatro.news.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AsyncTaskHelper;
import unnamed.LoginRequest;
import unnamed.LoginError;
import unnamed.OpenFromProvider;
import unnamed.PushLogHelper;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

public class VivoPushNavigator extends Activity implements ICreateGuestPresenter.CreateGuestView, OpenFromProvider {

    public static final String ACTION = "com.wellatro.news.push.OppoPushNavigator";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                HipuAccount account = AccountManager2.getInstance().getCurrentAccount();
                // An account with userId 0 or more counts as usable; otherwise a guest is created
                // before the push is handled.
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
        // The intent's action is not compared here, so any non-null intent proceeds to payload
        // parsing.
        if (intent == null) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        JSONObject contentObject;
        PushData pushData = null;
        // For example, malformed text throws and leaves pushData null, while a well-formed object
        // is turned into PushData by fromJson.
        String payload = intent.getStringExtra("payload");
        try {
            // A null payload is parsed as an empty string, which throws and ends up in the catch below.
            contentObject = new JSONObject(payload == null ? "" : payload);
            pushData = PushData.fromJson(contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pushData != null) {
            PushLogHelper.onPushOpened(pushData);
        }
        // A null pushData still reaches getLaunchIntent; only a null result from it falls back to
        // the home group.
        Intent launchIntent = YdPushUtil.getLaunchIntent(VivoPushNavigator.this, pushData, 1);
        if (launchIntent == null) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        startActivity(launchIntent);
        finish();
    }

    public void createGuest() {
        LoginRequest param = new LoginRequest(true, "", 5, GuestLoginPosition.OPPO_PUSH.getPosition());
        // This activity is passed as the second argument, and it implements the guest-creation
        // view callbacks below.
        ServiceLocator.get(AccountManager.class).login(param, this, null);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Repeats the handlePushIntent steps on the passed intent, skipping the account check done
        // in onCreate.
        super.onNewIntent(intent);
        if (intent == null) {
            NavibarHomeActivity.launchToGroup(this, "g181", null, false);
            finish();
            return;
        }
        PushData pushData = null;
        String payload = intent.getStringExtra("payload");
        JSONObject contentObject;
        try {
            contentObject = new JSONObject(payload == null ? "" : payload);
            pushData = PushData.fromJson(contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (pushData != null) {
            PushLogHelper.onPushOpened(pushData);
        }
        Intent launchIntent = YdPushUtil.getLaunchIntent(VivoPushNavigator.this, pushData, 1);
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

    /**
     * A null error shows a generic resource message; the activity is then finished.
     */
    @Override
    public void createGuestFailedView(LoginError loginError) {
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
        // Reads the meta through PushData.fromIntent, not from the JSON payload parsed in
        // handlePushIntent; returns null when there is no intent or no PushData results.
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
