/*
 * Keeps one process-wide list of login receivers and forwards each login event to every receiver
 * in the order they registered.
 */
package com.wellatro.news.replugin.export.imp;

import android.os.Bundle;
import android.os.RemoteException;

import com.wellatro.news.plugexport.ILoginCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's end of the login plugin's callbacks: presenters register as receivers, and each
 * login result the plugin sends goes to all of them.
 */
public class LoginCallbackImp {
    private static final LoginCallbackImp INSTANCE = new LoginCallbackImp();

    /**
     * Copy-on-write, so a receiver can register or unregister while a loop below runs; the loop
     * walks the list as it stood when the loop began.
     */
    private final List<ILoginCallback> receivers = new CopyOnWriteArrayList<>();

    public static LoginCallbackImp getInstance() {
        return INSTANCE;
    }

    public void registerReceiver(ILoginCallback receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            // Null and duplicate receivers are ignored, so each one gets each event once.
            receivers.add(receiver);
        }
    }

    public void unregisterReceiver(ILoginCallback receiver) {
        receivers.remove(receiver);
    }

    public void onLogin(int requestCode, int resultCode, Bundle bundle) throws RemoteException {
        for (ILoginCallback receiver : receivers) {
            // A RemoteException from one receiver ends the loop, and the receivers after it do not
            // get that event.
            receiver.onLogin(requestCode, resultCode, bundle);
        }
    }

    public void onLoginStatus(int type, int status, Bundle bundle) throws RemoteException {
        for (ILoginCallback receiver : receivers) {
            receiver.onLoginStatus(type, status, bundle);
        }
    }
}
