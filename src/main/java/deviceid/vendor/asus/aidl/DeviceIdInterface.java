/*
 * Binder interface that reports whether the service is supported and returns the OAID, VAID, AAID
 * and UDID strings. Each call can throw RemoteException.
 */
package deviceid.vendor.asus.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
    boolean isSupported() throws RemoteException;

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;

    String getUdid() throws RemoteException;
}
