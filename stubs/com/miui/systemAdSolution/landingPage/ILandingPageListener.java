// Stand-in for the MIUI system ad landing-page interface (com.miui.systemAdSolution, not served by any registry): only what this app calls.
package com.miui.systemAdSolution.landingPage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Told by the MIUI ad service how a download, install or launch started from an ad went. */
public interface ILandingPageListener extends IInterface {
    void onDownloadStart() throws RemoteException;

    void onDownloadSuccess() throws RemoteException;

    void onDownloadFail(String receivedId) throws RemoteException;

    void onDownloadPause(String receivedId) throws RemoteException;

    void onDownloadProgress(int progress) throws RemoteException;

    void onDownloadCancel() throws RemoteException;

    void onInstallSuccess() throws RemoteException;

    void onInstallFail(String receivedId) throws RemoteException;

    void onDeeplinkSuccess() throws RemoteException;

    void onDeeplinkFail() throws RemoteException;

    void onH5Success() throws RemoteException;

    void onH5Fail() throws RemoteException;

    void onLanuchAppSuccess() throws RemoteException;

    void onLanuchAppFail() throws RemoteException;

    /** The local side that the service calls. */
    abstract class Stub extends Binder implements ILandingPageListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
