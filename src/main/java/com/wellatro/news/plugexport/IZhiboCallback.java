/*
 * Defines a Binder interface with two argument-less calls, plus the stub, proxy and no-op default
 * that carry those calls across processes. A caller holding an IBinder goes through
 * Stub.asInterface, which returns the local object when it is in the same process and otherwise
 * wraps the binder in a Proxy. The Proxy writes the descriptor token and sends code 2 or 1. On the
 * other side, Stub.onTransact checks the token and dispatches to sendComment or showAddComment.
 * Proxy.sDefaultImpl is shared static state: when transact returns false and a default has been
 * installed, the call goes to that default instead.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IZhiboCallback extends IInterface {
  abstract class Stub extends Binder implements IZhiboCallback {
    /**
     * Must match the token the Proxy writes, because enforceInterface in onTransact rejects
     * parcels that carry any other descriptor.
     */
    private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IZhiboCallback";

    /**
     * These codes must stay in step with onTransact and the Proxy's transact calls, which use the
     * literal numbers rather than these constants.
     */
    public static final int TRANSACTION_sendComment = 2;

    public static final int TRANSACTION_showAddComment = 1;

    /**
     * Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds it,
     * and same-process callers skip the Proxy and parceling.
     */
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IZhiboCallback asInterface(IBinder obj) {
      if (obj == null)
        return null; 
      IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof IZhiboCallback)
        return (IZhiboCallback)iInterface; 
      return new Proxy(obj);
    }

    public static IZhiboCallback getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    /**
     * Installs the fallback only once. It returns false for null and true for the first non-null
     * value, and it throws on any later call, so the default cannot be swapped.
     */
    public static boolean setDefaultImpl(IZhiboCallback impl) {
      if (Proxy.sDefaultImpl == null) {
        if (impl != null) {
          Proxy.sDefaultImpl = impl;
          return true;
        } 
        return false;
      } 
      throw new IllegalStateException("setDefaultImpl() called twice");
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Code 1 maps to showAddComment and code 2 to sendComment. The third recognised code is
      // answered by writing the descriptor into the reply, and any other code goes to Binder's own
      // handling.
      if (code != 1) {
        if (code != 2) {
          if (code != 1598968902)
            return super.onTransact(code, data, reply, flags); 
          reply.writeString(DESCRIPTOR);
          return true;
        } 
        data.enforceInterface(DESCRIPTOR);
        sendComment();
        // Marks success in the reply, so readException in the calling Proxy returns normally.
        reply.writeNoException();
        return true;
      } 
      data.enforceInterface(DESCRIPTOR);
      showAddComment();
      reply.writeNoException();
      return true;
    }

    public static class Proxy implements IZhiboCallback {
      public static IZhiboCallback sDefaultImpl;

      private IBinder mRemote;

      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      public String getInterfaceDescriptor() {
        return "com.wellatro.news.plugexport.IZhiboCallback";
      }

      @Override
      public void sendComment() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.wellatro.news.plugexport.IZhiboCallback");
          // The default is used only when transact returns false and a default is set. Otherwise
          // readException rethrows any exception the remote side wrote.
          if (!this.mRemote.transact(2, parcel1, parcel2, 0) && IZhiboCallback.Stub.getDefaultImpl() != null) {
            IZhiboCallback.Stub.getDefaultImpl().sendComment();
            return;
          } 
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }

      @Override
      public void showAddComment() throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
          parcel1.writeInterfaceToken("com.wellatro.news.plugexport.IZhiboCallback");
          if (!this.mRemote.transact(1, parcel1, parcel2, 0) && IZhiboCallback.Stub.getDefaultImpl() != null) {
            IZhiboCallback.Stub.getDefaultImpl().showAddComment();
            return;
          } 
          parcel2.readException();
          return;
        } finally {
          parcel2.recycle();
          parcel1.recycle();
        } 
      }
    }
  }

  /**
   * A no-op implementation whose binder is null, usable as the object passed to setDefaultImpl.
   */
  class Default implements IZhiboCallback {
    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public void sendComment() throws RemoteException {}

    @Override
    public void showAddComment() throws RemoteException {}
  }

  void sendComment() throws RemoteException;

  void showAddComment() throws RemoteException;
}
