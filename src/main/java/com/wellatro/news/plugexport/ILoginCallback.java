package com.wellatro.news.plugexport;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What a login plugin tells the host: the activity result of a login page, and the login status
 * (0 success, -1 error, -2 cancelled) with its data.
 */
public interface ILoginCallback extends IInterface {

    void onLogin(int requestCode, int resultCode, Bundle bundle) throws RemoteException;

    void onLoginStatus(int type, int status, Bundle bundle) throws RemoteException;
}
