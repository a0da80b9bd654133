package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * Static holder for the account id and the listener for the request result.
 */
public class DeviceIdHelper {
    private static WeakReference<DeviceIdListener> listenerRef = null;
    private static String cachedId = null;

    public static void setListener(DeviceIdListener listener) {
        // Weak reference so the listener's owner can be collected; a collected listener just gets
        // no callback.
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * @return true if no usable account id is available and it has to be requested
     */
    public static boolean needsDeviceId() {
        boolean needsServiceRequest = true;

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Accounts tagged "HG_" always need a request, even with an account id. A null userInfo
        // also needs one.
        if (userInfo != null && (userInfo.username == null || !userInfo.username.startsWith("HG_"))) {
            String conversationId = userInfo.avatarUrl;
            if (!TextUtils.isEmpty(conversationId)) {
                needsServiceRequest = false;
                // cachedId is only set here, so fetchDeviceId should run after needsDeviceId.
                cachedId = conversationId;
            }
        }
        return needsServiceRequest;
    }

    /**
     * Notifies the listener set by {@link DeviceIdHelper#setListener(DeviceIdListener)} once the request responds.
     */
    public static void fetchDeviceId(final String deviceId) {
        final String conversationId = StorageUtil.readFromStorage(cachedId, 0);
        new ImageSaveRequest(deviceId, new ParsedResponse.ResponseListener<Void>() {
            @Override
            public void onResponse(Void response) {
                notifyListener(response);
            }

            public void notifyListener(Void response) {
                if (listenerRef != null && listenerRef.get() != null) {
                    // The listener receives conversationId, not the deviceId argument.
                    listenerRef.get().onDeviceIdReady(conversationId);
                }
            }
        }, null, conversationId);
    }

    public interface DeviceIdListener {
        void onDeviceIdReady(String deviceId);
    }

    /** The device's telephony id (IMEI), or zeros when there is none. */
    public static String getDeviceId(android.content.Context context) {
        return DeviceIdentity.getDeviceId2();
    }
}
