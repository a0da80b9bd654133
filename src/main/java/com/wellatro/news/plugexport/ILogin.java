/*
 * Defines a two-call Binder interface: getLoginStatus returns an int, and login sends an int type
 * with an optional Bundle. Stub.asInterface gives same-process callers the Stub and other callers
 * a Proxy. The Proxy encodes the arguments, calls transact with the method's code and decodes the
 * reply, while onTransact decodes the arguments, calls the implementation and encodes the result.
 * login's Bundle travels both ways: onTransact writes it back after the call, and the Proxy reads
 * it into the caller's own Bundle, so changes made by the implementation reach the caller. A
 * fallback set once through setDefaultImpl handles calls that the remote side leaves unhandled.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILogin extends IInterface {

  int getLoginStatus() throws RemoteException;

  void login(int type, Bundle params) throws RemoteException;

  abstract class Stub extends Binder implements ILogin {

    private static final String DESCRIPTOR = "com.wellatro.news.plugexport.ILogin";
    /**
     * login uses code 1 and getLoginStatus uses code 2, which is not the order of declaration;
     * both sides rely on these numbers, not on method order.
     */
    public static final int TRANSACTION_login = 1;
    public static final int TRANSACTION_getLoginStatus = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static ILogin asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return iin instanceof ILogin ? ((ILogin) iin) : new Proxy(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * Only one fallback per process: a second call after a non-null impl is stored throws, and a
     * null impl returns false and stores nothing.
     */
    public static boolean setDefaultImpl(ILogin impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static ILogin getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      String descriptor = DESCRIPTOR;
      int _arg0;
      int _result;
      switch (code) {
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        case TRANSACTION_login:
          data.enforceInterface(descriptor);

          Bundle bundle;
          // Reads in the same order as Proxy.login writes: the type, then a presence flag, then
          // the Bundle only when the flag is non-zero, so a caller that sent null gets null here.
          _arg0 = data.readInt();
          if (data.readInt() != 0) {
            bundle = Bundle.CREATOR.createFromParcel(data);
          } else {
            bundle = null;
          }

          this.login(_arg0, bundle);
          reply.writeNoException();
          // The same Bundle is written back after login so that changes made by the implementation
          // return to the caller; when no Bundle was sent, only a 0 flag goes back.
          if (bundle != null) {
            reply.writeInt(1);
            bundle.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }
          return true;
        case TRANSACTION_getLoginStatus:
          data.enforceInterface(descriptor);
          _result = this.getLoginStatus();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements ILogin {

      public static ILogin sDefaultImpl;
      private IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void login(int type, Bundle params) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(type);
          if (params != null) {
            _data.writeInt(1);
            // Flag 0 marks this as an argument, whereas onTransact writes the returned copy with
            // PARCELABLE_WRITE_RETURN_VALUE.
            params.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }

          boolean _status = this.mRemote.transact(TRANSACTION_login, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // A non-zero flag comes back only when a Bundle was sent, and readFromParcel then
            // overwrites the caller's params in place with the contents after login.
            if (_reply.readInt() != 0) {
              params.readFromParcel(_reply);
            }
          } else {
            // The fallback gets the same type and the same params object, so it can change the
            // Bundle directly.
            getDefaultImpl().login(type, params);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public int getLoginStatus() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getLoginStatus, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Returns the int that the implementation gave onTransact unchanged; Default answers
            // 0.
            _result = _reply.readInt();
          } else {
            _result = getDefaultImpl().getLoginStatus();
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }
    }
  }

  class Default implements ILogin {

    /**
     * Does nothing, so a login routed to Default leaves params as they were.
     */
    @Override
    public void login(int type, Bundle params) throws RemoteException {
    }

    @Override
    public int getLoginStatus() throws RemoteException {
      return 0;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
