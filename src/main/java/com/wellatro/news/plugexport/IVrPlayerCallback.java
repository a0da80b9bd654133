/*
 * Carries the VR player's events and requests across a binder. A caller gets an IVrPlayerCallback
 * from Stub.asInterface: the implementing object itself when it lives in the same process, or else
 * a Proxy that turns each call into a Parcel. The Proxy writes the descriptor token and the
 * arguments, then calls transact with a numbered code. On the other side, Stub.onTransact checks
 * the token, reads the arguments in the same order, calls the method a subclass implements, and
 * writes a reply header plus any result. Both ends must agree on the descriptor, the codes and the
 * order of written values, or a call lands on the wrong method or reads the wrong bytes.
 */
package com.wellatro.news.plugexport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the VR plugin tells the host about its player and asks of the host page.
 * Written the way the aidl tool writes a binder interface: Stub receives calls, Proxy sends them.
 */
public interface IVrPlayerCallback extends IInterface {
    void addView() throws RemoteException;

    void removeView() throws RemoteException;

    /**
     * The only call with a result; the answer travels back in the reply as an int, 1 for true and
     * 0 for false.
     */
    boolean isFullScreen() throws RemoteException;

    void onFullScreenState(boolean isFullScreen) throws RemoteException;

    void onFullScreenSwitched() throws RemoteException;

    void onNormalScreenSwitched() throws RemoteException;

    void onPlayPauseClick() throws RemoteException;

    void toggleControllerView() throws RemoteException;

    /**
     * The state number is passed through unchanged; neither the Proxy nor the Stub checks its
     * range.
     */
    void onStatus(int state) throws RemoteException;

    void onVideoPrepared() throws RemoteException;

    /**
     * Sent as two longs, position first and duration second; the Stub reads them in that same
     * order, so swapping the writes would swap the values at the receiver.
     */
    void onVideoProgress(long position, long duration) throws RemoteException;

    void onVideoComplete() throws RemoteException;

    void onVideoError() throws RemoteException;

    /**
     * Base class for the receiving side: a subclass implements the thirteen methods and, being a
     * Binder, can itself be handed across as the IBinder.
     */
    abstract class Stub extends Binder implements IVrPlayerCallback {
        /**
         * Token written first into every call parcel and checked by enforceInterface; it is also
         * the answer to INTERFACE_TRANSACTION, so both ends must hold the same string.
         */
        private static final String DESCRIPTOR = "com.wellatro.news.plugexport.IVrPlayerCallback";

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, offsets 0 to 12. The
         * Proxy sends these values and onTransact switches on them, so changing a code on one end
         * alone routes calls to the wrong method.
         */
        static final int TRANSACTION_addView = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_removeView = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isFullScreen = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onFullScreenState = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onFullScreenSwitched = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onNormalScreenSwitched = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPlayPauseClick = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_toggleControllerView = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onStatus = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onVideoPrepared = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onVideoProgress = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onVideoComplete = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onVideoError = IBinder.FIRST_CALL_TRANSACTION + 12;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when caller and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process gives the local object, so calls
         * become plain method calls with no parcels. Any other binder is wrapped in a new Proxy;
         * proxies are not cached, so each call of this method makes a fresh one.
         */
        public static IVrPlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IVrPlayerCallback) {
                return (IVrPlayerCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // A descriptor query: it is answered with the descriptor string and nothing else.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_addView: {
                    // Throws SecurityException when the parcel's token is not DESCRIPTOR, so a
                    // parcel meant for another interface never reaches addView.
                    data.enforceInterface(DESCRIPTOR);
                    addView();
                    // Written after the method returns; the Proxy's readException consumes this
                    // header before it reads any result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeView: {
                    data.enforceInterface(DESCRIPTOR);
                    removeView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isFullScreen: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isFullScreen();
                    reply.writeNoException();
                    // Comes after the header, which is the order the Proxy reads them in.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onFullScreenState: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true, matching the 1 or 0 the Proxy writes.
                    onFullScreenState(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFullScreenSwitched: {
                    data.enforceInterface(DESCRIPTOR);
                    onFullScreenSwitched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNormalScreenSwitched: {
                    data.enforceInterface(DESCRIPTOR);
                    onNormalScreenSwitched();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayPauseClick: {
                    data.enforceInterface(DESCRIPTOR);
                    onPlayPauseClick();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_toggleControllerView: {
                    data.enforceInterface(DESCRIPTOR);
                    toggleControllerView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    onStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readLong yields
                    // position and the second yields duration, matching the Proxy's write order.
                    onVideoProgress(data.readLong(), data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoComplete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVideoError: {
                    data.enforceInterface(DESCRIPTOR);
                    onVideoError();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here go to Binder's own handling, which returns false for
                    // any code it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The sending side, used when the implementation is in another process: each method writes
         * the token and its arguments, transacts, and reads the reply.
         */
        private static class Proxy implements IVrPlayerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so passing the callback on hands
                // over the original binder.
                return remote;
            }

            @Override
            public void addView() throws RemoteException {
                // Parcels come from a pool. The finally block recycles both even when transact or
                // readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the thread waits here until the other
                    // side's onTransact has run and filled reply.
                    remote.transact(TRANSACTION_addView, data, reply, 0);
                    // Rethrows an exception the other side wrote in place of the no-exception
                    // header; otherwise it returns without effect.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeView() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_removeView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isFullScreen() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isFullScreen, data, reply, 0);
                    reply.readException();
                    // The return value is read before finally recycles the reply; any nonzero int
                    // means full screen.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFullScreenState(boolean isFullScreen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans cross as ints, which the Stub reads back with != 0.
                    data.writeInt(isFullScreen ? 1 : 0);
                    remote.transact(TRANSACTION_onFullScreenState, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFullScreenSwitched() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onFullScreenSwitched, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNormalScreenSwitched() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onNormalScreenSwitched, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPlayPauseClick() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onPlayPauseClick, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void toggleControllerView() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_toggleControllerView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onStatus(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    remote.transact(TRANSACTION_onStatus, data, reply, 0);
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
            public void onVideoProgress(long position, long duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Position is written before duration, the order the Stub's two readLong calls
                    // expect.
                    data.writeLong(position);
                    data.writeLong(duration);
                    remote.transact(TRANSACTION_onVideoProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoComplete, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onVideoError() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onVideoError, data, reply, 0);
                    // As with every void call here, the reply holds only the exception header.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
