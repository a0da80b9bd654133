/*
 * Answers login from the stored account and connectivity from NetworkUtil, and keeps one broadcast
 * receiver for connectivity changes. The receiver is registered lazily by the first register or
 * registerNetworkListener call. It is shared by the reconnect listeners and the single page
 * action. Each change runs the action and, if a connection is present, notifies every listener.
 * Shared static state is guarded by the class lock.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the user is logged in, and the connection state that login-bound screens wait for: the
 * current network type, listeners told when the network is back, and one page-level runnable run
 * on every connectivity change.
 */
public class LoginStateChecker {

    /** Told when the connection is back after a failure. */
    public interface LoginStateListener {
        void onNetworkReconnected();
    }

    /**
     * Guarded by the class lock. register skips a listener already present, so each is notified
     * once per change.
     */
    private static final List<LoginStateListener> listeners = new ArrayList<>();
    private static BroadcastReceiver receiver;
    /**
     * Kept so the receiver can be unregistered from the same context it was registered with.
     */
    private static Context receiverContext;
    private static Runnable networkChangeAction;

    public static boolean isLoggedIn() {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        return account != null && account.isLoggedIn();
    }

    /** True while the device has a connection. */
    public static boolean check() {
        return NetworkUtil.isNetworkConnected();
    }

    public static boolean isLogin() {
        return NetworkUtil.isNetworkConnected();
    }

    public static String getNetworkType() {
        return NetworkUtil.getNetworkType();
    }

    public static String getNetworkTypeName() {
        return NetworkUtil.getNetworkType();
    }

    public static String getNetType() {
        return NetworkUtil.getNetworkType();
    }

    public static String net() {
        return NetworkUtil.getNetworkType();
    }

    public static synchronized void register(LoginStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        HipuApplication app = HipuApplication.getInstance();
        if (app != null) {
            // Uses the application context so the receiver is tied to the application rather than
            // a screen. When the application instance is null, this call registers no receiver.
            listen(app.getApplicationContext());
        }
    }

    public static synchronized void unregister(LoginStateListener listener) {
        listeners.remove(listener);
    }

    /** Runs the action on every connectivity change until unregistered; one action at a time. */
    public static synchronized void registerNetworkListener(Context context, Runnable action) {
        // Replaces any earlier action, so only the latest caller's runnable runs.
        networkChangeAction = action;
        listen(context.getApplicationContext());
    }

    public static void runOnNetworkChange(Context context, Runnable action) {
        registerNetworkListener(context, action);
    }

    public static synchronized void unregisterNetworkListener() {
        networkChangeAction = null;
        // The receiver stays registered while reconnect listeners remain; unregister alone never
        // removes it.
        if (receiver != null && listeners.isEmpty()) {
            receiverContext.unregisterReceiver(receiver);
            receiver = null;
            receiverContext = null;
        }
    }

    public static void release() {
        unregisterNetworkListener();
    }

    private static void listen(Context context) {
        // Called only under the class lock, so at most one receiver is registered at a time.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onConnectivityChanged();
            }
        };
        receiverContext = context;
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void onConnectivityChanged() {
        Runnable action;
        // The action and a listener snapshot are read under the lock and then run outside it. This
        // way a listener that unregisters during its callback does not disturb the loop.
        List<LoginStateListener> reconnected = new ArrayList<>();
        synchronized (LoginStateChecker.class) {
            action = networkChangeAction;
            if (check()) {
                reconnected.addAll(listeners);
            }
        }
        if (action != null) {
            action.run();
        }
        for (LoginStateListener listener : reconnected) {
            listener.onNetworkReconnected();
        }
    }
}
