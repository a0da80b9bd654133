/*
 * Collects device, display, telephony and network facts into static fields, then turns them into a
 * cached request query string. init runs the loaders in order: build fields, then display and
 * SIM/identity fields, then app name and version, a system channel property and the current
 * network code, and last the URL, which reads what the earlier steps stored. Display size is
 * normalized so that screenWidth is the short side and screenHeight the long side. Diagonal
 * inches, screen type and an LCD bucket are derived from those sides. Network helpers return raw
 * access-point codes; getNetAndApnType packs them with the telephony type and class, and
 * parserNetType folds the packed value back into the NET_* constants.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.ApkInstallUtils;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Every member is static and no instance is created, so all callers share one set of fields.
 */
public class DeviceInfor {

    //   ---------  Build info
    public static String mModelNumber;
    public static int    mSDKVersion;
    public static String mAndroidVersion;
    public static String mBrand;
    public static String displayVersion;
    public static ScreenType mScreenType;
    public static String romId = "";

    /**
     * Set to "2" before the SIM is read. A ready SIM whose operator code is in none of the known
     * lists stores the raw operator string instead of a digit.
     */
    public static String simType; // "0".-移动 "1".-联通 "2".-无 "3".-电信
    public static String androidId;
    public static String imei;
    public static String simSerialNumber;

    public static final int SIM_MOBILE = 0;
    public static final int SIM_UNICOM = 1;
    public static final int SIM_INVALID = 2;
    public static final int SIM_TELECOM = 3;

    /* 网络类型 : -1(网络错误),0(无网络连接),2(2G),3(3G),1(wifi),4(4G)
     * wifi : 1
     * 2g/3g/4G : 根据网络类型来区分
     * 其他未知网络为 -1
     */
    public static final int NET_ERROR = 99;    //异常，调取系统API发生异常的情况
    /**
     * parserNetType maps onto these NET_* values, but getNetTypeImmediately and getNetType return
     * access-point codes instead (3 for wifi, 1 as the default), so a 1 from them is not NET_WIFI.
     */
    public static final int NET_NONE = 0;        //无网络连接
    public static final int NET_UNKNOW = -1;    //未知网络 : 发生异常情况下默认值
    public static final int NET_2G = 2;        //2G
    public static final int NET_3G = 3;        //3G （移动联通3g）
    public static final int NET_WIFI = 1;        //wifi
    public static final int NET_4G = 4;        //4G
    public static final int NET_TYPE_BASE = 100;


    public static int appVersionCode;
    public static String apkPackageName;


    /**
     * Holds whatever setNetType last stored. init fills it with an access-point code from
     * getNetTypeImmediately, not with a NET_* value.
     */
    public static int lastNetType = -1;

    //   ---------  Display Info
    public static int screenWidth;
    /**
     * After initDisplayMetrics, screenWidth is the shorter and screenHeight the longer pixel side,
     * whatever the orientation. A value of 0 means not yet measured, which DisplayWidth,
     * DisplayHeight and init test for.
     */
    public static int screenHeight;
    //根据当前的宽高获取的手机尺寸
    public static int screenInch;
    /**
     * screenInches is the diagonal computed from the pixel sides and densityDpiY; screenInch is
     * that value rounded to the nearest whole inch.
     */
    public static float screenInches;

    public static float densityDpiY; //Dpi(Dots Per inch) -- 每英寸的像素点数


    public enum ScreenType {
        PHONE, PAD, TV;

        /**
         * Whole inches 1–6 give PHONE and 7–14 give PAD. Everything else gives TV, including 0 or
         * negative values, so calling this before initDisplayMetrics (screenInch 0) yields TV.
         */
        public static ScreenType fromInch(int inch) {
            if (inch > 0 && inch <= 6) {
                return PHONE;
            } else if (inch > 6 && inch < 15) {
                return PAD;
            } else {
                return TV;
            }
        }
    }

    /**
     * Size buckets returned by getScreenInch.
     */
    public enum ScreenInch {
        THREE, FOUR, FIVE, SIX, SEVEN, TEN
    }

    public static boolean initialized;
    /**
     * Query string built by setURL and reused by getOrBuildUrl while it is non-empty; setting it
     * back to empty forces a rebuild.
     */
    public static String url;
    /**
     * Resolution bucket that getLCDType computes once and never changes after it is non-null.
     */
    public static String lcdType;


