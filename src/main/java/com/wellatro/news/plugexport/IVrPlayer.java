/*
 * Defines thirteen player calls and carries them across processes: a caller gets an IVrPlayer from
 * Stub.asInterface, which hands back the local object itself or a Proxy around a remote binder.
 * Each Proxy method writes the descriptor token and its argument into a Parcel and transacts
 * synchronously with a fixed code. Stub.onTransact matches that code, checks the token, reads the
 * argument in the same order, calls the implementation, and writes a no-exception header followed
 * by any return value. Both sides must agree on the descriptor, the codes and the order of values.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The VR video player the VR plugin publishes; the host drives it through this binder.
 * Written the way the aidl tool writes a binder interface: Stub receives calls, Proxy sends them.
 */
public interface IVrPlayer extends IInterface {
    /**
     * Each method below has a code in Stub of the same rank, counting from FIRST_CALL_TRANSACTION;
     * every call blocks the caller until the implementation returns, and a dead remote process
     * surfaces as RemoteException.
     */
    void switchFullScreen() throws RemoteException;

    void switchNormalScreen() throws RemoteException;

    void onActivityPause() throws RemoteException;

    void onActivityResume() throws RemoteException;

    /**
     * The url travels as a Parcel string; null is written and read back as null.
     */
    void onVideoPreparing(String url) throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    void onVideoResume() throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoRelease() throws RemoteException;

    /**
     * Sent as a 64-bit long and read back with readLong in onTransact.
     */
    void onVideoSeek(long time) throws RemoteException;

    void onVideoDragEnd(int progress) throws RemoteException;

    /**
     * Returns the long the implementation wrote after the no-exception header.
     */
    long getDuration() throws RemoteException;

    long getPosition() throws RemoteException;

    abstract class Stub extends Binder implements IVrPlayer {
        /**
         * Written by Proxy as the interface token, checked by enforceInterface in onTransact and
         * used as the key for queryLocalInterface; changing it on one side only makes every call
         * fail the check.
         */
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayer";

        /**
         * Codes follow the method order; inserting a method in the middle renumbers all later
         * ones, so a peer built against the old order would dispatch to the wrong method.
         */
        static final int TRANSACTION_switchFullScreen = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_switchNormalScreen = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onActivityPause = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onActivityResume = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onVideoPreparing = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onVideoPrepared = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onVideoResume = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onVideoPause = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onVideoRelease = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onVideoSeek = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onVideoDragEnd = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 11;
        /**
         * getPosition holds the last code, FIRST_CALL_TRANSACTION + 12; a method appended after it
         * leaves all existing codes unchanged.
         */
        static final int TRANSACTION_getPosition = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is an IVrPlayer yields that
         * object, so calls are plain Java calls with no parceling; any other binder is wrapped in
         * a new Proxy.
         */
        public static IVrPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVrPlayer) {
                return (IVrPlayer) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so handing it to another process passes this object.
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a request for the interface name with the descriptor, with no token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_switchFullScreen: {
                    // enforceInterface throws SecurityException when the token the caller wrote is
                    // not this descriptor, so the method is never reached then.
                    data.enforceInterface(DESCRIPTOR);
                    switchFullScreen();
                    // The header goes before any result, matching the readException the proxy
                    // calls before reading.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchNormalScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    switchNormalScreen();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onActivityPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onActivityPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onActivityResume: {
                    data.enforceInterface(DESCRIPTOR);
                    onActivityResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPreparing: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the url written right after the token by the proxy.
                    onVideoPreparing(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoResume: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPause: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoRelease: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoRelease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoSeek: {
                    data.enforceInterface(DESCRIPTOR);
                    // readLong pairs with the proxy's writeLong; a mismatch in type or order would
                    // misread the stream.
                    onVideoSeek(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoDragEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoDragEnd(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result is held until the header is written, since the proxy reads the
                    // header first and the long second.
                    long result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getPosition();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                default:
                    // Other codes go to Binder, which handles system codes such as dump and
                    // returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of a remote player: holds the binder and turns each method call into one
         * transaction.
         */
        private static class Proxy implements IVrPlayer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder rather than this wrapper, so passing the proxy on
                // hands over the original remote object.
                return remote;
            }

            @Override
            public void switchFullScreen() throws RemoteException {
                // Both parcels come from a shared pool; the finally block returns them even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call two-way: this thread waits for the reply even though
                    // the method returns nothing.
                    remote.transact(TRANSACTION_switchFullScreen, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply instead of the
                    // no-exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void switchNormalScreen() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_switchNormalScreen, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onActivityPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onActivityPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onActivityResume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onActivityResume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoPreparing(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The argument follows the token, in the order onTransact reads it.
                    data.writeString(url);
                    remote.transact(TRANSACTION_onVideoPreparing, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoPrepared, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoResume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoResume, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoPause, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoRelease() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoRelease, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoSeek(long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(time);
                    remote.transact(TRANSACTION_onVideoSeek, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoDragEnd(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The progress int is the only argument of this call; onTransact reads it with
                    // readInt.
                    data.writeInt(progress);
                    remote.transact(TRANSACTION_onVideoDragEnd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getDuration, data, reply, 0);
                    reply.readException();
                    // The long is read only after readException, since the stub writes the header
                    // first; an exception thrown there skips the read and goes to the caller.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getPosition, data, reply, 0);
                    reply.readException();
                    // Same layout as getDuration: header, then one long.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
