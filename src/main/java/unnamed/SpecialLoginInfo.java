package unnamed;

import android.os.Bundle;

/**
 * What the login screen passes to a device-account login (Xiaomi, OPPO): extra data for the
 * account SDK, empty by default.
 */
public class SpecialLoginInfo {
    public final Bundle extras = new Bundle();
}