    /**
     * Outside multi-window mode, measures the bar as the real display size minus the app's display
     * size along the long axis. For example, portrait with real height 2160 and app height 2028
     * gives 132. If getRealMetrics cannot be found or invoked, the error is logged and 0 is
     * returned.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (APP.isInMultiWindowMode)
            return getNavigationBarHeightNew(activity);

        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        int cHeight = display.getHeight();
        int cWidth = display.getWidth();

        int result = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method m = c.getMethod("getRealMetrics", DisplayMetrics.class);
            m.invoke(display, metrics);


            // Portrait when the app height exceeds its width; the difference is then taken on the
            // heights, otherwise on the widths.
            if (cHeight > cWidth) { //portret
                result = metrics.heightPixels - cHeight;
            } else { //Landscape
                result = metrics.widthPixels - cWidth;
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }


    /**
     * 通过系统资源获取虚拟导航栏高度
     *
     * @param activity
     * @return
     */
    public static int getNavigationBarHeightNew(Activity activity) {
        // Reads the framework's navigation_bar_height or navigation_bar_width dimension by name.
        // This is the configured size, so it does not tell whether a bar is actually shown.
        Display display = activity.getWindowManager().getDefaultDisplay();
        if (display.getHeight() > display.getWidth())  //portret
        {
            return activity.getResources().getDimensionPixelSize(activity.getResources()
                    .getIdentifier("navigation_bar_height", "dimen", "android"));
        } else  //Landscape
        {
            return activity.getResources().getDimensionPixelSize(activity.getResources()
                    .getIdentifier("navigation_bar_width", "dimen", "android"));
        }
    }


    /**
     * Measures lazily on first use and returns the short side, not the width in the current
     * orientation.
     */
    public static int DisplayWidth() {
        if (screenWidth == 0) {
            initDisplayMetrics();
        }
        return screenWidth;
    }

    /**
     * Returns the long side, measuring first if it is still 0.
     */
    public static int DisplayHeight() {
        if (screenHeight == 0) {
            initDisplayMetrics();
        }
        return screenHeight;
    }

