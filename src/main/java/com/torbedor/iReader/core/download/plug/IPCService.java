/*
 * Carries out commands sent in start intents. The string extra under actionKey chooses one of
 * three actions: exit the app, log out of the account, or log in with credentials packed in a
 * Bundle under dataKey. A login goes ahead only when Util.isAccountChanged accepts the uid. The
 * uid, token, platform and an optional extension map are then passed to a new AccountLoginTask,
 * with an AccountLoginCallback that holds this service. The service cannot be bound.
 */
package com.torbedor.iReader.core.download.plug;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountLoginTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;

public class IPCService extends Service
{
    /**
     * Keys read from the login Bundle carried under dataKey, not from the intent itself.
     */
    public final static String uidKey = "KEY_UID" ;
    public final static String tokenKey = "KEY_TOKEN" ;
    public final static String platformKey = "KEY_PLATFORM" ;

    /**
     * actionKey and dataKey name intent extras; each of the three action values is compared with
     * the actionKey extra in onStart.
     */
    public final static String actionKey = "KEY_ACTION" ;
    public final static String dataKey = "KEY_DATA" ;
    public final static String actionExit = "ACTION_EXIT" ;
    public final static String actionLogout = "ACTION_LOGOUT" ;
    public final static String actionLogin = "ACTION_LOGIN" ;

    @Override
    public void onCreate()
    {
        super.onCreate();
        LOG.e("service oncreate ");
    }

    /**
     * The default onStartCommand passes each start intent here, so every startService call is
     * handled on the main thread.
     */
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        LOG.e("service onstart ");
        // A restarted service can get a null intent, and then nothing runs. A missing action, or
        // one that matches none of the three values, also does nothing.
        if (intent != null)
        {
            String action = intent.getStringExtra(actionKey);
            if (TextUtils.equals(action, actionExit))
                APP.onAppExit();
            else if (TextUtils.equals(action, actionLogout))
            {
                // Only the account is logged out; the service is not stopped here.
                Account.getInstance().logout();
                doNothing();
            }
            else if (TextUtils.equals(action, actionLogin))
                loginWithBundle(intent.getBundleExtra(dataKey));
        }
    }

    private void loginWithBundle(Bundle box)
    {
        if (box == null)
            doNothing();
        else
        {
            String uid = box.getString(uidKey);
            String token = box.getString(tokenKey);
            String platform = box.getString(platformKey);
            // Read under a literal key. A missing value, or one that is not a HashMap, becomes
            // null.
            HashMap ext = box.getSerializable("KEY_ACCOUNT_EXT") instanceof HashMap ? (HashMap) box.getSerializable("KEY_ACCOUNT_EXT") : null;
            // A login intent whose uid is not a change from the current account returns here, so
            // no second login task is started.
            if (!Util.isAccountChanged(uid))
            {
                doNothing();
                return;
            }
            AccountLoginTask loginTask = new AccountLoginTask();
            loginTask.login(uid, token, platform, ext, new AccountLoginCallback(this));

        }
    }

    private void doNothing()
    {

    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null makes any bind attempt fail; the service is reached only through start
        // intents.
        return null;
    }

    /**
     * Runs the empty step on the given service; a null argument throws NullPointerException.
     */
    public static void finishSilently(IPCService service)
    {
        service.doNothing();
    }

}
