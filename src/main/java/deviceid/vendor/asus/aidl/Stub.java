/*
 * Server side of the device-id Binder interface. A subclass supplies the five query methods, and
 * onTransact decodes each incoming transaction code into one call, then writes the result into the
 * reply parcel. Clients get a typed handle from asInterface, which returns the local object when
 * one is available and otherwise wraps the remote binder in Proxy.
 */
package deviceid.vendor.asus.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class Stub extends Binder implements DeviceIdInterface {
    /**
     * Returns null for a null binder. If the binder has a local object registered under the
     * descriptor and it implements DeviceIdInterface, that object is returned directly. Otherwise
     * the binder is wrapped in a Proxy.
     */
    public static DeviceIdInterface asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            return iin != null && iin instanceof DeviceIdInterface ? (DeviceIdInterface)iin : new Proxy(obj);
        }
    }

    /**
     * Returns the static sDefaultImpl field held by Proxy.
     */
    public static DeviceIdInterface getDefaultImpl() {
        return Proxy.sDefaultImpl;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes map as 1 to isSupported, 2 to getUdid, 3 to getAaid, 4 to getVaid and 5 to
        // getOaid, which is not the interface's declaration order. The caller side must use the
        // same numbers.
        switch(code) {
            case 1:
                // enforceInterface checks the descriptor token the caller wrote first and throws
                // if it does not match. writeNoException then precedes the payload so the caller's
                // exception check reads cleanly. The boolean is sent as 1 or 0.
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                boolean _result = this.isSupported();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            case 2:
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                String _result3 = this.getUdid();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case 3:
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                String _result2 = this.getAaid();
                reply.writeNoException();
                reply.writeString(_result2);
                return true;
            case 4:
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                String _result1 = this.getVaid();
                reply.writeNoException();
                reply.writeString(_result1);
                return true;
            case 5:
                data.enforceInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                String _result0 = this.getOaid();
                reply.writeNoException();
                reply.writeString(_result0);
                return true;
            // Answers with the descriptor string alone and no exception header.
            case 1598968902:
                reply.writeString("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                return true;
            default:
                // Any other code goes to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