    /**
     * Unlike DisplayWidth(), reads the width in the current orientation from the window's default
     * display on every call and leaves the cached fields alone.
     */
    public static int DisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Current-orientation height, read fresh each call without caching.
     */
    public static int DisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static void initDisplayMetrics() {
        DisplayMetrics dm = IreaderApplication.getInstance().getResources().getDisplayMetrics();

        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // Normalizes so that width is the short side: a 1920x1080 landscape reading becomes
        // screenWidth 1080 and screenHeight 1920.
        screenWidth = w >= h ? h : w;
        screenHeight = w <= h ? h : w;

        float dpi = dm.ydpi;
        //ydpi < density 的80% 或 >120%时，更不可信直接用getDisplayMetrics
        if ((dpi > (dm.densityDpi * 4 / 5)) && (dpi < (dm.densityDpi * 6 / 5))) {
            densityDpiY = dpi;
        } else {
            densityDpiY = (float) dm.densityDpi;
        }

        // Diagonal pixels divided by dpi: 1080x1920 at 440 dpi gives sqrt(1080²+1920²) ≈ 2202.9,
        // and 2202.9 / 440 ≈ 5.01 inches, so screenInch is 5 and the type is PHONE.
        screenInches = (float) (Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2)) / densityDpiY);
        screenInch = Math.round(screenInches);//四舍五入

        LOG.E("LOG", "initDisplayMetrics ScreenInch:" + screenInch + "," + screenInches + " mScreenWidth:" + screenWidth + " mScreenHeight:" + screenHeight);
        mScreenType = ScreenType.fromInch(screenInch);
        // getLCDType computes only once, so this call keeps whatever bucket was set first.
        lcdType = getLCDType();
    }

    /**
     * A null context leaves every field unchanged. Otherwise this fills appName and the display
     * fields, then the SIM type, the android id and the device and SIM identifiers. If the
     * telephony service is missing or throws, it returns after the display step with simType left
     * at "2".
     */
    public static void loadDeviceInfo(Context context) {
        if (context == null) {
            return;
        }
        appName = getAPPName(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();

        }
        // Recomputes screenWidth and screenHeight from the application's metrics as the short and
        // long sides, replacing the values just read from the window.
        initDisplayMetrics();
        TelephonyManager mTelephonyManager;
        simType = "2";
        try {
            mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) {
                return;
            }
        } catch (Exception ex) {
            return;
        }
        // Only a SIM in READY state is inspected; otherwise simType stays "2". Known operator
        // codes map to "0", "1" or "3", matching SIM_MOBILE, SIM_UNICOM and SIM_TELECOM. Other
        // non-empty codes are stored as they are, and an empty code leaves "2".
        if (mTelephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String operator = mTelephonyManager.getSimOperator();
            if (operator.length() > 0) {
                if (operator.equals("46002") || operator.equals("46000") || operator.equals("46007")) {
                    //中国移动
                    simType = "0";
                } else if (operator.equals("46001")) {
                    simType = "1";//中国联通
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    simType = "3";//中国电信
                } else {
                    simType = operator;
                }
            }
        }

        try {
            // Failures while reading the android id are swallowed, leaving the previous value in
            // place.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable th) {
        }

        imei = mTelephonyManager
                .getDeviceId();
        try {
            // An empty first id falls back to slot index 1, and errors from that call are ignored.
            if (TextUtils.isEmpty(imei)) { //双卡处理，尝试第二张卡
                imei = mTelephonyManager.getDeviceId(1);
            }
        } catch (Throwable th) {
        }
        simSerialNumber = mTelephonyManager.getSimSerialNumber();
        //去除首尾空格
        imei = imei != null ? imei.trim() : imei;
        simSerialNumber = simSerialNumber != null ? simSerialNumber.trim() : simSerialNumber;

    }

    /**
     * 获取或式构造一个url地址.
     *
     * @return
     */
    public static synchronized String getURL(Context context) {
        // Callers that enter here are serialized; getOrBuildUrl called directly takes no lock.
        return getOrBuildUrl(context);
    }

    /**
     * Builds only while url is null or empty. Afterwards, values that change, such as the network
     * type, stay as they were when the string was built.
     */
    public static String getOrBuildUrl(Context context) {
        if (TextUtils.isEmpty(url)) {
            setURL(context);
        }
        return url;
    }

    /**
     * A null context yields 0 instead of a density.
     */
    public final static float displayDensity(Context c) {
        if (c == null) {
            return 0;
        } else {
            return c.getResources().getDisplayMetrics().density;
        }
    }

    public static String appName;

    /**
     * Cached after the first call. The name is "ireader_" followed by the channel that
     * ApkInstallUtils reports for this package.
     */
    public static String getAPPName(Context context) {
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        String channel = ApkInstallUtils.getChannel(context, context.getPackageName());
        appName = "ireader_" + channel;
        return appName;
    }

    /**
     * Only a positive code is cached, so a lookup that yields 0 or less is repeated on the next
     * call.
     */
    public static int getAppVersionCode(Context context) {
        if (appVersionCode > 0) {
            return appVersionCode;
        }
        appVersionCode = ApkInstallUtils.getVersionCode(context, ApkInstallUtils.getPackageName(context));

        return appVersionCode;
    }

    /**
     * 获取Apk包名
     *
     * @return
     */
    public static String getApkPackageName() {
        // Set by init from the context's package name, with null or empty replaced by ""; it is
        // null before init.
        return apkPackageName;
    }

    /**
     * 返回Y方向每英寸像素点数
     */
    public static float getDensityDpiY() {
        return densityDpiY;
    }

    /**
     * 获取IMEI
     *
     * @return
     */
    public static String getIMEI() {
        // Reads the cached imei without loading it, so before loadDeviceInfo or getOriginIMEI has
        // run it passes null to IdEncoder.encode.
        return IdEncoder.encode(imei);
    }

    /**
     * Computed once; later calls return the cached string even if the screen fields change. The
     * thresholds work on pixel count: 720x1280 = 921600 is within 1280*800 = 1024000 and gives
     * "16", while 1080x1920 = 2073600 exceeds it and gives "19".
     */
    public static String getLCDType() {
        if (lcdType == null) {
            // Measures only when a side is still 0, using the same short/long normalization as
            // initDisplayMetrics.
            if (screenWidth == 0 || screenHeight == 0) {
                DisplayMetrics dm = IreaderApplication.getInstance().getResources().getDisplayMetrics();
                int w = dm.widthPixels;
                int h = dm.heightPixels;
                screenWidth = w >= h ? h : w;
                screenHeight = w > h ? w : h;
            }
            int resolution = screenWidth * screenHeight;
            if (resolution <= 640 * 480) {
                lcdType = "10";
            } else if (resolution <= 960 * 540) {
                lcdType = "12";
            } else if (resolution <= 1280 * 800) {
                lcdType = "16";
            } else {
                lcdType = "19";
            }
        }
        return lcdType;
    }


    /**
     * 检测网络接入点
     *
     * @return 接入点类型, 未知返回-1
     */
    public static int getNetType(Context context) {
        // Returns the raw access-point code from getNetTypeImmediately (3 for wifi), not a NET_*
        // constant; a null context gives -1.
        if (context == null) {
            return NET_UNKNOW;
        }
        return getNetTypeImmediately(context);
    }

    /**
     * Decodes the packed value from getNetAndApnType. The lowest two digits are the access-point
     * code, the next two the telephony network type, and the digits above those the class. For
     * type 13, class 3 and access point 1 the input is 31301, which gives netApnType 1, netClass
     * 13, radioClass 3 and so NET_4G.
     */
    public static int parserNetType() {
        int netResult = getNetAndApnType(APP.getAppContext());

        int netApnType = netResult % 100;    //接入点类型 3 wifi
        int netClass = (netResult / 100) % 100;
        int radioClass = (netResult / 10000) % 100;

        //NetworkInfo最常见大类
        if (netApnType == 99)
            return NET_UNKNOW;
        // Code 99, checked just above, comes from an exception in getNetAndApnType or from no
        // network in getNetTypeSafe, and yields NET_UNKNOW. Wifi takes precedence over any radio
        // information.
        if (netApnType == 3)    //wifi
            return NET_WIFI;

        // A class of 1, 2 or 3 decides the generation before the raw type is looked at.
        if (radioClass == 3) //RadioAccessFamily 4G
            return NET_4G;

        if (radioClass == 2) //RadioAccessFamily 3G
            return NET_3G;

        if (radioClass == 1) //RadioAccessFamily 2G
            return NET_2G;

        // Without such a class, the raw network type decides; types not listed fall through to the
        // access-point switch.
        switch (netClass) {
            case TelephonyManager.NETWORK_TYPE_EDGE:  //2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case 11: // iden
            case 7: //1xRTT
                return NET_2G;

            case TelephonyManager.NETWORK_TYPE_HSDPA:  //3G
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: //EvdoRev.A
            case TelephonyManager.NETWORK_TYPE_HSPA: //HSxPA
            case 9://HSUPA
            case 12://EVDO_B
            case 14://eHRPD
            case 15://HSPAP
                return NET_3G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NET_4G;
            default:
                break;
        }
        //接入点类型
        switch (netApnType) {
            // Access-point codes from getNetTypeImmediately. Code 3 is handled above and 11 is not
            // listed, so 11 reaches the final fallback.
            case 0:
            case 1:
            case 2:
                return NET_2G;
            case 4:
            case 5: //net_5
                return NET_3G;

            case 8:
            case 9:
            case 10://net_10
                return NET_2G;
        }

        // A class outside 1–3 together with an unlisted non-zero type is reported as NET_3G;
        // anything else left over is NET_UNKNOW.
        if (radioClass != 0 && netClass != 0) //其他非未知的网络默认为3G
            return NET_3G;

        return NET_UNKNOW;
    }


    /**
     * 返回 网络制式*100+接入点类型, 异常返回NET_ERROR
     *
     * @param context
     * @return
     */
    public static int getNetAndApnType(Context context) {
        // Multiplies the result of getNetworkClassAndType (type + class*100) by 100 and adds the
        // access-point code. For example, 313*100 + 3 = 31303 for wifi while the radio reports
        // type 13 and class 3. Any throwable returns 99, which parserNetType reads as access-point
        // code 99.
        try {
            //网络制式
            int networkType = getNetworkClassAndType(context) * 100;
            //接入点
            int netApnType = getNetTypeSafe(context);

            return networkType + netApnType;
        } catch (Throwable th) {
            //异常则返回NET_ERROR errorType
            return NET_ERROR;
        }

    }

    /**
     * 获得网络接入方式(接入点), 3 wifi
     *
     * @param context Context
     * @return
     */
    public static int getNetTypeSafe(Context context) {
        // Turns -1 into 99 so that adding it keeps the type digits intact: 31300 + 99 = 31399,
        // whereas -1 would give 31299 and decode the network type as 12.
        if (context == null) {
            return NET_ERROR;
        }
        int netType = getNetTypeImmediately(context);
        if (netType == -1)
            netType = NET_ERROR;
        return netType;
    }

    /**
     * 上次网络类型
     */
    public static int getLastNetType(Context context) {
        // Returns the stored code without querying anything; the context only guards against null.
        if (context == null) {
            return NET_UNKNOW;
        }
        return lastNetType;
    }

    public static void setNetType(int type) {
        lastNetType = type;
    }

    /**
     * 获取IMEI, 为空时返回ANDROID_ID
     *
     * @return
     */
    public static String getDeviceId() {
        // Falls back to androidId only when imei is null; an empty but non-null imei is returned
        // as it is.
        return imei != null ? imei : androidId;
    }

    /**
     * 获取原始IMEI
     *
     * @return
     */
    public static String getOriginIMEI() {
        // Reloads from the telephony service only while imei is null or empty, and stores the
        // result back. Unlike in loadDeviceInfo, the value is not trimmed here.
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager mTelephonyManager = (TelephonyManager) IreaderApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
                imei = mTelephonyManager
                        .getDeviceId();
                try {
                    if (TextUtils.isEmpty(imei)) { //双卡处理
                        imei = mTelephonyManager.getDeviceId(1);
                    }
                } catch (Throwable th) {
                }
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
            }
        }

        return imei;
    }

    public static String getRomId() {
        // Stays empty until loadChannel reads a value.
        return romId;
    }

    /**
     * 获取sim卡的类型 0:移动,1联通，2无
     *
     * @return
     */
    public static String getSimType() {
        return simType;
    }

    /**
     * Reads the system property through SystemProperties.get via reflection. Any failure,
     * including the class or method not being found, leaves romId empty.
     */
    public static void loadChannel() {
        try {
            Class<?> sysPropCls = Class.forName("android.os.SystemProperties");
            Method getMth = sysPropCls.getDeclaredMethod("get", String.class);

            romId = (String) getMth.invoke(sysPropCls, "ro.ireader.channel");
        } catch (Exception e) {
            romId = "";
        }
    }

    /**
     * Copies the Build fields and cuts the display string to its first 32 characters.
     */
    public static void loadBuildInfo() {
        mBrand = Build.BRAND;
        mModelNumber = Build.MODEL;
        mAndroidVersion = Build.VERSION.RELEASE;
        displayVersion = Build.DISPLAY;
        if(displayVersion!=null&&displayVersion.length() > 32){
            displayVersion = displayVersion.substring(0,32);
        }

        mSDKVersion = Build.VERSION.SDK_INT;

    }

    public static int getNetTypeImmediately(Context context) {
        // Passing null makes the overload query the currently active network.
        return getNetTypeImmediately(context, null);
    }

    /**
     * 获取接入点类型 : 3 wifi, 其他为移动网络接入点
     *
     * @param info
     * @return
     */
    public static int getNetTypeImmediately(Context context, NetworkInfo info) {
        // Returns access-point codes: 3 for connected wifi, a small code for a known mobile APN
        // name, 1 for any other connected network, and -1 when nothing is connected. A supplied
        // info is used instead of querying the active network.
        if (context == null) {
            return NET_UNKNOW;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = info;
        if (netInfo == null) {
            try {
                netInfo = connectivity.getActiveNetworkInfo();
            } catch (Throwable th) {
                LOG.E("log", th.getMessage());
                // If the active network cannot be read, 1 is returned instead of an error code.
                return 1;
            }
        }

        if (netInfo == null) {
            return NET_UNKNOW;
        }

        if (netInfo.getState() == NetworkInfo.State.CONNECTED) {

            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 3;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) { //Type找不到对应项时 返回默认值

                // The extra info is lowercased before matching, so names match regardless of case.
                // Empty extra info, or a name that is not listed, gives 1.
                String info1 = netInfo.getExtraInfo();
                if (TextUtils.isEmpty(info1)) {
                    return 1;
                }
                info1 = info1.toLowerCase();
                if (info1.equals("cmwap")) {
                    return 0;
                } else if (info1.equals("cmnet")) {
                    return 1;
                } else if (info1.equals("3gwap")) {
                    return 4;
                } else if (info1.equals("3gnet")) {
                    return 5;
                } else if (info1.equals("uniwap")) {
                    return 2;
                } else if (info1.equals("uninet")) {
                    return 8;
                } else if (info1.equals("ctwap")) {
                    return 9;
                } else if (info1.equals("ctnet") || info1.equals("#777")) {
                    return 10;
                } else if (info1.equals("ctlte")) {
                    return 11;
                }
            }

            return 1;
        }

        // When the active network is not connected, the other networks are scanned. Only a
        // connected mobile entry produces a code, using the same mapping except that the last name
        // is absent and unmatched names give 1.
        NetworkInfo[] netInfos = connectivity.getAllNetworkInfo();
        if (netInfos == null) {
            return NET_UNKNOW;
        }
        for (int i = 0, length = netInfos.length; i < length; i++) {
            if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                if (netInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    String info1 = netInfo.getExtraInfo();
                    if (TextUtils.isEmpty(info1)) {
                        return 1;
                    }
                    info1 = info1.toLowerCase();
                    if (info1.equals("cmwap")) {
                        return 0;
                    } else if (info1.equals("cmnet")) {
                        return 1;
                    } else if (info1.equals("3gwap")) {
                        return 4;
                    } else if (info1.equals("3gnet")) {
                        return 5;
                    } else if (info1.equals("uniwap")) {
                        return 2;
                    } else if (info1.equals("uninet")) {
                        return 8;
                    } else if (info1.equals("ctwap")) {
                        return 9;
                    } else if (info1.equals("ctnet") || info1.equals("#777")) {
                        return 10;
                    } else {
                        return 1;
                    }

                }
            }
        }
        return NET_UNKNOW; // 无网络
    }

    /**
     * 获得 网络制式类型
     *
     * @param context Context
     * @return 网络代际*100 + 网络制式, 未知返回0
     */
    public static int getNetworkClassAndType(Context context) {
        // Returns the telephony network type plus 100 times its class, so type 13 with class 3
        // gives 313. The class comes from getNetworkClass found by reflection; if that fails the
        // class stays 0 and only the type is returned. An unknown type or a missing service gives
        // 0.
        if (context == null) return 0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return 0;
        int networkType = telephonyManager.getNetworkType();

        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
            return 0;

        Class<?> cls = telephonyManager.getClass();
        int networkClass = 0;
        try {
            Method getNetworkClass = cls.getDeclaredMethod("getNetworkClass", Integer.TYPE);
            networkClass = (Integer) getNetworkClass.invoke(telephonyManager, networkType);
        } catch (Exception e) {
        }

        return networkType + networkClass * 100;
    }

    /**
     * Returns the first non-loopback address whose text contains no colon, which rules out IPv6
     * text forms. Returns null if none is found or enumeration fails.
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            // 列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {// 是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();// 得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // ip is reset to null on rejection so the outer loop can tell whether this
                    // interface produced a match.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }

                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            LOG.E("log", e.getMessage());
        }
        return ip;
    }

    /**
     * 获取设备MAC
     */
    public static String getLocalMacAddress() {
        // Looks up the interface that owns getLocalInetAddress and formats its hardware address.
        // Any failure is swallowed and the value last saved under "wlan_mac_address" is returned,
        // or "" if none was saved.
        String macAddress = "";
        try {
            NetworkInterface NIF = NetworkInterface.getByInetAddress(getLocalInetAddress());
            byte[] mac = NIF.getHardwareAddress();

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                String str = Integer.toHexString(mac[i] & 0xFF);    // & 0xFF 避免负数
                // 0 + str is string concatenation that pads a single hex digit: byte 10 gives "a"
                // and then "0a", while byte -1 masks to 255 and gives "ff". The joined result is
                // uppercased afterwards.
                buf.append(str.length() == 1 ? 0 + str : str);        //单位数补0
            }
            macAddress = buf.toString().toUpperCase();    //统一转为大写
            if (!TextUtils.isEmpty(macAddress)) {
                // Each successful read overwrites the stored copy that serves as the fallback.
                SPHelper.getInstance().setString("wlan_mac_address", macAddress);
            }
        } catch (Throwable ex) {
        }
        return TextUtils.isEmpty(macAddress) ? SPHelper.getInstance().getString("wlan_mac_address", "")
                : macAddress;
    }


    //数字字符偏移为字母
    public static String shiftDigits(String digits) {
        // Adds 17 to each ASCII digit, turning '0'–'9' into 'A'–'J', so "1203" becomes "BCAD".
        // Other characters pass through unchanged, and null gives "", which leaves the p6
        // parameter empty.
        if (digits == null) {
            return "";
        }
        int len = digits.length();
        StringBuilder buf = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            int d = (int) digits.charAt(i);
            if (d >= '0' && d <= '9') {
                int midval = (d + 17);
                d = (char) midval;
            }
            buf.append((char) d);
        }
        return buf.toString();
    }

    /**
     * Builds the query string from fields filled earlier in init, so loadBuildInfo, loadDeviceInfo
     * and loadChannel must run first; otherwise a null field appears as "null". The model and
     * Android version are URL-encoded, and the other values are appended raw. The p21 value is the
     * packed network number from getNetAndApnType at build time.
     */
    public static void setURL(Context c) {
        StringBuilder sb = new StringBuilder();

        sb.append("pc=10");
        sb.append("&p2=" + Device.CHANNEL_ID);
        sb.append("&p3=" + Device.APP_UPDATE_VERSION);
        sb.append("&p4=" + Device.VERSION_ID);
        sb.append("&p5=" + (TextUtils.isEmpty(lcdType) ? getLCDType() : lcdType));
        sb.append("&p6=" + shiftDigits(simSerialNumber));//sim
        sb.append("&p7=" + IdEncoder.encode(imei));//IMEI
        sb.append("&p9=" + simType);
        sb.append("&p12=" + romId);
        sb.append("&p16=" + urlEncode(mModelNumber));
        sb.append("&p21=" + getNetAndApnType(c));
        sb.append("&p22=" + urlEncode(mAndroidVersion));
        sb.append("&p25=" + getAppVersionCode(c));
        sb.append("&p26=" + mSDKVersion);

        url = sb.toString();
    }

    /**
     * Returns the input unchanged when encoding fails. A null input returns null, which the
     * concatenation in setURL turns into "null".
     */
    public static String urlEncode(String param) {
        String ret = param;
        try {
            ret = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {

        } catch (NullPointerException nullPointerException) {

        }
        return ret;
    }

    /**
     * 当前需要使用沉浸式
     * 当Android版本大于等于4.4的时候需要增加沉浸式
     *
     * @return
     */
    public static boolean isCanImmersive(Context context) {
        // Below KitKat the result is always false. A null display or a reflection failure gives
        // true, and landscape gives false. In portrait the result is false only when the real
        // height equals the app height and no navigation bar was detected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int cHeight = 0;
            int cWidth = 0;
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            //调用反射方法得到更准确的屏幕信息
            if (d == null) {
                return true;
            }
            cHeight = d.getHeight();
            cWidth = d.getWidth();

            int screenHeight;
            // 开始反射得到getRealSize()
            Method method;
            try {
                method = Display.class.getMethod("getRealSize", Point.class);
                Point realSize = new Point();
                method.setAccessible(true);
                method.invoke(d, realSize);

                screenHeight = realSize.y;

                // The orientation check runs only after getRealSize succeeds, so a reflection
                // failure returns true even in landscape.
                if (cHeight <= cWidth) // landscape mode
                    return false;
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
                return true;
            }

            boolean hasNavigationBar = false;
            try {
                // A positive detection is stored in SPHelperTemp and reused. A negative result is
                // never stored, so detection through the current activity's decor view repeats
                // until a bar is found. An exception leaves the flag false.
                hasNavigationBar = SPHelperTemp.getInstance().getBoolean("HAS_NAVIGATIONBAR", false);
                if (!hasNavigationBar) {
                    hasNavigationBar = APP.getCurrActivity().getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground) != null;

                    if (hasNavigationBar) {
                        SPHelperTemp.getInstance().setBoolean("HAS_NAVIGATIONBAR", true);
                    }
                }
            } catch (Exception ex) {
                LOG.E("log", ex.getMessage());
            }
            //屏幕高度 = 显示高度 且没有虚拟导航栏时不需要沉浸式，其他都需要
            return !(screenHeight == cHeight && !hasNavigationBar);
        }
        return false;
    }

    /**
     * Compares the real display size with the app's display size: in portrait a height difference
     * means a bar, and in landscape any difference in either side does. A null display gives
     * false, and a reflection failure gives true.
     */
    public static boolean hasNavigationBar(Context context) {
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        if (d == null) {
            return false;
        }
        int cHeight = d.getHeight();
        int cWidth = d.getWidth();

        boolean hasNavigationBar;
        // 开始反射得到getRealSize()
        Method method;
        try {
            method = Display.class.getMethod("getRealSize", Point.class);
            Point realSize = new Point();
            method.setAccessible(true);
            method.invoke(d, realSize);

            int screenHeight = realSize.y;
            int screenWidth = realSize.x;

            if (cHeight > cWidth)  //portret
                hasNavigationBar = (screenHeight != cHeight);
            else // landscape mode
                hasNavigationBar = !(screenHeight == cHeight && screenWidth == cWidth);

            return hasNavigationBar;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return true;
    }


    /**
     * Skips only when already initialized and both sides are non-zero, so a run that left the
     * display unmeasured is repeated. Order matters: the URL built at the end reads the build,
     * device, channel and version fields filled before it.
     */
    public static synchronized void init(Context context) {
        try {
            if (initialized && screenWidth != 0 && screenHeight != 0) {
                return;
            }
            apkPackageName = context.getPackageName();
            if (TextUtils.isEmpty(apkPackageName)) {
                apkPackageName = "";
            }
            loadBuildInfo();
            loadDeviceInfo(context);
            getAPPName(context);
            getAppVersionCode(context);
            loadChannel();
            setNetType(getNetTypeImmediately(context));

            getOrBuildUrl(context);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        // initialized is set even when a step threw. In that case url may still be empty, and
        // getURL builds it later on demand.
        initialized = true;
    }


    /**
     * Loads build.prop from the system root directory and reports whether the property key is
     * defined at all. An unreadable file or any other error gives false.
     */
    public static boolean isEMUI() {
        try {
            final Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment
                    .getRootDirectory(), "build.prop")));
            return properties.getProperty("ro.build.hw_emui_api_level", null) != null;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * 是否平板设备
     *
     * @return
     */
    public static boolean isTabletDevice() {
        // Verify that the device is a tablet
        return (APP.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 当前内存是否是低内存模式
     *
     * @return
     */

    public static boolean isLowMemory(Context mContext) {
        // Compares width × height × 7 × 4 of the current display against half the VM's maximum
        // heap. A 1080x1920 display gives 58,060,800, which is below half of a 268,435,456-byte
        // heap (134,217,728), so the result is false.
        int result = 0;
        long maxMem = Runtime.getRuntime().maxMemory(); //允许程序使用的最大内存
        WindowManager vm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int imgSize =
                vm.getDefaultDisplay().getWidth() * vm.getDefaultDisplay().getHeight() * 7 * 4;
        if (imgSize > (maxMem / 2)) {
            result = 1;
        }
        return result == 1 ? true : false;
    }

    /**
     * The first two tests use the rounded screenInch and the rest use the exact screenInches. So
     * 4.4 inches rounds to 4 and gives FOUR, 4.6 rounds to 5 and gives FIVE, and 7.5 gives SEVEN.
     * Before initDisplayMetrics both fields are 0 and the result is THREE.
     */
    public static ScreenInch getScreenInch() {
        if (DeviceInfor.screenInch < 4) {
            return ScreenInch.THREE;
        } else if (DeviceInfor.screenInch < 5) {
            return ScreenInch.FOUR;
        } else if (DeviceInfor.screenInches < 6.0) {
            return ScreenInch.FIVE;
        } else if (DeviceInfor.screenInches < 7.0) {
            return ScreenInch.SIX;
        } else if (DeviceInfor.screenInches < 8.0F) {
            return ScreenInch.SEVEN;
        } else {
            return ScreenInch.TEN;
        }
    }
}
