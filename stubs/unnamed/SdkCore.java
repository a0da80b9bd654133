package unnamed;

import android.content.Context;

/**
 * Stand-in for the core of the outside SDK that com.sdk.base.module.manager.SDKManager starts
 * (its package was lost): one instance per process that keeps the channel id and key it was
 * started with.
 */
public class SdkCore {
    private static SdkCore instance;

    public final Context context;
    public String channelId;
    public String appKey;

    private SdkCore(Context context) {
        this.context = context;
    }

    public static synchronized SdkCore getInstance(Context context) {
        if (instance == null) {
            instance = new SdkCore(context);
        }
        return instance;
    }

    public void init(String channelId, String appKey) {
        this.channelId = channelId;
        this.appKey = appKey;
    }
}
