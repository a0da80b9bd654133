/*
 * Sends each DeviceIdInterface call to a remote binder as one transaction and reads the answer
 * from the reply parcel. When transact returns false and a default implementation is set, that
 * object answers instead.
 */
package deviceid.vendor.asus.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of DeviceIdInterface: each call is one transaction with the code Stub.onTransact
 * reads (1 isSupported, 2 Udid, 3 Aaid, 4 Vaid, 5 Oaid).
 */
class Proxy implements DeviceIdInterface {
    /**
     * Written first in every request as the interface token that the receiving side checks.
     */
    private static final String DESCRIPTOR = "com.asus.msa.SupplementaryDID.IDidAidlInterface";

    /**
     * Shared by all proxies, and null means there is no fallback.
     */
    public static DeviceIdInterface sDefaultImpl;
    private IBinder mRemote;

    Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public boolean isSupported() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            // A false return means the remote side did not handle this code.
            if (!this.mRemote.transact(1, _data, _reply, 0) && sDefaultImpl != null) {
                return sDefaultImpl.isSupported();
            }
            // Rethrows any exception the remote side wrote into the reply, before the value is
            // read.
            _reply.readException();
            return _reply.readInt() != 0;
        } finally {
            // Both parcels go back to the pool even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    private String readString(int code) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(DESCRIPTOR);
            if (!this.mRemote.transact(code, _data, _reply, 0) && sDefaultImpl != null) {
                // This is only called with codes 2 to 5; any other code would end in getOaid.
                return code == 2 ? sDefaultImpl.getUdid() : code == 3 ? sDefaultImpl.getAaid()
                        : code == 4 ? sDefaultImpl.getVaid() : sDefaultImpl.getOaid();
            }
            _reply.readException();
            return _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public String getUdid() throws RemoteException {
        return readString(2);
    }

    @Override
    public String getAaid() throws RemoteException {
        return readString(3);
    }

    @Override
    public String getVaid() throws RemoteException {
        return readString(4);
    }

    @Override
    public String getOaid() throws RemoteException {
        return readString(5);
    }
}
