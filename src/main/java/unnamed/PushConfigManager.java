/*
 * Chooses the push channel name from Build.BRAND, compared without regard to case, through one
 * shared instance; the three other getters return the same value.
 */
package unnamed;

import android.os.Build;

/**
 * Picks the vendor push channel of this device by its brand: "xiaomiPush", "huaweiPush",
 * "honorPush", "oppoPush", "vivoPush", or "getuiPush" for any other brand.
 */
public class PushConfigManager {
    private static final PushConfigManager INSTANCE = new PushConfigManager();

    public static PushConfigManager getInstance() {
        return INSTANCE;
    }

    public String getPushChannel() {
        String brand = Build.BRAND;
        if ("xiaomi".equalsIgnoreCase(brand) || "redmi".equalsIgnoreCase(brand)) {
            // Xiaomi and Redmi devices use Xiaomi push only when AppConfig.miPushEnabled is set,
            // and Getui otherwise.
            return AppConfig.miPushEnabled ? "xiaomiPush" : "getuiPush";
        } else if ("huawei".equalsIgnoreCase(brand)) {
            return "huaweiPush";
        } else if ("honor".equalsIgnoreCase(brand)) {
            return "honorPush";
        } else if ("oppo".equalsIgnoreCase(brand)) {
            return "oppoPush";
        } else if ("vivo".equalsIgnoreCase(brand)) {
            return "vivoPush";
        }
        // Any other brand, including a null brand, falls back to Getui.
        return "getuiPush";
    }

    public String getChannel() {
        return getPushChannel();
    }

    public String getPushProvider() {
        return getPushChannel();
    }

    public String getCurrentPushType() {
        return getPushChannel();
    }
}
