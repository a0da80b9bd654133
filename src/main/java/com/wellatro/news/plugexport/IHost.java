/*
 * Lets a peer ask the host side for a setting by key, foreground and night-mode flags, a user id,
 * a client string and four Bundles of parameters over Binder, with the marshalling for both ends
 * in one type. Stub.asInterface gives same-process callers the local Stub and gives other callers
 * a Proxy. Each Proxy method writes the interface token, calls transact with its own code and
 * decodes the reply. Stub.onTransact dispatches on that code and encodes the result in the same
 * order. A fallback set once through setDefaultImpl answers calls the remote side does not handle.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHost extends IInterface {

  String querySettingInfo(String key) throws RemoteException;

  boolean isAppFroground() throws RemoteException;

  boolean getNightMode() throws RemoteException;

  Bundle getHostInfo() throws RemoteException;

  Bundle getNetWorkParam() throws RemoteException;

  long getUserId() throws RemoteException;

  Bundle getUgcParams() throws RemoteException;

  Bundle getMiguParams() throws RemoteException;

  String getClientInfo() throws RemoteException;

  Bundle getBaoQuGameConfig() throws RemoteException;

  abstract class Stub extends Binder implements IHost {

    private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IHost";
    /**
     * Codes 1 to 10 identify each method on the wire; Proxy and onTransact must map each method to
     * the same number, or a call reaches the wrong method or the default branch.
     */
    public static final int TRANSACTION_querySettingInfo = 1;
    public static final int TRANSACTION_isAppFroground = 2;
    public static final int TRANSACTION_getNightMode = 3;
    public static final int TRANSACTION_getHostInfo = 4;
    public static final int TRANSACTION_getNetWorkParam = 5;
    public static final int TRANSACTION_getUserId = 6;
    public static final int TRANSACTION_getUgcParams = 7;
    public static final int TRANSACTION_getMiguParams = 8;
    public static final int TRANSACTION_getClientInfo = 9;
    public static final int TRANSACTION_getBaoQuGameConfig = 10;

    public Stub() {
      // Registering under DESCRIPTOR makes queryLocalInterface return this object, so asInterface
      // hands same-process callers the Stub directly and no Parcel is used.
      this.attachInterface(this, DESCRIPTOR);
    }

    public static IHost asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      } else {
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        return iin instanceof IHost ? ((IHost) iin) : new Proxy(obj);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /**
     * Only one fallback per process: a second call after a non-null impl is stored throws, and a
     * null impl returns false and leaves the field unset.
     */
    public static boolean setDefaultImpl(IHost impl) {
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }

    public static IHost getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // These locals are shared across the cases below, and each case assigns its own before using
      // it.
      String descriptor = DESCRIPTOR;
      String _arg0;
      boolean _result_bool;
      Bundle hostInfo;
      Bundle netWorkParam;
      Bundle ugcParams;
      Bundle miguParams;
      Bundle baoQuGameConfig;
      switch (code) {
        // The descriptor query is answered without a token check, so a peer can learn the
        // interface name before making any typed call.
        case INTERFACE_TRANSACTION:
          reply.writeString(descriptor);
          return true;
        case TRANSACTION_querySettingInfo:
          // Every method case has the same shape: check the token, call the implementation, then
          // write the exception header before the value, because each Proxy method reads the
          // header first.
          data.enforceInterface(descriptor);
          _arg0 = data.readString();
          String _result_String = this.querySettingInfo(_arg0);
          reply.writeNoException();
          reply.writeString(_result_String);
          return true;
        case TRANSACTION_isAppFroground:
          data.enforceInterface(descriptor);
          _result_bool = this.isAppFroground();
          reply.writeNoException();
          // Booleans travel as an int, 1 for true and 0 for false; the Proxy turns any non-zero
          // value into true.
          reply.writeInt(_result_bool ? 1 : 0);
          return true;
        case TRANSACTION_getNightMode:
          data.enforceInterface(descriptor);
          _result_bool = this.getNightMode();
          reply.writeNoException();
          reply.writeInt(_result_bool ? 1 : 0);
          return true;
        case TRANSACTION_getHostInfo:
          data.enforceInterface(descriptor);
          hostInfo = this.getHostInfo();
          reply.writeNoException();
          // A nullable Bundle is sent as a presence flag that is followed by the Bundle only when
          // the flag is set. A null result writes just 0, and a Bundle writes 1 and then its
          // contents. The 1 passed to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, which marks
          // the object as a return value.
          if (hostInfo != null) {
            reply.writeInt(1);
            hostInfo.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getNetWorkParam:
          data.enforceInterface(descriptor);
          netWorkParam = this.getNetWorkParam();
          reply.writeNoException();
          if (netWorkParam != null) {
            reply.writeInt(1);
            netWorkParam.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getUserId:
          data.enforceInterface(descriptor);
          long _result_long = this.getUserId();
          reply.writeNoException();
          // The long is written whole and read back with readLong in Proxy.getUserId.
          reply.writeLong(_result_long);
          return true;
        case TRANSACTION_getUgcParams:
          data.enforceInterface(descriptor);
          ugcParams = this.getUgcParams();
          reply.writeNoException();
          if (ugcParams != null) {
            reply.writeInt(1);
            ugcParams.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getMiguParams:
          data.enforceInterface(descriptor);
          miguParams = this.getMiguParams();
          reply.writeNoException();
          if (miguParams != null) {
            reply.writeInt(1);
            miguParams.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }

          return true;
        case TRANSACTION_getClientInfo:
          data.enforceInterface(descriptor);
          String clientInfo = this.getClientInfo();
          reply.writeNoException();
          reply.writeString(clientInfo);
          return true;
        case TRANSACTION_getBaoQuGameConfig:
          data.enforceInterface(descriptor);
          baoQuGameConfig = this.getBaoQuGameConfig();
          reply.writeNoException();
          if (baoQuGameConfig != null) {
            reply.writeInt(1);
            baoQuGameConfig.writeToParcel(reply, 1);
          } else {
            reply.writeInt(0);
          }

          return true;
        default:
          // Codes not listed above go to Binder's handler, which returns false for codes it does
          // not handle; that false reaches the caller's transact and can send the call to the
          // fallback.
          return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements IHost {

      /**
       * Process-wide fallback shared by every Proxy, written only through Stub.setDefaultImpl and
       * read through getDefaultImpl.
       */
      public static IHost sDefaultImpl;
      /**
       * Every call is sent to this remote binder, and asBinder returns it instead of the Proxy, so
       * passing the Proxy on passes the original binder.
       */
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
      public String querySettingInfo(String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null key survives the trip, because Parcel writes null strings with a marker and
          // readString returns null for it.
          _data.writeString(key);
          boolean _status = this.mRemote.transact(TRANSACTION_querySettingInfo, _data, _reply, 0);
          // The reply is decoded when transact returns true or when no fallback exists, and
          // readException rethrows any exception written by the remote side. Only a false status
          // together with a set default impl reroutes the call, with the same key.
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            _result = _reply.readString();
          } else {
            _result = getDefaultImpl().querySettingInfo(key);
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      @Override
      public boolean isAppFroground() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          boolean _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_isAppFroground, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // With 1 or 0 written by onTransact, any non-zero value counts as true.
            _result = _reply.readInt() != 0;
          } else {
            _result = getDefaultImpl().isAppFroground();
          }

          // The return inside the try still runs the finally block, so both parcels are recycled
          // after the value has been read.
          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public boolean getNightMode() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          boolean _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getNightMode, _data, _reply, 0);
          // Makes the same decision as the other methods with the test inverted: the fallback runs
          // only when transact returns false and a default impl exists, and otherwise the reply is
          // read.
          if (!_status && getDefaultImpl() != null) {
            _result = getDefaultImpl().getNightMode();
          } else {
            _reply.readException();
            _result = _reply.readInt() != 0;
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public Bundle getHostInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          Bundle _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getHostInfo, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Reads the presence flag written by onTransact. A 0 yields null without reading
            // further, and any other value rebuilds the Bundle through Bundle.CREATOR from the
            // bytes that follow.
            if (_reply.readInt() != 0) {
              _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            _result = getDefaultImpl().getHostInfo();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public Bundle getNetWorkParam() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          Bundle _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getNetWorkParam, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Decoded with the same flag-then-Bundle layout as getHostInfo, which must match the
            // getNetWorkParam case in onTransact.
            if (_reply.readInt() != 0) {
              _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            _result = getDefaultImpl().getNetWorkParam();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public long getUserId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          long _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getUserId, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Reads the same eight-byte value that onTransact wrote with writeLong.
            _result = _reply.readLong();
          } else {
            _result = getDefaultImpl().getUserId();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public Bundle getUgcParams() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          Bundle _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getUgcParams, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // A 0 flag means the implementation returned null, so the caller gets null as well.
            if (_reply.readInt() != 0) {
              _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            _result = getDefaultImpl().getUgcParams();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public Bundle getMiguParams() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          Bundle _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getMiguParams, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Decoded with the same flag-then-Bundle layout as getHostInfo, which must match the
            // getMiguParams case in onTransact.
            if (_reply.readInt() != 0) {
              _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            _result = getDefaultImpl().getMiguParams();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public String getClientInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getClientInfo, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // A null string from the implementation comes back as null.
            _result = _reply.readString();
          } else {
            _result = getDefaultImpl().getClientInfo();
          }
        } finally {
          _reply.recycle();
          _data.recycle();
        }

        return _result;
      }

      @Override
      public Bundle getBaoQuGameConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
          Bundle _result;
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = this.mRemote.transact(TRANSACTION_getBaoQuGameConfig, _data, _reply, 0);
          if (_status || getDefaultImpl() == null) {
            _reply.readException();
            // Decoded with the same flag-then-Bundle layout as getHostInfo, which must match the
            // getBaoQuGameConfig case in onTransact.
            if (_reply.readInt() != 0) {
              _result = Bundle.CREATOR.createFromParcel(_reply);
            } else {
              _result = null;
            }
          } else {
            _result = getDefaultImpl().getBaoQuGameConfig();
          }

          return _result;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }

  /**
   * Answers every call with null, false or zero and never touches Binder, which makes it usable as
   * the impl given to setDefaultImpl.
   */
  class Default implements IHost {

    @Override
    public String querySettingInfo(String key) throws RemoteException {
      return null;
    }

    @Override
    public boolean isAppFroground() throws RemoteException {
      return false;
    }

    @Override
    public boolean getNightMode() throws RemoteException {
      return false;
    }

    @Override
    public Bundle getHostInfo() throws RemoteException {
      return null;
    }

    @Override
    public Bundle getNetWorkParam() throws RemoteException {
      return null;
    }

    @Override
    public long getUserId() throws RemoteException {
      // Returns zero as the user id.
      return 0L;
    }

    @Override
    public Bundle getUgcParams() throws RemoteException {
      return null;
    }

    @Override
    public Bundle getMiguParams() throws RemoteException {
      return null;
    }

    @Override
    public String getClientInfo() throws RemoteException {
      return null;
    }

    @Override
    public Bundle getBaoQuGameConfig() throws RemoteException {
      return null;
    }

    @Override
    public IBinder asBinder() {
      // No binder backs this object, so asBinder gives null.
      return null;
    }
  }
}
