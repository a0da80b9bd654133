package unnamed;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

/**
 * Requests a Tencent (GDT) feed ad of the given size for an ad slot. The GDT SDK is only a
 * stand-in in this build, so every request ends at once with "no ad" for the listener.
 */
public class TencentAdLoader {
    public static final int ERROR_NO_SDK = 5004;

    public void loadAd(Context context, String posId, NativeExpressAD.NativeExpressADListener listener,
                       int width, int height, String token, boolean preload) {
        if (listener != null) {
            listener.onNoAD(new AdError(ERROR_NO_SDK, "no ad"));
        }
    }

    public void load(Context context, String appId, NativeExpressAD.NativeExpressADListener listener,
                     int width, int height, String posId, boolean preload) {
        loadAd(context, posId, listener, width, height, null, preload);
    }
}
