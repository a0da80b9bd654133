/*
 * Defines a Binder interface with one call that takes a service name and returns an IBinder, and
 * holds the marshalling for both ends of it. A caller wraps a received IBinder with
 * Stub.asInterface. In the same process this gives the local Stub itself. Otherwise it gives a
 * Proxy, which writes the interface token and the name into a Parcel, calls transact with code 1
 * and reads the binder back. On the serving side, Stub.onTransact checks the token, calls query
 * and writes the result. A process-wide fallback, set once through setDefaultImpl, answers calls
 * that the remote side reports as unhandled.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderFetcher extends IInterface {

  IBinder query(String serviceName) throws RemoteException;

  abstract class Stub extends Binder implements IBinderFetcher {

    private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IBinderFetcher";
    /**
     * The Proxy and onTransact must use the same number for this call; a code onTransact does not
     * know falls through to Binder's own handling.
     */
    public static final int TRANSACTION_query = 1;

    public Stub() {
      // Registers this object under DESCRIPTOR so that queryLocalInterface returns it, which lets
      // asInterface skip the Proxy for callers in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IBinderFetcher asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return iin instanceof IBinderFetcher ? ((IBinderFetcher) iin) : new Proxy(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * May succeed only once per process: after a non-null impl is stored, every later call throws,
     * and passing null returns false without storing anything.
     */
    public static boolean setDefaultImpl(IBinderFetcher impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IBinderFetcher getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      String descriptor = DESCRIPTOR;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        case TRANSACTION_query:
          // The token is checked before the name is read, so a parcel built for another interface
          // is rejected here.
          data.enforceInterface(descriptor);
          String serviceName = data.readString();
          IBinder _result = this.query(serviceName);
          // The exception header is written before the binder because Proxy.query calls
          // readException before readStrongBinder; writes and reads must stay in the same order.
          reply.writeNoException();
          reply.writeStrongBinder(_result);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements IBinderFetcher {

      public static IBinderFetcher sDefaultImpl;
      private IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public IBinder query(String serviceName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        IBinder _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(serviceName);
          boolean _status = this.mRemote
              .transact(TRANSACTION_query, _data, _reply, 0);
          // The reply is read when transact returns true or when no fallback is set, and
          // readException rethrows an exception sent by the remote side; the fallback gets the
          // same name only when transact returns false and a default impl exists.
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readStrongBinder();
          } else {
            _result = getDefaultImpl().query(serviceName);
          }
        } finally {
          // Both parcels go back to the pool whether the call returns or throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }

  class Default implements IBinderFetcher {

    @Override
    public IBinder query(String serviceName) throws RemoteException {
      return null;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
