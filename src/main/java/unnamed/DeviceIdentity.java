/*
 * Derives and persists the identifiers the app uses for this install and device: a random guest
 * name, a numeric guest id, a push token built from the Wi-Fi MAC and the telephony device id, and
 * an MD5 device hash. Each value is computed lazily on first request. It is then kept in private
 * SharedPreferences or a static field, so later calls return the same value. MAC lookup goes
 * through getMacAddress, which picks a path by API level and falls back to the fixed
 * "10:10:10:10:10:10"; getPushToken detects that fallback to decide how to fill a missing device
 * id. isWithinValidDays separately keeps a first-launch timestamp and a randomly chosen day
 * window.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.wellatro.news.HipuApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class DeviceIdentity
{
    private static final String TAG = DeviceIdentity.class.getSimpleName();

    /**
     * Process-wide cache of the guest name; a value of 6 characters or fewer is treated as absent
     * and regenerated.
     */
    public static String cachedGuestName = null;

    public static String getGuestName()
    {
        // The same length check runs again after loading from disk, so a stored null or short
        // value falls through to generation; a fresh name is "HG_" plus a 36-character UUID, 39
        // characters in all.
        if (cachedGuestName != null && cachedGuestName.length() > 6)
        {
            return cachedGuestName;
        }
        cachedGuestName = loadGuestName();
        if (cachedGuestName != null && cachedGuestName.length() > 6)
        {
            return cachedGuestName;
        }

        try
        {
            cachedGuestName = "HG_" + UUID.randomUUID().toString();
        }
        catch (Exception e)
        {
            // Used only when UUID generation throws: the name becomes "HG_" plus the current
            // millis, a dash and a random number from 0 to 9999.
            Random random = new Random();
            Date currentTime = new Date();
            long now = currentTime.getTime();
            random.setSeed(now);
            int p = random.nextInt(10000);
            cachedGuestName = "HG_" + System.currentTimeMillis() + "-" + p;
        }
        LogUtils.d(TAG, "** guest name:" + cachedGuestName);
        // Persisting lets the same name come back after a restart, since loadGuestName reads this
        // key before anything is generated.
        saveGuestName(cachedGuestName);

        return cachedGuestName;
    }

    public static void saveGuestId(long value)
    {
        SharedPreferences prefs = HipuApplication.getInstance()
                .getSharedPreferences("guest_id", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("guest_id", value);
        editor.commit();
    }

    public static long getGuestId()
    {
        SharedPreferences prefs = HipuApplication.getInstance()
                .getSharedPreferences("guest_id", Context.MODE_PRIVATE);
        // Returns -1 when no id has been saved; checkGuestId also writes -1 when it clears the
        // guest.
        return prefs.getLong("guest_id", -1);
    }

    public static long getGuestIdLegacy()
    {
        SharedPreferences prefs = HipuApplication.getInstance()
                .getSharedPreferences("guest_id", Context.MODE_PRIVATE);
        // Reads the same key as an int; checkGuestId uses it only when getLong throws
        // ClassCastException, which happens when the stored value was written as an int.
        return prefs.getInt("guest_id", -1);
    }

    public static void clearGuest()
    {
        // Passing null to putString removes the key, so the next getGuestName finds nothing on
        // disk and generates a new name.
        saveGuestName(null);
        cachedGuestName = null;
    }

    public static void checkGuestId(long guestId)
    {
        long local_guetid = -1;
        try
        {
            local_guetid = getGuestId();
        }
        catch (ClassCastException e)
        {
            local_guetid = getGuestIdLegacy();
        }
        boolean localValid = false;
        // Keeps the local guest only when a positive local id differs from the given one;
        // otherwise it clears the name and stores -1. Example: local 5, given 7 keeps everything;
        // local 7, given 7 clears; local -1 (none saved) always clears.
        if (local_guetid != guestId)
        {
            if (local_guetid < 1)
                localValid = false;
            else
                localValid = true;
        }
        else
            localValid = false;

        if (!localValid)
        {
            clearGuest();
            saveGuestId(-1);
        }
    }

    private static String loadGuestName()
    {
        Context mContext = HipuApplication.getInstance();
        SharedPreferences prefs = mContext.getSharedPreferences("guest_name",
                Context.MODE_PRIVATE);
        return prefs.getString("guest_name", null);
    }

    private static void saveGuestName(String value)
    {
        Context mContext = HipuApplication.getInstance();
        SharedPreferences prefs = mContext.getSharedPreferences("guest_name",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("guest_name", value);
        editor.commit();
    }

    public static String getPushToken()
    {
        String pushToken = null;
        // The token is built once, then read back from the "push_token" key, which shares the
        // "guest_name" preference file with the guest name.
        pushToken = loadPushToken();
        if (TextUtils.isEmpty(pushToken))
        {
            String prefix = getMacAddress();
            // Stripping separators turns the fallback "10:10:10:10:10:10" into "101010101010", so
            // isWifiMac is true when no real MAC was found. The next line also uppercases, e.g.
            // "a4:5e:60:00:11:22" becomes "A45E60001122".
            boolean isWifiMac = prefix.replaceAll("[^0-9a-zA-Z]", "").equals(PUSHTOKEN_TEST_MAC);
            prefix = prefix.replaceAll("[^0-9a-zA-Z]", "").toUpperCase();

            Context context = HipuApplication.getInstance().getApplicationContext();
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String imei = telManager.getDeviceId();
            // Without a device id the suffix is eight zeros; it becomes the user id padded to
            // eight digits only when the MAC was also the fallback and a user with a positive id
            // is logged in, e.g. 1234 gives "00001234".
            if (TextUtils.isEmpty(imei))
            {
                imei = "00000000";

                if (isWifiMac)
                {
                    UserInfo userInfo = UserManager.getInstance().getCurrentUser();
                    if (userInfo != null && userInfo.userId > 0)
                    {
                        imei = (String.format("%08d", new Object[] { Long.valueOf(userInfo.userId) }));
                    }
                }
            }
            pushToken = prefix + imei;
            // The "MMPP" prefix is added before saving, so a token created in debug mode keeps it
            // on later reads.
            if (AppConstants.DEBUG_MODE)
            {
                pushToken = "MMPP" + pushToken;
            }
            LogUtils.v(TAG, "pushtoken: " + pushToken);
            savePushToken(pushToken);
        }

        return pushToken;
    }

    private static final String PUSHTOKEN_TEST_MAC = "101010101010";

    private static String loadPushToken()
    {
        Context mContext = HipuApplication.getInstance();
        SharedPreferences prefs = mContext.getSharedPreferences("guest_name",
                Context.MODE_PRIVATE);
        return prefs.getString("push_token", null);
    }

    static void savePushToken(String value)
    {
        Context mContext = HipuApplication.getInstance();
        SharedPreferences prefs = mContext.getSharedPreferences("guest_name",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("push_token", value);
        editor.commit();
    }

    public static String getMacAddress()
    {
        // Never returns empty: an empty result from either lookup path is replaced by the same
        // fallback that getPushToken recognises.
        String address = getMacAddressCompat(HipuApplication.getInstance());
        if (TextUtils.isEmpty(address))
            address = "10:10:10:10:10:10";
        return address;
    }

    public static String getDeviceId2()
    {
        Context context = HipuApplication.getInstance().getApplicationContext();
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String imei = telManager.getDeviceId();
        // An empty device id becomes fifteen zeros, so getDeviceHash always appends a non-empty
        // string.
        if (TextUtils.isEmpty(imei))
            imei = "000000000000000";
        return imei;
    }

    private static boolean shouldReleaseWifi(WifiManager manager)
    {
        return false;
    }
    
    private static void releaseWifi(WifiManager wifiManager)
    {
    }

    private static String getWifiMacAddress(WifiManager wifiManager)
    {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Returns null rather than an empty string when there is no connection info or no MAC in
        // it.
        if (info != null && !TextUtils.isEmpty(info.getMacAddress()))
        {
            return info.getMacAddress();
        }
        return null;
    }

    private static String getMacAddressCompat(Context context)
    {
        String macAddress = null;
        // From API 23 (M) the MAC is read from the wlan0 network interface; earlier versions ask
        // WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            macAddress = getMacFromInterface();
            LogUtils.v(TAG, "Mac = " + macAddress);
            if (TextUtils.isEmpty(macAddress))
            {
                macAddress = "10:10:10:10:10:10";
            }
        }
        else
        {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            macAddress = getWifiMacAddress(wifiManager);
            if (TextUtils.isEmpty(macAddress))
            {
                boolean needRelease = shouldReleaseWifi(wifiManager);

                final int repeatTime = 3;
                // After an empty first WifiManager read, up to three more reads follow, with a 100
                // ms sleep before the second and third; the loop stops on the first non-empty MAC
                // and may end with null.
                for (int i = 0; i < repeatTime; i++)
                {
                    if (i != 0)
                    {
                        try
                        {
                            Thread.sleep(100);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    macAddress = getWifiMacAddress(wifiManager);
                    if (!TextUtils.isEmpty(macAddress))
                    {
                        break;
                    }
                }

                if (needRelease)
                {
                    releaseWifi(wifiManager);
                }
            }
        }
        return macAddress;
    }

    public static String getMacFromInterface()
    {
        try
        {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all)
            {
                // Only the first interface named wlan0 (any case) is examined; no such interface,
                // a null hardware address or any exception yields "".
                if (!nif.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null)
                {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes)
                {
                    // %02X prints a negative byte as its unsigned value, so each byte is exactly
                    // two hex digits, e.g. -96 gives "A0"; the trailing colon is removed after the
                    // loop.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0)
                {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        }
        catch (Exception ex)
        {
        }
        return "";
    }

    public static boolean isWithinValidDays()
    {
        boolean ok = true;
        int toleranceInterval = PrefsStore.getInt("log_invalid_day");
        // The day window is drawn from 1 to 20 and kept only if divisible by 3, giving 3, 6, ...,
        // 18 or else 0. A stored 0 is below 1, so a later call draws again.
        if (toleranceInterval < 1)
        {
            final long now = System.currentTimeMillis();
            Random random = new Random(now);
            toleranceInterval = random.nextInt(20) + 1;
            if (toleranceInterval % 3 != 0)
            {
                toleranceInterval = 0;
            }
            PrefsStore.putInt("log_invalid_day", toleranceInterval);
        }
        final long first_init = PrefsStore.getLong("app_first_init");
        // The first call records the launch time and returns true; later calls return true while
        // whole days since then are fewer than the window. Example: window 6 with 5.9 days elapsed
        // gives day 5 and true; a window of 0 gives false.
        if (first_init < 1)
        {
            final long now = System.currentTimeMillis();
            PrefsStore.putLong("app_first_init", now);
        }
        else
        {
            final long now = System.currentTimeMillis();
            long currentDay = (now - first_init) / (DateUtils.DAY_IN_MILLIS);
            LogUtils.v("***", "current day:" + currentDay);
            ok = currentDay < toleranceInterval;
        }
        return ok;
    }

    public static String cachedAndroidId = null;

    public static String getDeviceHash()
    {
        // Computed once per process; cachedAndroidId holds the MD5 result, not the raw Android id.
        if (cachedAndroidId != null)
        {
            return cachedAndroidId;
        }

        String androidId = null;
        try
        {
            androidId = Settings.Secure.getString(HipuApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        catch (Throwable e)
        {
            androidId = null;
        }
        String imei = DeviceIdentity.getDeviceId2();
        // A null Android id concatenates as the text "null"; the hash covers Android id, device
        // id, Build.SERIAL and Build.BRAND in that order, so changing any of them or the order
        // changes the value.
        cachedAndroidId = HashUtils.md5Hex(androidId + imei + Build.SERIAL + Build.BRAND);

        return cachedAndroidId;
    }


    /** Reads (and on first use makes and saves) the push token, so later calls find it ready. */
    public static void loadDeviceId()
    {
        getPushToken();
    }
}
