/*
 * Reads the advertising id and the limit-ad-tracking flag from the Google Play services
 * advertising id service over raw Binder calls, and caches the id in InsightConfig.
 * getAdvertisingInfo binds to the service with an explicit intent and waits on
 * AdvertisingConnection's queue for the binder. It then makes two calls through
 * AdvertisingInterface and unbinds in a finally block. refreshAdvertisingId wraps this, runs only
 * while no id is stored and falls back to a fixed value when the lookup fails or returns an empty
 * id.
 */
package com.wellatro.news.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.AppContext;
import unnamed.InsightConfig;

/**
 * Advertising utils
 */
public class AdvertisingIdUtil {
    /**
     * Holds the id and the limit-ad-tracking flag from one lookup; both fields are final.
     */
    public static final class AdvertisingInfo {

        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdvertisingInfo(String pAdId, boolean pLimitAdTrackingEnabled) {
            advertisingId = pAdId;
            limitAdTracking = pLimitAdTrackingEnabled;
        }


    }
    /**
     * Blocks until the advertising id service connects, so it should not be called from the UI thread.
     */
    public static AdvertisingInfo getAdvertisingInfo(Context context) throws Exception {

        AdvertisingConnection connection = new AdvertisingConnection();
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // BIND_AUTO_CREATE starts the service if needed; a false result means the bind was
        // refused, which is reported as IOException.
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound) {
            throw new IOException("Google Play connection failed");
        }
        try {
            // getBinder waits until onServiceConnected has delivered the binder, and both calls
            // are then made on it one after the other.
            AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
            AdvertisingInfo adInfo = new AdvertisingInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
            return adInfo;
        } finally {
            // Unbinding in finally releases the connection whether the calls succeed or throw.
            context.unbindService(connection);
        }
    }
    public static final class AdvertisingConnection implements ServiceConnection {
        /**
         * Guards getBinder so the one queued binder is taken only once per connection; a second
         * call throws IllegalStateException.
         */
        public boolean retrieved = false;
        /**
         * Capacity 1: it holds the binder from onServiceConnected until getBinder takes it, and
         * take blocks until one arrives.
         */
        public final BlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(
                1);

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        public IBinder getBinder() throws InterruptedException {
            if (this.retrieved)
                throw new IllegalStateException();
            this.retrieved = true;
            return this.queue.take();
        }
    }

    public static final class AdvertisingInterface implements IInterface {

        private final IBinder binder;

        public AdvertisingInterface(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // The interface token must match the service's descriptor for the call to be
                // accepted; the reply to transaction code 1 is read as the id string.
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // readException rethrows an exception written by the service before the result is
                // read.
                reply.readException();
                id = reply.readString();
            } finally {
                // Both parcels come from Parcel's pool and are returned in finally, even when the
                // call throws.
                reply.recycle();
                data.recycle();
            }
            return id;
        }

        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The flag is sent as an int, 1 for true and 0 for false; a non-zero int in the
                // reply means tracking is limited.
                data.writeInt(paramBoolean ? 1 : 0);
                binder.transact(2, data, reply, 0);
                reply.readException();
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return limitAdTracking;
        }
    }

    public static void refreshAdvertisingId() {
        // Runs only while no id is stored, so once any value is saved, the fallback included,
        // later calls return at once.
        if (!TextUtils.isEmpty(InsightConfig.getInstance().getAdvertisingId())) {
            return;
        }

        // Storing the fallback before the blocking lookup means a call made while the lookup runs
        // sees a non-empty id and returns early.
        InsightConfig.getInstance().setAdvertisingId("00000000");
        AdvertisingInfo info = null;
        try {
            info = AdvertisingIdUtil.getAdvertisingInfo(AppContext.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed lookup and an empty id from the service both leave the fallback value stored.
        if (info != null && !TextUtils.isEmpty(info.advertisingId)) {
            InsightConfig.getInstance().setAdvertisingId(info.advertisingId);
        } else {
            InsightConfig.getInstance().setAdvertisingId("00000000");
        }

    }
}
