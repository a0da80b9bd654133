/*
 * Static helpers used across the app. They cover pixel unit conversion, click debouncing, and
 * reflection that searches a class and its superclasses. They also cover date and duration
 * formatting, HSL and night-mode colour math, view and WebView bitmap capture, preference and file
 * I/O, resolving content URIs to local files, and mapping key and touch events to native enum
 * ordinals. Most methods stand alone, but some share static state: the two debouncers keep
 * timestamps, popupViewCount is raised and lowered in pairs, and position1, position2 and distance
 * carry shelf coordinates from determinFirstPosition into determinSecondPosition. statusBarHeight,
 * getRealMetricsMethod and mEMiuiSystemProperty cache lookup results. Server time is saved by
 * setServerTime as two preference values that getServerTime later combines with the
 * elapsed-realtime clock.
 */
package com.torbedor.iReader.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.preference.Preference;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.batch.ui.view.CoverView;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.ServerIdeaBean;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginVersionHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.setting.ui.PreferenceSwitch;
import com.torbedor.iReader.ui.view.widget.MessageToaster;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;

import unnamed.EventNames;

/**
 * Every member is static. The mutable static fields hold state shared by every caller in the
 * process, so a value written by one call is what the next call reads.
 */
public class Util {
    /**
     * Log tag passed to LOG by the methods below that report errors under the class name.
     */
    public static final String TAG = "Util";
    public static final String EMPTY = "";
    public static final String DESKEY = "";
    /**
     * Subdirectory name used by getGalleryImagePath under the work dir and by
     * getCapturedHtmlImagePath under the external cache dir.
     */
    public static final String SHARED_IMAGE_DIR = "sharedImage";
    public static final String PLUGIN_DIR = "plugin";

    /**
     * Shared formatter with a trailing space in its pattern. SimpleDateFormat keeps mutable parse
     * and format state, so this single instance must not be used from several threads at once.
     */
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
    public static final Date mDate = new Date();

    /**
     * Tri-state cache for isMIUI: NONE means the system property has not been probed yet, and MIUI
     * or OTHER hold the probe result for later calls.
     */
    public static enum EMiuiSystemProperty {
        NONE, MIUI, OTHER
    }

    /**
     * When true, getTextureSize returns sizes unchanged; when false, it rounds them up to a power
     * of two.
     */
    public static boolean mIsNonPowerOfTwo = true;

    public static EMiuiSystemProperty mEMiuiSystemProperty = EMiuiSystemProperty.NONE;

    public static boolean isInitialized;

    // cached lookup of Display#getRealMetrics
    public static Method getRealMetricsMethod = null;

    /**
     * Reads the orientation flag kept in APP instead of querying the current Configuration, so it
     * is only as fresh as the last update of that flag.
     */
    public static boolean isScreenPortrait() {
        return APP.isScreenPortrait;
    }

    /**
     * Converts dp to px by applying the display density, adding 1 and truncating, so even exact
     * results grow by one pixel: 10dp at density 2.0 gives 20 + 1 = 21.
     */
    @Deprecated
    public static final int dipToPixel(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 1);
    }

    /**
     * Same conversion as the float overload, taking an int dp value: 3dp at density 1.5 gives
     * (int)(4.5 + 1) = 5.
     */
    @Deprecated
    public static final int dipToPixel(Context context, int dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()) + 1);
    }

    /**
     * Same +1 truncating conversion, for callers that hold Resources instead of a Context.
     */
    public static final int dipToPixel(Resources resources, int dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                resources.getDisplayMetrics()) + 1);
    }

    /**
     * Returns the exact density-scaled value without rounding or the +1 offset, for callers that
     * keep sub-pixel precision.
     */
    public static final float dipToPixel3(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Exact float conversion that always uses the application context's display metrics, so it
     * needs no Context argument.
     */
    public static final float dipToPixel4(float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                APP.getAppContext().getResources().getDisplayMetrics());
    }

    /**
     * Rounds half up instead of adding 1: 10dp at density 1.5 gives (int)(15 + 0.5) = 15. When
     * resources or metrics are missing, density stays 0 and the result is 0.
     */
    public static final int dipToPixel2(Context context, int dipValue) {
        float density = 0;
        if (context.getResources() != null && context.getResources().getDisplayMetrics() != null)
            density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * Convenience overload that converts with the application context's density.
     */
    public static final int dipToPixel2(int dipValue) {
        return dipToPixel2(APP.getAppContext(), dipValue);
    }

    /**
     * Scales by the sp unit, which includes the user's font scale, then adds 1 and truncates like
     * dipToPixel.
     */
    public static final int spToPixel(Context context, int spValue) {

        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 1);
    }

    /**
     * Rounds half up using scaledDensity, which includes the user's font-size setting: 14sp at
     * scaledDensity 3.0 gives (int)(42.5) = 42.
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Uses the vertical DPI cached in DeviceInfor and ignores the context: 0.5in at 320dpi gives
     * (int)(160.5) = 160.
     */
    public static final int inToPixel(Context context, float inValue) {
        return (int) (inValue * DeviceInfor.getDensityDpiY() + 0.5f);
    }

    /**
     * Inverse of inToPixel without rounding, also based on the vertical DPI from DeviceInfor.
     */
    public static final float pixelToIn(Context context, int pxValue) {
        return (float) pxValue / DeviceInfor.getDensityDpiY();
    }

    /**
     * Timestamp in ms of the last inQuickClick or resetLastClickTime call. The initial -1 makes
     * the first call compare against a huge elapsed time.
     */
    public static long lastClickTime = -1;

    /**
     * Default debounce window in ms for inQuickClick, also used by doubleClickFilter when it is
     * passed 0.
     */
    public static final long INTERVAL = 500;

    /**
     * Number of popups currently open, raised by showPopupView and lowered by dismissPopupView. It
     * never goes below zero through dismissPopupView.
     */
    public static int popupViewCount;

    public static boolean inQuickClick() {
        return Util.inQuickClick(INTERVAL);
    }

    /**
     * A call counts as quick when the time since the previous call is strictly between 0 and time.
     * The timestamp is updated on every call, including one reported as quick, so repeated taps
     * keep the window moving. With time 500, calls at 1000 and 1300 give 300 (quick), and a third
     * call at 1900 gives 600 (not quick). Two calls in the same millisecond give 0, which is not
     * quick.
     */
    public static boolean inQuickClick(long time) {
        boolean isInQuickClick = (System.currentTimeMillis() - lastClickTime > 0 && System.currentTimeMillis()
                - lastClickTime < time);
        lastClickTime = System.currentTimeMillis();

        return isInQuickClick;
    }

    public static int getCurPopupViewCount() {
        return popupViewCount;
    }

    public static void showPopupView() {
        ++popupViewCount;
    }

    /**
     * The guard keeps an unmatched dismiss from making the counter negative.
     */
    public static void dismissPopupView() {
        if (popupViewCount > 0) {
            --popupViewCount;
        }
    }

    /**
     * When powers of two are required, the loop counts how many halvings bring size down to 1
     * (floor of log2), and the result is doubled if that power is still below size. For size 100
     * there are six halvings, giving 64, which is less than 100, so the result is 128. Size 64
     * stays 64, and sizes 0 and 1 give 1.
     */
    public static final int getTextureSize(int size) {
        if (mIsNonPowerOfTwo)
            return size;
        int textureSize = size;
        int mMinDim = 0;
        while (textureSize > 1) {
            textureSize = textureSize >> 1;
            mMinDim++;

        }
        textureSize = 1 << mMinDim;
        if (textureSize < size) {
            textureSize = textureSize << 1;
        }
        return textureSize;
    }

    /**
     * Offset 0 selects the lowest byte: for 0x0A0B0C0D, offset 1 gives 0x0C.
     */
    public static byte byteOfInt(int value, int offset) {
        return (byte) (value >> (8 * offset));
    }

    /**
     * Puts the lowest byte first, so an int holding the address in little-endian order maps to
     * dotted order: 0x0100A8C0 becomes 192.168.0.1. Returns null if InetAddress rejects the array.
     */
    public static InetAddress intToInet(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = byteOfInt(value, i);
        }
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Little-endian decode: bytes 01 00 00 00 give 1. Only one read call is made, and any bytes it
     * leaves unfilled stay zero.
     */
    public static final int readInt(InputStream is) throws IOException {
        byte[] intValue = new byte[4];
        is.read(intValue, 0, 4);

        int value = 0;
        value |= (intValue[0] & 0xFF);
        value |= (intValue[1] & 0xFF) << 8;
        value |= (intValue[2] & 0xFF) << 16;
        value |= (intValue[3] & 0xFF) << 24;
        return value;
    }

    /**
     * Little-endian 16-bit decode; the compound assignment narrows to short, so bytes 00 80 give
     * -32768 and FF 7F give 32767.
     */
    public static final short readShort(RandomAccessFile dis) throws IOException {
        byte[] shortValue = new byte[2];
        dis.read(shortValue, 0, 2);
        short value = 0;
        value |= (shortValue[0] & 0xFF);
        value |= (shortValue[1] & 0xFF) << 8;
        return value;
    }

    /**
     * Little-endian counterpart to RandomAccessFile.readInt, which reads big-endian. Bytes 01 00
     * 00 00 give 1, not 16777216.
     */
    public static final int readInt(RandomAccessFile dis) throws IOException {
        byte[] intValue = new byte[4];
        dis.read(intValue, 0, 4);

        int value = 0;
        value |= (intValue[0] & 0xFF);
        value |= (intValue[1] & 0xFF) << 8;
        value |= (intValue[2] & 0xFF) << 16;
        value |= (intValue[3] & 0xFF) << 24;
        return value;
    }

    /**
     * Walks two-byte units from offset until a unit with both bytes zero and returns the byte
     * length before it, which is always even. For {0x41,0,0x42,0,0,0} at offset 0 it returns 4. A
     * null array gives 0.
     */
    public static final int unicodeFromByte(byte[] source, int offset) {
        if (source == null)
            return 0;
        int i = 0;
        for (int len = source.length; i + offset < len
                && (source[i + offset] != 0 || source[i + 1 + offset] != 0); i += 2) {
            ;
        }
        return i;
    }


    /**
     * Absolute tolerance of 1e-6. For values far from zero, adjacent floats already differ by more
     * than this, so the test becomes exact equality.
     */
    public static boolean floatEquals(float x, float y) {
        return x - y >= -FLOAT_TOLERANCE && x - y <= FLOAT_TOLERANCE;
    }

    public static final float FLOAT_TOLERANCE = 0.000001f;

    /**
     * Maps f through sin((f - 0.5) * 0.15π): f = 0.5 gives 0, f = 1 gives about 0.233 and f = 0
     * gives about -0.233.
     */
    public static float distanceInfluenceForSnapDuration(float f) {
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    /**
     * Also treats the literal texts "null" and "NULL" as empty; other casings such as "Null" are
     * not matched.
     */
    public static boolean equalsNull(String s) {

        return TextUtils.isEmpty(s) || s.equals("null") || s.equals("NULL");
    }

    /**
     * Shared result buffers: determinFirstPosition and determinSecondPosition return these same
     * arrays, so each call overwrites what earlier callers were given.
     */
    public static int[] position1 = new int[2];
    public static int[] position2 = new int[2];

    /**
     * Window coordinates of the view shifted by the title offset and paddings and moved up by the
     * menu header height. A null view returns the buffer's previous contents untouched.
     */
    public static final int[] determinFirstPosition(BookImageView iView) {
        int[] pos = Util.position1;
        if (iView == null)
            return pos;
        iView.getLocationInWindow(pos);
        pos[1] += (BookImageView.titleOffset + BookImageView.PADDING_TOP - IMenu.MENU_HEAD_HEI);
        pos[0] += BookImageView.PADDING_LEFT;
        return pos;
    }

    /**
     * Measured only once: after pos[0] becomes non-zero, later calls return the stored value
     * without reading the new view. On the first measure it also sets distance to the horizontal
     * gap between the two book views. It reads position1, so determinFirstPosition must run first:
     * position1[0] = 20, pos[0] = 150 and viewWidth = 100 give distance 30.
     */
    public static final int[] determinSecondPosition(BookImageView iView) {
        int[] pos = Util.position2;
        if (iView == null)
            return pos;
        if (pos[0] != 0)
            return pos;
        iView.getLocationInWindow(pos);
        pos[0] += BookImageView.PADDING_LEFT;
        distance = pos[0] - position1[0] - BookImageView.viewWidth;
        return pos;
    }

    /**
     * Returns a fresh array each call, unlike the two methods above, with the y value moved up by
     * the menu header height.
     */
    public static final int[] determinPositionInWindow(View iView) {
        int[] pos = new int[2];
        iView.getLocationInWindow(pos);
        pos[1] -= IMenu.MENU_HEAD_HEI;
        return pos;
    }

    /**
     * Horizontal gap between shelf books, written only by the first successful measure in
     * determinSecondPosition.
     */
    public static int distance = 0;

    public static final boolean inWords(char c) {
        return c >= 'A' && c <= 'z';
    }

    /**
     * True when external storage reports MEDIA_MOUNTED, or when a /flash/ directory exists as an
     * alternative storage root.
     */
    public static final boolean getSDCardState() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
                || new File("/flash/").exists();
    }

    /**
     * Truncates to at most maxLen characters: "abcdef" with 3 gives "abc". Null and empty strings
     * come back as they are. A negative maxLen makes substring throw.
     */
    public static final String getMaxLenStr(String pStr, int maxLen) {
        if (pStr == null)
            return null;

        int len = pStr.length();
        if (len == 0)
            return pStr;

        return pStr.substring(0, len <= maxLen ? len : maxLen);
    }

    /**
     * Looks in the class and then each superclass for a declared field of that name and returns
     * the first match made accessible, or null. Interface fields are never searched, and lookup
     * failures are swallowed so the walk goes on upward.
     */
    public static Field getFieldInClass(Class<?> clazz, String name) {
        if (clazz == null)
            return null;
        Field f = null;
        while (f == null && clazz != null) {
            try {
                f = clazz.getDeclaredField(name);
                if (f != null)
                    f.setAccessible(true);
            } catch (Exception e) {

            }
            if (f == null)
                clazz = clazz.getSuperclass();
        }

        return f;
    }

    /**
     * Uses the same superclass walk from the target's runtime class, then reads the field. A
     * missing field, a failed read and a field whose value is null all return null, so callers
     * cannot tell these cases apart.
     */
    public static Object getField(Object target, String name) {
        if (target == null)
            return null;
        Class<?> clazz = target.getClass();
        Field f = null;
        while (f == null && clazz != null) {
            try {
                f = clazz.getDeclaredField(name);
                if (f != null)
                    f.setAccessible(true);
            } catch (Exception e) {

            }
            if (f == null)
                clazz = clazz.getSuperclass();
        }
        if (f != null) {
            try {
                return f.get(target);
            } catch (IllegalArgumentException e) {
                LOG.E("log", e.getMessage());
            } catch (IllegalAccessException e) {
                LOG.E("log", e.getMessage());
            }
        }
        return null;
    }

    /**
     * Parameter types must match the declaration exactly. The nearest class declaring the method
     * wins, so an override in a subclass is found before the superclass version. A null class
     * gives null.
     */
    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameters) {
        Method m = null;
        while (m == null && clazz != null) {
            try {
                m = clazz.getDeclaredMethod(name, parameters);
                if (m != null)
                    m.setAccessible(true);
            } catch (Exception e) {

            }
            if (m == null)
                clazz = clazz.getSuperclass();
        }

        return m;
    }

    /**
     * Stops at the most-derived class that declares the name, so a superclass field hidden by a
     * same-named subclass field is left unchanged. If no class declares it, a message goes to
     * stderr and nothing is set.
     */
    public static void setField(Object target, String name, Object value) {
        if (target != null && !TextUtils.isEmpty(name)) {
            Field f = null;
            Class<?> clazz = target.getClass();
            while (f == null && clazz != null) {
                try {
                    f = clazz.getDeclaredField(name);
                    if (f != null)
                        f.setAccessible(true);
                } catch (Throwable Ex) {

                }
                if (f == null)
                    clazz = clazz.getSuperclass();
            }
            if (f != null) {
                try {
                    f.set(target, value);
                } catch (Throwable e) {
                    LOG.E("log", e.getMessage());
                }
            } else {
                System.err.print(name + " is not found in " + target.getClass().getName());
            }
        }
    }

    /**
     * Unlike setField, this keeps walking after a match and assigns the value in every class of
     * the hierarchy that declares the name, so shadowed fields are set too. Failures in one class
     * are ignored and the walk continues.
     */
    public static void setFieldAllClass(Object target, String name, Object value) {
        if (target != null && !TextUtils.isEmpty(name)) {
            Field f = null;
            Class<?> clazz = target.getClass();
            while (clazz != null) {
                try {
                    f = clazz.getDeclaredField(name);
                    if (f != null) {
                        f.setAccessible(true);
                        f.set(target, value);
                    }
                } catch (Throwable Ex) {
                }
                clazz = clazz.getSuperclass();
            }
        }
    }

    /**
     * Follows only the superclass chain, so implemented interfaces never match. A class counts as
     * an instance of itself.
     */
    public static boolean instanceOfClass(Class<?> target, Class<?> clazz) {
        while (target != null) {
            if (target.equals(clazz)) {
                return true;
            }
            target = target.getSuperclass();
        }
        return false;
    }

    /**
     * Maps the digits 0 to 9 to their glyph drawables. Any other value, including negative
     * remainders, falls back to the zero glyph.
     */
    public static int getMineNumDrawable(int num) {
        switch (num) {
            case 0:
                return R.drawable.mine_num_0;
            case 1:
                return R.drawable.mine_num_1;
            case 2:
                return R.drawable.mine_num_2;
            case 3:
                return R.drawable.mine_num_3;
            case 4:
                return R.drawable.mine_num_4;
            case 5:
                return R.drawable.mine_num_5;
            case 6:
                return R.drawable.mine_num_6;
            case 7:
                return R.drawable.mine_num_7;
            case 8:
                return R.drawable.mine_num_8;
            case 9:
                return R.drawable.mine_num_9;
            default:
                return R.drawable.mine_num_0;
        }
    }

    /**
     * Above 100000 the count is shown divided by 10000 (250000 becomes the digits 25), followed by
     * two symbol views, the second being the plus glyph. Exactly 100000 takes the else branch and
     * shows all six digits. setNumberViews clears the group first, so the two extra views are
     * appended after fresh digits.
     */
    public static void setNumText(ViewGroup numGroup, int num) {
        if (num > 100000) {
            setNumberViews(numGroup, num / 10000);
            ImageView typeView = createSymbolImageView("");
            ImageView morNumView = createSymbolImageView("+");
            numGroup.addView(typeView);
            numGroup.addView(morNumView);
        } else {
            setNumberViews(numGroup, num);
        }
    }

    /**
     * Views are built on the plugin app context. A null or empty type returns a view with no image
     * set.
     */
    public static ImageView createSymbolImageView(String type) {
        ImageView typeView = new ImageView(PluginRely.getAppContext());
        if (TextUtils.isEmpty(type)) {
            return typeView;
        }

        if (type.equalsIgnoreCase("")) {
            typeView.setImageResource(R.drawable.mine_num_w);
        } else if (type.equalsIgnoreCase("+")) {
            typeView.setImageResource(R.drawable.mine_num_plus);
        }
        return typeView;
    }

    /**
     * The digit count comes from the decimal text. Digits are taken least significant first, and
     * each is inserted at childCount - i, which is always index 0, so later (higher) digits go in
     * front. For 305: 5 goes in, then 0 in front, then 3 in front, giving 3 0 5. A negative number
     * such as -5 counts the minus sign as a digit and produces zero glyphs because its remainders
     * are negative.
     */
    public static void setNumberViews(ViewGroup numGroup, int num) {
        int childNum = String.valueOf(num).length();

        numGroup.removeAllViews();
        for (int i = 0; i < childNum; i++) {
            int remainder = num % 10;
            num = num / 10;
            ImageView tmpImage = createNumberImageView(remainder);
            numGroup.addView(tmpImage, numGroup.getChildCount() - i);
        }
    }

    public static ImageView createNumberImageView(int num) {
        ImageView imgNum = new ImageView(PluginRely.getAppContext());
        int id = getMineNumDrawable(num);
        imgNum.setImageResource(id);
        return imgNum;
    }

    public static int getCurrDate() {
        CharSequence charSequence = DateFormat.format("", new Date());
        return Integer.parseInt(charSequence.toString());
    }

    public static int getyyyyMMdd(long time) {
        return Integer.parseInt(DateFormat.format("", time).toString());
    }

    /**
     * Formats in the device's default time zone.
     */
    public static String getyyyy_MM_dd(long time) {
        return DateFormat.format("yyyy-MM-dd", time).toString();
    }

    /**
     * hh is the 12-hour field and no AM/PM marker is added, so 15:05 and 03:05 format the same.
     */
    public static String getyyyy_MM_dd_HH_mm_ss(long time) {
        return DateFormat.format("yyyy-MM-dd hh:mm:ss", time).toString();
    }

    /**
     * 24-hour time joined to the date with a hyphen, for the current moment in the default time
     * zone.
     */
    public static String getCurFormatTime() {
        return new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
    }

    /**
     * Compares the local calendar year, month and day of two instants using the deprecated Date
     * getters. The time of day is ignored.
     */
    public static boolean compareToday(long time1, long time2) {
        Date first = new Date(time1);
        Date second = new Date(time2);
        return first.getYear() == second.getYear() && first.getDate() == second.getDate()
                && first.getMonth() == second.getMonth();
    }

    /**
     * Form-encodes with UTF-8, so spaces become '+'. Null is returned as null, and the input is
     * returned unchanged if the encoding were rejected.
     */
    public static final String urlEncode(String s) {
        if (s == null)
            return s;
        try {
            return URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return s;
    }

    public static final String getDateStr(Date mDate) {
        return (mDate.getYear() + 1900) + "" + (mDate.getMonth() + 1) + "" + mDate.getDate() + "";
    }

    /**
     * Month and day are not zero-padded: the fifth of March becomes year_3_5.
     */
    public static final String getDateFormatStr(Date mDate) {
        return (mDate.getYear() + 1900) + "_" + (mDate.getMonth() + 1) + "_" + mDate.getDate();
    }

    @SuppressLint("DefaultLocale")
    public static final String getTimeFormatForMinute(int sec) {
        int min = sec / 60;
        sec %= 60;
        return String.format("", min, sec);
    }

    /**
     * Integer division truncates toward zero, dropping the millisecond part.
     */
    public static long currentTimeSecond() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Builds activity-manager style arguments: an optional explicit browser component, then a VIEW
     * action whose data is the upload URL plus the URL-encoded result of
     * DrmFileFilter.encodeParam(browId, 0). Each quote around the URL is preceded by a backslash
     * in the returned text.
     */
    public static final String getUninstallCmd(boolean isBrowserUri, String browId) {
        String webUrl = URL.URL_UNINSTALL_INFO_UPLOAD + Util.urlEncode(DrmFileFilter.encodeParam(browId, 0));
        String browType = "";
        if (isBrowserUri)
            browType += "-n com.android.browser/com.android.browser.BrowserActivity ";

        String value = (browType + ("-a android.intent.action.VIEW -d \\\"" + webUrl + "\\\""));
        return value;
    }

    public static String fileSizeToM(long filesize) {
        if (filesize >= 1024 * 1024 * 1024) {
            return String.format("", (float) filesize / (1024 * 1024 * 1024));
        } else if (filesize >= 1024 * 1024) {
            float t = (float) filesize / (1024 * 1024);
            if (t > 100) {
                return String.format("", t);
            }
            return String.format("", t);
        } else if (filesize >= 1024) {
            float t = (float) filesize / 1024;
            if (t > 100) {
                return String.format("", t);
            }
            return String.format("", t);
        } else
            return String.format("", filesize);
    }

    /**
     * Delegates size formatting to SdCardUtils.formatSize.
     */
    public static String fastFileSizeToM(long filesize) {
        return SdCardUtils.formatSize(filesize);
    }

    /**
     * Emits two lowercase hex digits per channel in red, green, blue order, even though blue is
     * computed before green. Alpha is dropped: 0xFF0A80FF gives 0a80ff.
     */
    public static String colorToString(int value) {
        String r = Integer.toHexString(Color.red(value));
        if (r.length() < 2) {
            r = "0" + r;
        }

        String b = Integer.toHexString(Color.blue(value));
        if (b.length() < 2) {
            b = "0" + b;
        }

        String g = Integer.toHexString(Color.green(value));
        if (g.length() < 2) {
            g = "0" + g;
        }

        return r + g + b;
    }

    /**
     * Probes write access by creating a download directory under the external cache dir and
     * writing four bytes into a file there. If the external cache dir cannot be resolved, the
     * Throwable catch switches to a path built from the package name. It returns a label plus
     * whatever FILE.writeFileReturnError reports.
     */
    public static String testWriteFile() {
        String baseDir;
        try {
            baseDir = APP.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + "download/";
        } catch (Throwable e) {
            baseDir = "" + APP.getAppContext().getPackageName() + "/cache/download/";
        }
        FILE.createDir(baseDir);
        baseDir += "testWriteFile";
        byte[] bytes = "test".getBytes();
        return "testWriteFile=" + FILE.writeFileReturnError(bytes, baseDir);
    }

    public static final String getClearBookName(String bookName) {
        if (TextUtils.isEmpty(bookName))
            return bookName;
        if (bookName.startsWith("")) {
            bookName = bookName.substring(1);
        }
        if (bookName.endsWith("")) {
            int length = bookName.length();
            bookName = bookName.substring(0, length - 1);
        }
        return bookName;
    }

    /**
     * Returns the initial empty value when no download base URL is configured. Using the same id
     * for the start and end chapter asks for a single chapter.
     */
    public static String getBookChapDownloadURL(int bookId, int chapId) {
        String urlBuilder = "";
        if (!TextUtils.isEmpty(URL.BOOK_CHAP_DOWNLOAD_URL))
            urlBuilder = URL.BOOK_CHAP_DOWNLOAD_URL + "" + bookId + "&startChapID=" + chapId + "&endChapID="
                    + chapId;
        return urlBuilder;
    }

    /**
     * Like getBookChapDownloadURL, but against the temporary base URL. The initial value is
     * returned when that base is not configured.
     */
    public static String getBookChapTmpDownloadURL(int bookId, int chapId) {
        String urlBuilder = "";
        if (!TextUtils.isEmpty(URL.BOOK_CHAP_DOWNLOAD_URL_TMP))
            urlBuilder = URL.BOOK_CHAP_DOWNLOAD_URL_TMP + "" + bookId + "" + chapId;
        return urlBuilder;
    }

    /**
     * The view is cleared and tagged with the cache key before any load. A cached bitmap that has
     * not been recycled is shown at once; otherwise a load is started through PluginRely with a
     * CoverLoadCallback holding the view. With no URL, the tag is reset and the view releases its
     * cover.
     */
    public static void setCover(CoverView view, String iconUrl) {
        if (view == null) {
            return;
        }
        view.clearCover();
        if (!TextUtils.isEmpty(iconUrl)) {
            String imageName = PluginRely.getDownloadFullIconPathHashCode(iconUrl);

            view.setTag(imageName);
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imageName);
            if (bitmap == null || bitmap.isRecycled()) {
                PluginRely.volleyGetWh(new CoverLoadCallback(view), iconUrl, imageName, 0, 0);
            } else {
                view.setCover(bitmap, false);
            }

        } else {
            view.setTag("");
            view.release();
        }
    }

    /**
     * Skips setText when the content is unchanged. String.equals matches only when getText returns
     * a String with the same characters, so any other CharSequence type always triggers a new
     * setText.
     */
    public static void setText(TextView textView, String text) {
        if (text == null) {
            if (!TextUtils.isEmpty(textView.getText())) {
                textView.setText(text);
            }
        } else {
            if (!text.equals(textView.getText())) {
                textView.setText(text);
            }
        }
    }

    /**
     * Both bounds are inclusive: isRange(1, 5, 5) is true.
     */
    public static boolean isRange(int start, int end, int value) {
        return value >= start && value <= end;
    }

    public static void setContentDesc(View view, CharSequence desc) {
        if (view != null) {
            view.setContentDescription(desc);
        }
    }

    /**
     * Casts the preference to PreferenceSwitch, so any other Preference subclass throws
     * ClassCastException. The description goes on the inner Switch only when it exists.
     */
    public static void setContentDesc(Preference preference, CharSequence desc) {
        if (preference != null) {
            Switch switchView = ((PreferenceSwitch) preference).getSwitch();
            if (switchView != null) {
                switchView.setContentDescription(desc);
            }
        }
    }

    /**
     * 96dp converted with the round-half-up dipToPixel2, so at density 1.5 this is 144.
     */
    public static final int getThumnailCoverHeight(Context cxt) {
        int height = Util.dipToPixel2(cxt, 96);
        return height;
    }

    /**
     * 106dp converted with dipToPixel2, so at density 1.5 this is 159.
     */
    public static final int getThumnailCoverWid(Context context) {
        int width = Util.dipToPixel2(context, 106);
        return width;
    }

    /**
     * Captures the full scrollable page by scrolling one viewport at a time and stacking each
     * snapshot into a new, taller bitmap. The full height is contentHeight times scale, and the
     * step is the view height minus its vertical padding. With an 800px view, no padding and
     * 2000px of content, the first snapshot covers 0 to 800, a full step scrolls to 800 (y =
     * 1600), and the remaining 400 scrolls to 1200 (y = 2000). The width comes from the display,
     * not the view, and the scroll, scrollbar and drawing cache are restored before returning.
     */
    public static Bitmap getWebViewBitmap(Context context, WebView webView) {
        if (webView == null) {
            return null;
        }

        webView.scrollTo(0, 0);
        webView.buildDrawingCache(true);
        webView.setDrawingCacheEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        Bitmap gotBmp = getViewBitmap(webView);

        int scaleWebViewHeight = webView.getHeight();
        int realWebH = (int) (webView.getContentHeight() * webView.getScale());
        if (realWebH > scaleWebViewHeight) {
            int realWebW = PluginRely.getDisplayWidth();
            int step = scaleWebViewHeight - webView.getPaddingTop() - webView.getPaddingBottom();
            int y = scaleWebViewHeight;
            do {
                // The last step scrolls only by what is left, so the final snapshot is drawn at
                // the real scrollY and overlaps the previous capture instead of running past the
                // content.
                if (realWebH - y <= step) {
                    webView.scrollBy(0, realWebH - y);
                    y += (realWebH - y);
                    Bitmap remainBmp = getViewBitmap(webView);
                    float top = (float) webView.getScrollY();
                    // The new snapshot is part1 and the accumulated image is part2, which is drawn
                    // last, so where they overlap the earlier capture stays on top.
                    gotBmp = mergeBitmaps(y, realWebW, remainBmp, 0f, top, gotBmp, 0f, 0f);

                } else {
                    webView.scrollBy(0, step);
                    y += step;
                    Bitmap addBmp = getViewBitmap(webView);
                    float top = (float) webView.getScrollY();
                    gotBmp = mergeBitmaps(y, realWebW, addBmp, 0f, top, gotBmp, 0f, 0f);
                }
            } while (y < realWebH);
        }
        webView.scrollTo(0, 0);
        webView.setVerticalScrollBarEnabled(true);
        webView.setDrawingCacheEnabled(false);
        webView.destroyDrawingCache();
        return gotBmp;
    }

    /**
     * Allocates a fresh ARGB_8888 bitmap of the given size each call and draws part1, then part2,
     * at their offsets. Anything outside the bounds is clipped, and a null part gives null.
     */
    public static Bitmap mergeBitmaps(int totalHeight, int totalWidth, Bitmap part1, float x1, float y1, Bitmap part2,
                                      float x2, float y2) {
        if (part1 == null || part2 == null) {
            return null;
        }
        Bitmap bm = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bm);
        tempCanvas.drawBitmap(part1, x1, y1, null);
        tempCanvas.drawBitmap(part2, x2, y2, null);
        return bm;
    }

    /**
     * Re-measures and re-lays out the view at its current size with EXACTLY specs so the drawing
     * cache matches it. The cache is then copied into an independent bitmap, which allows the
     * cache to be destroyed before returning.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + view.getMeasuredWidth(),
                (int) view.getY() + view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    public static final String getTimeFormatStr(long time, String format) {
        return getTimeFormatStr(new Date(time), format);
    }

    /**
     * Builds a new SimpleDateFormat on each call, so it is independent of the shared
     * mDateFormatter. It uses the default locale and time zone.
     */
    public static final String getTimeFormatStr(Date mDate, String format) {
        return new SimpleDateFormat(format).format(mDate);
    }

    /**
     * Calendar.add rolls over months and years: adding 3 days to the thirtieth of a 31-day month
     * gives the second of the next month. A negative keepDays moves backwards.
     */
    public static final Date getDateByIncreaseDay(Date date, int keepDays) {
        Calendar cale = new GregorianCalendar();
        cale.setTime(date);
        cale.add(Calendar.DAY_OF_MONTH, keepDays);
        Date notifiDate = cale.getTime();
        return notifiDate;
    }

    /**
     * Null entries in the varargs are skipped, so callers can pass views that may not exist.
     */
    public static void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views also give up their layout space.
     */
    public static void hideView(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Depth-first search of descendants by identity. The group itself is not compared with view.
     */
    public static boolean containView(ViewGroup group, View view) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child == view) {
                return true;
            }
            if (child instanceof ViewGroup && containView((ViewGroup) child, view)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wraps the hue offset into 0 to 1 once, then uses the piecewise HSL rule: a rising ramp below
     * 1/6, temp2 up to 1/2, a falling ramp up to 2/3, and temp1 after that.
     */
    public static double hueToRgbValue(double temp1, double temp2, double channel) {
        if (channel < 0) {
            channel = channel + 1;
        }
        if (channel > 1) {
            channel = channel - 1;
        }
        if (channel * 6 < 1) {
            return temp1 + (temp2 - temp1) * 6.0 * channel;
        } else if (channel * 2 < 1) {
            return temp2;
        } else if (channel * 3 < 2) {
            return temp1 + (temp2 - temp1) * ((2 / 3.0) - channel) * 6;
        }
        return temp1;
    }

    /**
     * Expects hue, saturation and light in 0 to 1. With saturation 0 all channels equal light ×
     * 255. For h = 0, s = 1, l = 0.5: temp2 = 1 and temp1 = 0, red's offset 1/3 lands in the temp2
     * band (255), green's 0 gives 0, and blue's wrapped 2/3 gives temp1 (0), so the result is pure
     * red. Channels are truncated, not rounded.
     */
    public static final int hsl2rgb(double hue, double satuation, double light) {
        double temp1, temp2;
        double r, g, b;

        if (satuation == 0) {
            r = light * 255.0;
            g = r;
            b = r;
        } else {
            if (light < 0.5) {
                temp2 = light * (1 + satuation);
            } else {
                temp2 = (light + satuation) - (light * satuation);
            }
            temp1 = 2 * light - temp2;
            r = 255.0 * hueToRgbValue(temp1, temp2, hue + (1 / 3.0));
            g = 255.0 * hueToRgbValue(temp1, temp2, hue);
            b = 255.0 * hueToRgbValue(temp1, temp2, hue - (1 / 3.0));
        }

        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Writes hue, saturation and lightness, each in 0 to 1, into hsl[0..2], so the array needs at
     * least three slots. Greys (delta 0) get hue and saturation 0. For pure red: lightness 0.5,
     * saturation 1/(2 - 1) = 1, and hue = deltaBlue - deltaGreen = 0.
     */
    public static final void rgb2hsl(int color, float[] hsl) {
        float red = Color.red(color) / 255.0F;
        float green = Color.green(color) / 255.0F;
        float blue = Color.blue(color) / 255.0F;
        float max = Math.max(Math.max(red, green), blue);
        float min = Math.min(Math.min(red, green), blue);
        float delta = max - min;
        float sum = max + min;
        hsl[2] = sum / 2.0F;
        if (delta == 0.0F) {
            hsl[0] = 0.0F;
            hsl[1] = 0.0F;
        } else {
            if (hsl[2] < 0.5) {
                hsl[1] = delta / sum;
            } else {
                hsl[1] = delta / (2.0F - max - min);
            }
            float halfDelta = delta / 2.0F;
            float deltaRed = ((max - red) / 6.0F + halfDelta) / delta;
            float deltaGreen = ((max - green) / 6.0F + halfDelta) / delta;
            float deltaBlue = ((max - blue) / 6.0F + halfDelta) / delta;
            if (red == max) {
                hsl[0] = deltaBlue - deltaGreen;
            } else if (green == max) {
                hsl[0] = deltaRed + 0.33333334F - deltaBlue;
            } else if (blue == max) {
                hsl[0] = deltaGreen + 0.6666667F - deltaRed;
            }
            if (hsl[0] < 0.0F) {
                hsl[0] += 1.0F;
            }
            if (hsl[0] > 1.0F) {
                hsl[0] -= 1.0F;
            }
        }
    }

    /**
     * Panel-style enter and exit animations, routed through overridePendingTransition below for
     * the orientation and host-id handling.
     */
    public static void setActivityPanelTransition(Activity activity) {
        overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }

    public static void setStartActivitTransition(Activity activity) {
        overridePendingTransition(activity, R.anim.push_left_in, 0);
    }

    public static void setFinishActivitTransition(Activity activity) {
        overridePendingTransition(activity, 0, R.anim.push_right_out);
    }

    /**
     * In landscape both animations are turned off with 0, 0. Otherwise the ids are mapped through
     * getHostId so they resolve in the host package's resources when those are available. A null
     * activity is ignored.
     */
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity == null) {
            return;
        }
        Configuration cfg = activity.getResources().getConfiguration();
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.overridePendingTransition(0, 0);
        } else {
            activity.overridePendingTransition(Util.getHostId(enterAnim), Util.getHostId(exitAnim));
        }
    }

    /**
     * Looks up the public method reflectively and returns null if the lookup fails.
     */
    public static Method getOverridePendingTransitionMethod() {
        Method method = null;
        try {
            Class<?>[] args = {int.class, int.class};
            method = Activity.class.getMethod("overridePendingTransition", args);
        } catch (Exception Ex) {
        }
        return method;
    }

    /**
     * Calls a hidden Activity method through reflection; any failure, including the method being
     * absent, is silently ignored.
     */
    public static void convertActivityFromTranslucent(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable Ex) {
        }
    }

    /**
     * Finds the nested listener type by a simple-name match, then calls the hidden
     * convertToTranslucent with a null listener. Below API 21 the method takes one argument; from
     * 21 on it also takes ActivityOptions, passed as null. Failures only print a stack trace.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> listenerClass = null;
            for (Class<?> clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            if (Build.VERSION.SDK_INT < 21) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass,
                        ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the colour filter of the caller's unchangeDrawable in place. The checked state is
     * added before enabled, and StateListDrawable uses the first matching entry, so a checked,
     * enabled view shows unchangeDrawable.
     */
    public static StateListDrawable getThemeListDrawable(Drawable unchangeDrawable, Drawable changedDrawable) {
        unchangeDrawable.setColorFilter(APP.getResources().getColor(R.color.theme_image_color2),
                PorterDuff.Mode.SRC_ATOP);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_checked}, unchangeDrawable);
        bg.addState(new int[]{android.R.attr.state_enabled}, changedDrawable);
        return bg;
    }

    public static Drawable getShapeRoundBg(int strokeWidth, int strokeColor, float cornerRadius, int solidColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    /**
     * The pressed entry comes first because StateListDrawable takes the first match, and the empty
     * wildcard state would otherwise match everything.
     */
    public static StateListDrawable getStateDrawable(Drawable backgroundDrawable, Drawable pressedDrawable) {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        bg.addState(new int[]{}, backgroundDrawable);
        return bg;
    }

    /**
     * States are tried in order: pressed and enabled gives pressedColor, enabled gives
     * normalColor, and the empty set (a disabled view) gives defaultColor.
     */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor, int defaultColor) {
        int[] colors = {pressedColor, normalColor, defaultColor};
        int[][] states = {{android.R.attr.state_pressed, android.R.attr.state_enabled},
                {android.R.attr.state_enabled}, new int[0]};
        return new ColorStateList(states, colors);
    }

    /**
     * Calls setLayerType(LAYER_TYPE_HARDWARE, null) through reflection. Any failure is logged and
     * the view keeps its current layer type.
     */
    public static final void OpenHardwareAccelerated(View view) {
        try {
            Class<?>[] args = {int.class, Paint.class};
            Method method = View.class.getMethod("setLayerType", args);
            if (method != null) {
                Field f = View.class.getField("LAYER_TYPE_HARDWARE");
                Object t = f.getInt(null);
                method.invoke(view, t, null);
            }
        } catch (Exception Ex) {
            LOG.E("log", Ex.getMessage());
        }
    }

    /**
     * The software-layer counterpart of OpenHardwareAccelerated, with the same reflective call and
     * logging on failure.
     */
    public static final void closeHardwareAccelerated(View view) {
        try {
            Class<?>[] args = {int.class, Paint.class};
            Method method = View.class.getMethod("setLayerType", args);
            if (method != null) {
                Field f = View.class.getField("LAYER_TYPE_SOFTWARE");
                Object t = f.getInt(null);
                method.invoke(view, t, null);
            }
        } catch (Exception Ex) {
            LOG.E("log", Ex.getMessage());
        }
    }

    /**
     * Cache for getStatusBarHeight(); 0 or less means not yet resolved, so lookup is retried on
     * each call until it succeeds.
     */
    public static int statusBarHeight;

    public static void setActionBarBackground(View actionbar, Context context) {
    }

    /**
     * Reads values that may have been stored as strings: if getInt throws ClassCastException, the
     * string form is read and parsed, so "12" gives 12. A non-numeric string makes the parse throw
     * NumberFormatException to the caller.
     */
    public static final int getIntValue(SharedPreferences preferences, String key, int def) {
        int value = def;
        try {
            value = preferences.getInt(key, def);
        } catch (ClassCastException Ex) {
            String temp = preferences.getString(key, String.valueOf(def));
            value = Integer.parseInt(temp);
        }
        return value;
    }

    /**
     * Reads values that may have been stored as ints. The fallback parses def as the int default,
     * so def must be numeric on that path.
     */
    public static final String getStrValue(SharedPreferences preferences, String key, String def) {
        String result = def;
        try {
            result = preferences.getString(key, def);
        } catch (ClassCastException Ex) {
            result = String.valueOf(preferences.getInt(key, Integer.parseInt(def)));
        }
        return result;
    }

    /**
     * Returns the name of the first listed process whose importance is visible, foreground or the
     * third literal value checked, or null when none matches or the list is unavailable.
     */
    public static final String getRunningAppProcessName(Context context) {
        Context appContext = context;
        if (appContext == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) appContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcess.importance == 325) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Takes the base activity of the top running task. A SecurityException is logged and leads to
     * null.
     */
    public static final String getForegroundPackageNameLegacy(Context context) {
        if (context == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> taskList = null;
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            taskList = am.getRunningTasks(1);
        } catch (SecurityException sec_ex) {
            LOG.E(TAG, "getForegroundPackageNameBelowSDK5 error");
        }
        if (taskList != null && taskList.size() > 0) {
            ComponentName cn = taskList.get(0).baseActivity;
            if (cn != null) {
                String packageName = cn.getPackageName();
                return packageName;
            }
        }
        return null;
    }

    /**
     * From API 21 it checks process importance; before that it checks the top task. Either way it
     * is true only when the name found equals this app's package name.
     */
    public static boolean isAppOnForeground() {
        String packageName;
        if (Build.VERSION.SDK_INT >= 21) {
            packageName = Util.getRunningAppProcessName(APP.getAppContext());
        } else {
            packageName = Util.getForegroundPackageNameLegacy(APP.getAppContext());
        }

        if (!TextUtils.isEmpty(packageName) && packageName.equals(APP.getAppContext().getPackageName()))
            return true;

        return false;
    }

    /**
     * Returns the MD5 of the first signing certificate, or null when the package is not installed.
     */
    public static final String getPackageSignatureByPackageName(Context context, String pkgName) {
        final PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            return MD5.getMD5(pi.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            LOG.E("log", e.getMessage());
        }
        return null;
    }

    /**
     * Among packages sharing the uid, returns the first non-empty name that passes the suffix
     * test. Otherwise it returns the last non-empty name seen, or null when the uid has no
     * packages.
     */
    public static final String getPackageNameByUidForZyGame(Context context, int uid) {
        final PackageManager pm = context.getPackageManager();
        String pkgName = null;
        String gamePkg = null;
        final String[] pkgNames = pm.getPackagesForUid(uid);
        if (pkgNames != null) {
            for (final String name : pkgNames) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.endsWith("")) {
                    pkgName = name;
                    break;
                }
                gamePkg = name;
            }
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = gamePkg;
            }
        }

        return pkgName;
    }

    /**
     * A process counts only if its name resolves as an installed package, so names that are not
     * package names fail the lookup and are skipped silently. The loop does not stop at a match,
     * and null means nothing matched.
     */
    public static final String getPackageNameByPid(Context context, int pid) {

        final ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procList = actManager.getRunningAppProcesses();
        final PackageManager pm = context.getPackageManager();
        String pkgName = null;
        for (ActivityManager.RunningAppProcessInfo proc : procList) {
            try {
                if (proc.pid == pid) {
                    pm.getApplicationLabel(pm.getApplicationInfo(proc.processName, PackageManager.GET_META_DATA));
                    pkgName = proc.processName;
                }
            } catch (Exception e) {
            }
        }
        return pkgName;
    }

    /**
     * Runs ApkInstallUtils.verifyPackageInfo before returning. Only NameNotFoundException is
     * caught here, so any other exception reaches the caller.
     */
    public static final PackageInfo getPackageInfoByPackageName(Context context, String pkgName) {
        final PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            ApkInstallUtils.verifyPackageInfo(pi, pkgName);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            LOG.E("log", e.getMessage());
        }
        return null;
    }

    /**
     * Case-insensitive brand match combined with an SDK level below 21.
     */
    public static boolean isBrandAndLowerAndroid50(String brand) {
        final boolean IS_BRAND = Build.BRAND.equalsIgnoreCase(brand);
        final boolean IS_LOWER_5_0 = Build.VERSION.SDK_INT < 21;
        return IS_BRAND && IS_LOWER_5_0;
    }

    /**
     * Returns false instead of throwing when the clipboard service cannot be used.
     */
    public static boolean copyText(CharSequence cs) {
        try {
            ClipboardManager clip = (ClipboardManager) APP.getAppContext().getSystemService(
                    Context.CLIPBOARD_SERVICE);
            clip.setText(cs);
        } catch (Throwable e) {
            LOG.e(e);
            return false;
        }
        return true;
    }

    /**
     * Keeps only the last path element, so "../x.epub" gives "x.epub".
     */
    public static String getLegalFileName(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return "";
        File file = new File(fileName);
        fileName = file.getName();
        return fileName;
    }

    /**
     * Returns -1 for empty or non-numeric input, so a real "-1" cannot be told apart from a
     * failure.
     */
    public static final int convertStr2Int(String str) {
        if (TextUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Counts below 100000 are returned in full. From 100000 up to 99999999 they are divided by
     * 10000 with truncation, so 123456 gives the digits 12.
     */
    public static String getFormatNum(int newUpdate) {
        if (newUpdate <= 0) {
            return "";
        }
        if (newUpdate < 100000) {
            return newUpdate + "";
        }
        if (newUpdate < 100000000) {
            int cardNum = newUpdate / 10000;
            return cardNum + "";
        }
        return "";
    }

    /**
     * Formats with the deprecated Date.toGMTString.
     */
    public static final String getGMTTimeString(long time) {
        return new Date(time).toGMTString();
    }

    /**
     * Tries several patterns in turn: asctime-style first, then the RFC 850 style. Parsing uses
     * the default locale, so day and month names must be in that language. If no pattern matches,
     * date stays null and getTime throws NullPointerException, which reaches callers through the
     * declared throws clause.
     */
    public static final long getMillsTime(String value) throws Exception {
        Date date = null;
        try {
            date = (new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy")).parse(value);
        } catch (Exception Ex) {
        }
        if (date == null) {
            try {
                date = (new SimpleDateFormat("EEEE, dd-MMM-yy HH:mm:ss zzz")).parse(value);
            } catch (Exception Ex) {
            }
        }
        if (date == null) {
            try {
                date = (new SimpleDateFormat("")).parse(value);
            } catch (Exception Ex) {
            }
        }
        return date.getTime();
    }

    public static boolean isToday(int date) {
        return getCurrDate() == date;
    }

    public static boolean isWeekly(int date) {
        return getCurrDate() == date + 7;
    }

    public static boolean isMinWeekly(int date) {
        return getCurrDate() <= date + 7;
    }

    public static boolean isMonth(int date) {
        return getCurrDate() == date + 30;
    }

    public static boolean isMinMonth(int date) {
        return getCurrDate() <= date + 30;
    }

    public static boolean isYear(int date) {
        return getCurrDate() >= date + 360;
    }

    public static boolean isYesterToday(int date) {
        return getCurrDate() == date + 1;
    }

    public static boolean isBefYesterToday(int date) {
        return getCurrDate() == date + 2;
    }

    /**
     * Returns the attribute's fraction with base 1, or 1 when the context is null, the attribute
     * does not resolve, or it is not a fraction.
     */
    public static float getFractionFromAttribute(Context app, int attrId) {
        TypedValue v = new TypedValue();
        if (app == null) {
            return 1f;
        }
        Resources.Theme theme = app.getTheme();
        if (theme != null) {
            theme.resolveAttribute(attrId, v, true);
        }
        if (v != null && v.type == TypedValue.TYPE_FRACTION) {
            return v.getFraction(1f, 1f);
        }
        return 1f;
    }

    /**
     * References and strings are resolved as colour resources by id, and inline colour types use
     * the raw data. Any other type, or a null context, gives 0.
     */
    public static int getColorFromAttribute(Context app, int attrId) {
        int themeColor = 0;
        TypedValue v = new TypedValue();
        if (app == null) {
            return 0;
        }
        Resources.Theme theme = app.getTheme();
        if (theme != null) {
            theme.resolveAttribute(attrId, v, true);
        }
        if (v != null) {
            if (v.type == TypedValue.TYPE_REFERENCE || v.type == TypedValue.TYPE_STRING) {
                themeColor = app.getResources().getColor(v.resourceId);

            } else if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                themeColor = v.data;

            }
        }
        return themeColor;

    }

    public static String getImageSuffix(String url) {
        if (TextUtils.isEmpty(url))
            return "jpg";
        String pattern = ".";
        int indexPoint = url.lastIndexOf(pattern);
        if (indexPoint == -1)
            return "jpg";
        return url.substring(indexPoint + 1);
    }

    /**
     * Sets lastClickTime to now, so an inQuickClick call within the next interval reports a quick
     * click.
     */
    public static void resetLastClickTime() {
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Returns null for an index of 0 or less: key "abc" with index 2 gives
     * "sp_key_line_itemabc-2".
     */
    public static String getLineItemKey(String key, int index) {
        if (index <= 0)
            return null;
        key = "sp_key_line_item" + key + "-" + (index);
        return key;
    }

    /**
     * Only comp is range-checked: comp 3 with index 5 gives "sp_key_line_item_config3-5", and a
     * negative comp gives null.
     */
    public static String getConfigLineItemKey(int comp, int index) {
        if (comp < 0)
            return null;
        String key = "sp_key_line_item_config" + comp + "-" + index;
        return key;
    }

    /**
     * Keys are sorted with String order, so uppercase letters come before lowercase. Empty keys
     * and entries with empty or null values are dropped, and nothing is URL-encoded. The index
     * flag adds "&" only between pairs: {b=2, a=1, c=""} gives "a=1&b=2".
     */
    public final static String getSortedParamStr(Map<String, String> maps) {
        StringBuilder values = new StringBuilder();
        final String split = "&";
        final String equal = "=";
        List<String> keys = new ArrayList<String>();
        for (String key : maps.keySet()) {
            if (TextUtils.isEmpty(key))
                continue;
            keys.add(key);
        }
        Collections.sort(keys);
        int index = 0;
        String value;

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            value = maps.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (index == 0) {
                    index = 1;
                } else {
                    values.append(split);
                }
                values.append(key);
                values.append(equal);
                values.append(value);
            }
        }

        return values.toString();

    }

    /**
     * Pairs follow the map's own iteration order and only values are URL-encoded: {a="x y"} gives
     * "a=x+y". The trailing "&" is trimmed, and an empty result returns early.
     */
    public final static String getUrledParamStr(Map<String, String> maps) {

        final String split = "&";
        final String equal = "=";
        StringBuilder values = new StringBuilder(10);
        values.setLength(0);
        String value;
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (entry == null)
                continue;
            String key = entry.getKey();
            value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
                continue;

            values.append(entry.getKey()).append(equal).append(URLEncoder.encode(entry.getValue())).append(split);
        }

        String result = values.toString();
        if (result.length() < 1) {
            return "";
        } else {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Same as the overload above, but it also leaves out the entry whose key equals cookName.
     */
    public final static String getUrledParamStr(Map<String, String> maps, String cookName) {

        final String split = "&";
        final String equal = "=";
        StringBuilder values = new StringBuilder(10);
        values.setLength(0);
        String value;
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (entry == null)
                continue;
            String key = entry.getKey();
            value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || key.equals(cookName))
                continue;
            values.append(entry.getKey()).append(equal).append(URLEncoder.encode(entry.getValue())).append(split);
        }

        String result = values.toString();
        if (result.length() < 1) {
            return "";
        } else {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static boolean isNull(Collection<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isNull(Map<?, ?> list) {
        return list == null || list.size() == 0;
    }

    // start of the day containing the given time, in UTC+8
    public static long getStartTimestamp(long time) {
        // Shifts by 8 hours, removes the remainder of the day, and subtracts that from the
        // original time. time = 0 gives a remainder of 28,800,000, so the result is -28,800,000,
        // which is 16:00 UTC the previous day, that is midnight at UTC+8.
        return time - (time + 8 * DateUtils.HOUR_IN_MILLIS) % DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Uses the provider's default "DES" transformation. DESKeySpec needs at least 8 key bytes and
     * uses the first 8. Any failure, including a short key or bad padding, returns null.
     */
    public static byte[] desDecrypt(byte[] data, String key) {
        byte[] bt = null;
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            bt = cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
        return bt;
    }

    /**
     * Same key handling as desDecrypt. Failures are logged and leave the result null.
     */
    public static byte[] desEncrypt(byte[] data, String key) {
        byte[] bt = null;
        try {
            SecureRandom sr = new SecureRandom();
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
            bt = cipher.doFinal(data);
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return bt;
    }

    /**
     * Plain multiplication with no overflow check.
     */
    public static long convertTimeStampSecToMsec(long time) {
        return time * 1000L;
    }

    /**
     * Optimized dex output goes to a classes folder under the app data dir, created on demand. The
     * caller's class loader is the parent, so the loaded class can see app classes.
     * ClassNotFoundException propagates to the caller.
     */
    public static Class<?> loadPlug(Context actContext, String filePath, String className) throws Exception {
        String optimizedDirectory = actContext.getApplicationInfo().dataDir + "/classes/";
        File destDir = new File(optimizedDirectory);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        DexClassLoader classLoader = new DexClassLoader(filePath, optimizedDirectory, null, actContext.getClassLoader());
        Class<?> clazz = classLoader.loadClass(className);
        return clazz;
    }

    /**
     * Treats uriString as a file path and writes a quality-100 JPEG there, so any alpha channel is
     * lost. The path is returned even when writing failed, so callers cannot rely on the file
     * existing.
     */
    public static String saveImageToTmp(Context context, String uriString, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return "";
        }
        File tmp = new File(uriString);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(tmp);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            LOG.E("log", e.getMessage());
        } catch (IOException e) {
            LOG.E("log", e.getMessage());
        }
        return uriString;
    }

    public static String makePluginUrl(String pluginId) {
        StringBuilder url = new StringBuilder();
        url.append("plugin://");
        url.append(pluginId);
        return url.toString();
    }

    /**
     * Adds the parameter with "?" when the URL has none yet, otherwise with "&". The parameter is
     * not encoded, and an empty URL gives null.
     */
    public static String pinUrlParam(String url, String param) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.indexOf('?') >= 0) {
            url += "&" + param;
        } else {
            url += "?" + param;
        }
        return url;
    }

    /**
     * Does nothing when the key or value is empty. The presence test is a plain substring check,
     * so a key appearing anywhere in the URL takes the replace branch; otherwise key=value is
     * appended through pinUrlParam.
     */
    public static String replaceUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) return null;
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (url.contains(key)) {
                url = url.replaceAll("(" + key + "", key + "=" + value);
            } else {
                url = pinUrlParam(url, key + "=" + value);
            }
        }
        return url;
    }

    /**
     * Null-safe close; failures are logged rather than thrown, so these helpers can run in finally
     * blocks.
     */
    public static void close(InputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    public static void close(Cursor cs) {

        if (cs != null) {
            try {
                cs.close();
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    public static void close(Closeable fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    /**
     * Shows the pressed colour while pressed and a transparent colour in all other states, built
     * fresh on each call.
     */
    public static Drawable getItemBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed},
                new ColorDrawable(PluginRely.getAppContext().getResources().getColor(R.color.item_pressed_color)));
        background.addState(new int[0],
                new ColorDrawable(PluginRely.getAppContext().getResources().getColor(R.color.transparent)));
        return background;
    }

    /**
     * Uses the top of the decor view's visible frame as the status bar height. A null activity
     * gives 0.
     */
    public static final int getStatusBarHeight(Activity activity) {
        int statusBarHeight = 0;
        if (activity != null) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        return statusBarHeight;
    }

    /**
     * Height of the visible frame. The soft keyboard shrinks this frame, so the value drops while
     * the keyboard is up.
     */
    public static final int getDialogShowHeight(Activity activity) {
        int height = 0;
        if (activity != null) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            height = (frame.bottom - frame.top);
        }
        return height;
    }

    /**
     * Resolves the framework's status_bar_height dimension once and caches it in statusBarHeight.
     * It is retried on each call while the cache is still 0.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight <= 0) {
            int resourceId = APP.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = APP.getResources().getDimensionPixelSize(resourceId);
            }
        }

        return statusBarHeight;
    }

    /**
     * Reads the framework's navigation_bar_height only when hasNavBar reports a bar, otherwise 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return res.getDimensionPixelSize(resourceId);
            }
        }

        return 0;
    }

    /**
     * Real display height minus the height visible to the app: 2340 real and 2210 visible give
     * 130. The reflective getRealMetrics is cached after the first lookup; if it cannot be found
     * the method returns 0 and tries the lookup again next time.
     */
    public static int getBottomStatusHeight(Context context) {
        if (getRealMetricsMethod == null) {
            try {
                getRealMetricsMethod = Class.forName("android.view.Display").getMethod("getRealMetrics",
                        DisplayMetrics.class);
            } catch (Throwable e) {
                LOG.E("log", e.getMessage());
            }
        }
        try {
            if (getRealMetricsMethod != null) {
                int visibleHeight = context.getResources().getDisplayMetrics().heightPixels;
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                DisplayMetrics realMetrics = new DisplayMetrics();
                getRealMetricsMethod.invoke(display, realMetrics);
                return realMetrics.heightPixels - visibleHeight;
            }
        } catch (Throwable e) {
            LOG.E("log", e.getMessage());
        }
        return 0;
    }

    /**
     * Only below API 21 and for the matching brand. A system setting says whether the bar
     * auto-hides; when it does not, the bar height is read from an internal dimension resource
     * through reflection. Any failure leaves 0.
     */
    public static int getMZSmartBarHeight() {
        int height = 0;
        if (Build.VERSION.SDK_INT < 21) {
            String brand = DeviceInfor.mBrand;
            if ("".equals(brand == null ? Build.BRAND : brand)) {
                try {
                    boolean autoHide = Settings.System.getInt(APP.getAppContext().getContentResolver(),
                            "mz_smartbar_auto_hide", 0) == 1;
                    if (!autoHide) {
                        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                        Object dimen = dimenClass.newInstance();
                        Field field = dimenClass.getField("mz_action_button_min_height");
                        height = APP.getAppContext().getResources()
                                .getDimensionPixelSize(Integer.parseInt(field.get(dimen).toString()));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return height;
    }

    /**
     * Writes one element in the SharedPreferences XML layout, with the value HTML-escaped and the
     * key written as it is. Null values are skipped.
     */
    public static final void saveSetting(OutputStream os, String key, String value) throws IOException {
        if (value == null) {
            return;
        }
        String item = String.format("<string name=\"%s\">%s</string>\n", key, TextUtils.htmlEncode(value));
        os.write(item.getBytes());
    }

    public static final void saveSetting(OutputStream os, String key, boolean value) throws IOException {
        String item = String.format("<boolean name=\"%s\" value=\"%s\" />\n", key, value ? "true" : "false");
        os.write(item.getBytes());
    }

    public static final void saveSetting(OutputStream os, String key, int value) throws IOException {
        String item = String.format("<int name=\"%s\" value=\"%d\" />\n", key, value);
        os.write(item.getBytes());
    }

    /**
     * %f writes six decimals, so 1.5 becomes "1.500000".
     */
    public static final void saveSetting(OutputStream os, String key, float value) throws IOException {
        String item = String.format("<float name=\"%s\" value=\"%f\" />\n", key, value);
        os.write(item.getBytes());
    }

    /**
     * commit writes synchronously and blocks until the value is saved. A null preference object is
     * ignored.
     */
    @SuppressLint("ApplySharedPref")
    public static final void setSetting(SharedPreferences preference, String key, String value) {
        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static final void setSetting(SharedPreferences sharedPreferences, String key, boolean value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static final void setSetting(SharedPreferences sharedPreferences, String key, int value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    @SuppressLint("ApplySharedPref")
    public static final void setSetting(SharedPreferences sharedPreferences, String key, float value) {
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
    }

    /**
     * Returns null for empty input, an invalid pattern or text that does not parse.
     */
    public static Date stringToDate(String time, String format) {
        if (!TextUtils.isEmpty(time)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                Date date = formatter.parse(time);
                return date;
            } catch (Exception Ex) {
                LOG.E("log", Ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Only existing regular files are read, decoded as UTF-8. A missing path, a directory or an
     * I/O error gives null.
     */
    public static String readString(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return null;

        File f = new File(filePath);
        if (f.exists() && f.isFile()) {
            try {
                FileInputStream is = new FileInputStream(f);
                return readString(is);
            } catch (IOException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Every literal occurrence of the term is wrapped in a coloured font tag with the term
     * HTML-escaped. The rest of the content is not escaped, so markup already in it is interpreted
     * by Html.fromHtml. A null searchVal throws.
     */
    public static Spanned searchKeyWords2Html(String content, String searchVal) {
        if (!searchVal.equals("")) {
            content = content.replace(searchVal, "<font color=#e8554d>" + TextUtils.htmlEncode(searchVal) + "</font>");
        }
        return Html.fromHtml(content);
    }

    /**
     * Decodes UTF-8 in 2048-char chunks until end of stream. The reader is not closed, so the
     * stream stays the caller's to close.
     */
    public static String readString(InputStream stream) throws IOException {
        char[] state = null;
        int len = 0;
        Reader reader = new InputStreamReader(stream, "utf-8");
        state = new char[2048];
        final StringBuilder q = new StringBuilder();
        while ((len = reader.read(state)) >= 0) {
            q.append(state, 0, len);
        }
        return q.toString();

    }

    /**
     * FILE.copy returns a negative size on failure, which maps to false.
     */
    public static final boolean saveImage(InputStream inStream, String fileName, boolean over) {
        if (TextUtils.isEmpty(fileName) || inStream == null) {
            return false;
        }
        int size = FILE.copy(inStream, fileName);
        if (size < 0) {
            return false;
        }
        return true;
    }

    /**
     * Writes a quality-100 JPEG. On an exception, such as a null bitmap or a bad path, the partly
     * written file is deleted and false is returned. The stream is always flushed and closed in
     * finally.
     */
    public static final boolean saveImage(Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        boolean isOk = true;
        try {
            fos = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            isOk = false;
            LOG.E("", e.toString());
            File tmp = new File(fileName);
            if (tmp.exists() && tmp.isFile()) {
                tmp.delete();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                LOG.E("", e.toString());
            }
        }
        return isOk;
    }


    public static final boolean isPhoneNumber(String mobiles) {
        return Pattern.matches("", mobiles);
    }

    /**
     * The hour is not padded and the minute is: 9:05, not 09:05.
     */
    public static String getHH_mm(long time) {
        Date date = new Date(time);
        int minute = date.getMinutes();
        return date.getHours() + ":" + (minute < 10 ? ("0" + minute) : minute);
    }

    /**
     * Inflates the first length bytes with a default Inflater, which expects zlib-wrapped data,
     * collecting 256 bytes at a time until the stream reports it is finished.
     */
    public static byte[] unZip(byte[] data, int length) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, 0, length);
        final int BUFFER_SIZE = 256;
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer, 0, BUFFER_SIZE);
                if (count < 0)
                    break;
                outputStream.write(buffer, 0, count);

            }

            inflater.end();
            return outputStream.toByteArray();
        } catch (DataFormatException Ex) {
            LOG.E("log", Ex.getMessage());
        } finally {
            try {
                outputStream.close();
            } catch (Exception Ex) {
            }
        }

        return buffer;
    }

    /**
     * Removes the named JavaScript bridge objects so pages cannot reach them, and turns off
     * password saving for this WebView.
     */
    public static void fixWebView(WebView view) {
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
        view.getSettings().setSavePassword(false);
    }

    /**
     * Encodes as a quality-100 JPEG. When needRecycle is true the source is recycled, so the
     * caller must not use bmp afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
        return result;
    }

    /**
     * Draws the source twice into a new bitmap of the same size: first through an inner blur mask
     * with the shadow colour into a rectangle offset by width and height, then unblurred at the
     * origin. The save and restore pair draws nothing.
     */
    public static Bitmap createShadowBitmap(Bitmap bmp, float shadowWidth, int width, int height, int shadowColor) {
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        int sWidth = bmp.getWidth() - width;
        int sHeight = bmp.getHeight() * sWidth / bmp.getWidth();
        Bitmap shadowBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBmp);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        paint.setColor(shadowColor);
        paint.setMaskFilter(new BlurMaskFilter(shadowWidth, BlurMaskFilter.Blur.INNER));
        canvas.drawBitmap(bmp, null, new Rect(width, height, sWidth, sHeight), paint);
        paint.setMaskFilter(null);
        canvas.drawBitmap(bmp, null, new Rect(0, 0, sWidth, sHeight), paint);
        canvas.save();
        canvas.restore();
        return shadowBmp;
    }

    /**
     * Only acts on API 17 while accessibility is enabled. It calls the hidden setState(0) through
     * reflection, and any failure is ignored.
     */
    public static void disableAccessibility(Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1 || context == null) {
            return;
        }
        try {
            AccessibilityManager accessManager = (AccessibilityManager) context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (!accessManager.isEnabled())
                return;
            Method closeMethod = accessManager.getClass().getDeclaredMethod("setState", int.class);
            closeMethod.setAccessible(true);
            closeMethod.invoke(accessManager, 0);
        } catch (Throwable Ex) {

        }
    }

    /**
     * targetDir is joined to targetName without a separator, so it must end with one. Only the
     * last directory level is created. An existing target file is left as it is and not
     * overwritten.
     */
    public static void copy(Context context, String assetsFileName, String targetDir, String targetName) {
        String targetFile = targetDir + targetName;
        File file = new File(targetDir);
        if (!file.exists())
            file.mkdir();
        try {
            File targetFileIns = new File(targetFile);
            if (targetFileIns.exists()) {
                return;
            }

            InputStream is = context.getResources().getAssets().open(assetsFileName);
            FileOutputStream fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[7168];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * The new view takes the old view's index and layout params. A view with no ViewGroup parent
     * is left alone.
     */
    public static void replaceView(View oldView, View newView) {
        if (oldView == null)
            return;

        ViewParent vp = oldView.getParent();
        if (vp == null || !(vp instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) vp;
        int index = parent.indexOfChild(oldView);
        parent.removeViewInLayout(oldView);
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        if (params != null) {
            parent.addView(newView, index, params);
        } else {
            parent.addView(newView, index);
        }
    }

    /**
     * Inflates with the parent so the layout's params are generated, without attaching it. The old
     * view's params then replace them when present.
     */
    public static void replaceView(View oldView, int newResId) {
        if (oldView == null)
            return;

        ViewParent vp = oldView.getParent();
        if (vp == null || !(vp instanceof ViewGroup)) {
            return;
        }

        ViewGroup parent = (ViewGroup) vp;
        LayoutInflater inflater = LayoutInflater.from(oldView.getContext());
        View newView = inflater.inflate(newResId, parent, false);

        int index = parent.indexOfChild(oldView);
        parent.removeViewInLayout(oldView);
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        if (params != null) {
            parent.addView(newView, index, params);
        } else {
            parent.addView(newView, index);
        }

    }


    /**
     * Every value is converted with toString, so nested objects and arrays become JSON text. A
     * null object gives null.
     */
    public static Map<String, String> toMap(org.json.JSONObject Object) throws JSONException {
        if (Object == null)
            return null;
        Map<String, String> result = new HashMap<String, String>();
        Iterator<?> keys = Object.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            String value = Object.get(key).toString();
            result.put(key, value);
        }
        return result;
    }

    /**
     * Only JSON objects pass; arrays, plain values and null all return false.
     */
    public static boolean isJsonString(String data) {
        try {
            new org.json.JSONObject(data);
            return true;
        } catch (Exception Ex) {
            LOG.E("log", Ex.getMessage());
        }
        return false;
    }

    /**
     * XORs each char with the same constant and casts back to char, so only the constant's low 16
     * bits matter and applying the method twice restores the text. A null text throws.
     */
    public static String encrypt(String text) {

        char[] tt = text.toCharArray();
        for (int i = 0; i < tt.length; i++) {
            tt[i] = (char) ((int) tt[i] ^ 0x133C654);
        }

        return new String(tt);

    }

    /**
     * Reads a hidden system property through reflected SystemProperties.get, only on API 19 and
     * later. Failure or an older API gives null.
     */
    public static String getAndroidSystemProperty() {

        if (Build.VERSION.SDK_INT >= 19) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");

                Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                Object result = getMethod.invoke(null, "");
                return (String) result;
            } catch (Throwable e) {
            }
        }

        return null;
    }

    /**
     * Compares the display height with the hidden raw height; equal values mean no bar. When the
     * display is null or the reflection fails, a bar is assumed.
     */
    public static boolean hasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        boolean hasNavigationBar = true;
        if (display == null) return true;
        int heightWithoutVirtualKey = display.getHeight();
        try {
            Method method = display.getClass().getMethod("getRawHeight");
            method.setAccessible(true);
            int heightWithVirtualKey = (Integer) method.invoke(display);
            if (heightWithVirtualKey == heightWithoutVirtualKey) {
                hasNavigationBar = false;
            }
        } catch (Exception Ex) {
            LOG.E("log", Ex.getMessage());
        }
        return hasNavigationBar;
    }

    /**
     * Starts from the framework's config_showNavigationBar flag; a property value of "1" forces
     * false and "0" forces true. When that resource is missing, a device without a permanent menu
     * key is taken to have the bar.
     */
    @TargetApi(14)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            String sNavBarOverride = getAndroidSystemProperty();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit in the application flags.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Reads the whole file, then gunzips it through GzipUtils and decodes UTF-8. On any failure
     * the file is deleted and content keeps its initial value, and a missing file also returns
     * that value.
     */
    public static String readGzipData(String path) {
        String content = "";
        File f = new File(path);
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            if (!f.exists())
                return content;
            byte[] buffer = new byte[4096];
            int len = 0;
            is = new BufferedInputStream(new FileInputStream(f));

            baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer, 0, buffer.length)) > 0)
                baos.write(buffer, 0, len);
            if (baos.size() > 0) {
                byte[] datas = GzipUtils.decompress(baos.toByteArray());
                content = new String(datas, "utf-8");
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            if (f.exists())
                f.delete();
        } finally {
            FILE.close(is);
            FILE.close(baos);
        }
        return content;
    }

    /**
     * Compresses the UTF-8 bytes first, then replaces any existing file. If writing fails, the
     * partial file is deleted. Empty data writes nothing and leaves any old file in place.
     */
    public static void saveGzipData(String path, String data) {
        if (StringUtil.isEmpty(data))
            return;
        File f = new File(path);
        BufferedOutputStream bos = null;
        try {
            byte[] datas = GzipUtils.compress(data.getBytes("utf-8"));
            if (f.exists()) {
                f.delete();
            }
            if (f.createNewFile()) {
                bos = new BufferedOutputStream(new FileOutputStream(f));
                bos.write(datas);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            if (f.exists())
                f.delete();
        } finally {
            FILE.close(bos);
        }
    }

    /**
     * Returns null when the file is missing, and also when it is empty or reading fails before
     * content is set.
     */
    public static String readJson(String path) {
        String content = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                return null;
            }
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream baos = null;
            baos = new ByteArrayOutputStream();
            while ((len = fis.read(buffer, 0, buffer.length)) > 0) {
                baos.write(buffer, 0, len);
            }
            if (baos.size() > 0) {
                buffer = baos.toByteArray();
                content = new String(buffer, "utf-8");
            }
            fis.close();
            return content;
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * Replaces every existing input filter with a single MaxLengthFilter.
     */
    public static void limitInputLength(TextView textView, int len) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new MaxLengthFilter(len);
        textView.setFilters(filters);
    }

    /**
     * Falls back to the device clock when getServerTime reports -1.
     */
    public static long getServerTimeOrPhoneTime() {
        long serverTime = getServerTime();
        long result = serverTime;
        if (serverTime == -1) {
            result = System.currentTimeMillis();
        }
        return result;
    }

    /**
     * Adds the elapsed realtime since the last sync to the saved server time. Saved server time
     * 1,000,000 at elapsed 50,000, read at elapsed 80,000, gives 1,030,000. After a reboot
     * elapsedRealtime restarts lower: at 10,000 the result 960,000 is below the saved time, so -1
     * is returned. A missing sync gives -1 too.
     */
    public static long getServerTime() {
        SPHelperTemp sph = SPHelperTemp.getInstance();
        long serverCurrentTime = sph.getLong("server_time", 0l);
        long serverToElapsedRealtime = sph.getLong("server_time_elapsed", 0l);
        long currentSystemElapsedRealtime = SystemClock.elapsedRealtime();
        long currentServerTime = currentSystemElapsedRealtime - serverToElapsedRealtime + serverCurrentTime;
        if (serverCurrentTime > 0 && serverToElapsedRealtime > 0 && currentServerTime > 0 && currentServerTime >= serverCurrentTime)
            return currentServerTime;
        return -1;
    }

    /**
     * Saves the server time together with the elapsedRealtime at which it was seen. getServerTime
     * needs both values from the same call.
     */
    public static void setServerTime(long serverCurrentTime) {
        SPHelperTemp sph = SPHelperTemp.getInstance();
        long serverToElapsedRealtime = SystemClock.elapsedRealtime();
        sph.setLong("server_time", serverCurrentTime);
        sph.setLong("server_time_elapsed", serverToElapsedRealtime);
    }

    /**
     * Reads the exact lowercase "date" header and parses it with the deprecated Date(String)
     * constructor, which accepts HTTP date text. A parse failure is logged and the saved time is
     * left unchanged.
     */
    public static void setServerTimeFromHeader(Object headerObj) {
        if (headerObj != null && headerObj instanceof Map<?, ?>) {
            Map<?, ?> header = (Map<?, ?>) headerObj;
            if (header != null && !header.isEmpty()) {
                String date_br = (String) header.get("date");
                if (!StringUtil.isEmpty(date_br)) {
                    Date date = null;
                    try {
                        date = new Date(date_br);
                        long temp = date.getTime();
                        setServerTime(temp);
                    } catch (Throwable Ex) {
                        LOG.E("log", Ex.getMessage());
                    }
                }
            }
        }
    }

    public enum TimePassed {
        inMin, inTenMin, inHour, inDay, inWeek, inMonth, inYear, outYear,
    }

    /**
     * Thresholds are exclusive upper bounds, so exactly 60 minutes is inDay and 90 minutes is too.
     * A future time gives a negative difference and falls into inMin. Anything from a week to a
     * year is inYear.
     */
    public static TimePassed getTimePassed(long time) {
        final long oneMinute = 60 * 1000;
        final long tenOMute = 10 * oneMinute;
        final long oneHour = 60 * oneMinute;
        final long oneDay = 24 * oneHour;
        final long oneWeek = 7 * oneDay;
        final long oneYear = 365 * oneDay;

        long now = System.currentTimeMillis();
        long timePass = now - time;
        if (timePass < oneMinute) {
            return TimePassed.inMin;
        } else if (timePass < tenOMute) {
            return TimePassed.inTenMin;
        } else if (timePass < oneHour) {
            return TimePassed.inHour;
        } else if (timePass < oneDay) {
            return TimePassed.inDay;
        } else if (timePass < oneWeek) {
            return TimePassed.inWeek;
        } else if (timePass < oneYear) {
            return TimePassed.inYear;
        }
        return TimePassed.outYear;
    }

    /**
     * inYear, outYear and any other unlisted value fall to the default, which prints the absolute
     * time with a 24-hour clock.
     */
    public static String getTimeString(TimePassed passed, long time) {
        switch (passed) {
            case inMin:
                return "";
            case inTenMin:
                return "";
            case inHour:
                return "";
            case inDay:
                return "";
            case inWeek:
                return "";
            default:
                return Util.getTimeFormatStr(time, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Wraps millSec in a Date. A null millSec throws on unboxing.
     */
    public static Date transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return date;
    }

    /**
     * Returns the items of newList whose id does not appear in oldList, in newList order: old ids
     * {1,2} and new {2,3,4} give [3,4]. If oldList is empty, newList itself is returned, and if
     * newList is empty, oldList itself is returned. Neither is a copy.
     */
    public static List<IdeaItem> getDifferent(List<IdeaItem> oldList, List<IdeaItem> newList) {
        if (oldList == null || oldList.size() == 0) {
            return newList;
        }
        if (newList == null || newList.size() == 0) {
            return oldList;
        }
        List<IdeaItem> result = new ArrayList<>();
        Map<Object, Integer> addedIds = new HashMap<>();
        Map<Object, Integer> oldIds = new HashMap<>(oldList.size());
        for (IdeaItem item : oldList) {
            oldIds.put(item.getId(), 1);
        }
        for (IdeaItem item : newList) {
            if (oldIds.get(item.getId()) == null) {
                addedIds.put(item.getId(), 1);
            }
        }
        for (int i = 0; i < newList.size(); i++) {
            if (addedIds.get(newList.get(i).getId()) != null) {
                result.add(newList.get(i));
            }
        }
        return result;
    }

    /**
     * Turns the provider's FILE_PROVIDER_PATHS meta-data into a map from root name to canonical
     * directory. App-specific directories are rewritten to the provider's package by replacing
     * this app's package name in the path. Parse errors keep the roots read so far, and an
     * unresolvable provider gives null.
     */
    public static HashMap<String, String> getRootFileMap(Context context, Uri uri) {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(uri.getHost(),
                PackageManager.GET_META_DATA);
        if (info == null) {
            return null;
        }
        XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(),
                "android.support.FILE_PROVIDER_PATHS");
        HashMap<String, String> rootMap = null;
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_DOCUMENT) {
                    rootMap = new HashMap<>();
                } else if (eventType == XmlResourceParser.START_TAG) {
                    String tag = parser.getName();
                    String path = parser.getAttributeValue(null, "path");
                    String name = parser.getAttributeValue(null, "name");
                    String providerPackage = info.applicationInfo.packageName;
                    if ("root-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File("/", path).getCanonicalPath());
                    } else if ("files-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File(context.getFilesDir().getAbsolutePath()
                                .replace(context.getPackageName(), providerPackage), path).getCanonicalPath());
                    } else if ("cache-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File(context.getCacheDir().getAbsolutePath()
                                .replace(context.getPackageName(), providerPackage), path).getCanonicalPath());
                    } else if ("external-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File(SdCardUtils.getExternalStorageRoot(context), path)
                                .getCanonicalPath());
                    } else if ("external-cache-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File(context.getExternalCacheDir().getAbsolutePath()
                                .replace(context.getPackageName(), providerPackage), path).getCanonicalPath());
                    } else if ("external-files-path".equalsIgnoreCase(tag)) {
                        rootMap.put(name, new File(context.getExternalFilesDir(null).getAbsolutePath()
                                .replace(context.getPackageName(), providerPackage), path).getCanonicalPath());
                    }
                }
                eventType = parser.next();
            }
        } catch (Throwable e) {
            // keep the roots parsed so far
        }
        return rootMap;
    }

    /**
     * First grants itself read access and queries the URI, which must return exactly one row. An
     * existing _data path is returned directly. Otherwise the file is named from _display_name or
     * the last path segment and copied into targetDir. If any step throws, the catch below
     * resolves the URI through the provider's declared roots instead.
     */
    public static String parseAndCopyUriFile(Context context, Uri uri, String targetDir) {
        Cursor cursor = null;
        try {
            String srtPath = null;
            try {
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                int count = null != cursor ? cursor.getCount() : 0;
                if (count != 1) {
                    if (count == 0) {
                        throw new FileNotFoundException("No entry for " + uri);
                    }
                    throw new FileNotFoundException("Multiple items at " + uri);
                }
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex("_data");
                String sourceP = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                if (FILE.isExist(sourceP)) {
                    context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    return sourceP;
                }
                columnIndex = cursor.getColumnIndex("_display_name");
                srtPath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            } catch (Exception ex) {
                LOG.E(TAG, "grantUriPermission error!", ex);
            }

            // Used when the query failed or gave no display name, so a name is taken from the URI
            // itself.
            if (TextUtils.isEmpty(srtPath)) {
                srtPath = uri.getLastPathSegment();
                int last = srtPath.indexOf(File.pathSeparator);
                srtPath = srtPath.substring(last > 0 ? last : 0);
            }

            srtPath = getLegalFileName(srtPath);
            // A bare dot name would point at targetDir or its parent rather than a file, so it is
            // rejected.
            if (".".equals(srtPath) || "..".equals(srtPath)) {
                srtPath = null;
            }

            if (!TextUtils.isEmpty(srtPath)) {
                String path = targetDir + srtPath;
                // An existing file with the same name is returned without copying, so two sources
                // with the same name share one copy.
                if (!FILE.isExist(path)) {
                    FILE.copy(context.getContentResolver().openInputStream(uri), path);
                    context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    return path;
                }
                context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return path;
            }
        } catch (Exception ex) {
            // fall back to the roots declared by the file provider
            HashMap<String, String> stringStringHashMap = getRootFileMap(context, uri);
            // The first path segment names the root: "/cache/a/b.epub" looks up "cache" and
            // appends "/a/b.epub" to that directory.
            String path = uri.getPath();
            int slash = path.indexOf("/", 1);
            if (stringStringHashMap == null || slash < 0) {
                return null;
            }
            String rootKey = path.substring(1, slash);
            String rootValue = stringStringHashMap.get(rootKey);
            File file = new File(rootValue, path.substring(slash));
            try {
                file = file.getCanonicalFile();
            } catch (IOException e) {
                return null;
            }
            // The canonical path must stay under the root. The added separator stops a sibling
            // such as root2 matching root, and a root of "/" is used as it is.
            if (file.exists() && file.isFile() && file.getPath().startsWith("/".equals(rootValue) ? rootValue : rootValue + File.separator)) {
                String s1 = targetDir + file.getName();
                if (!FILE.isExist(s1)) {
                    FILE.copy(file.getAbsolutePath(), s1);
                }
                return s1;
            }
        } finally {
            close(cursor);
        }

        return null;
    }

    /**
     * Drops the first path segment (the root name) and resolves the decoded rest against the
     * filesystem root: "/root/sdcard/a.txt" gives "/sdcard/a.txt". Failures print and return null.
     */
    public static String parseUriByFileProviderRoot(Uri uri) {
        try {
            String encodedPath = uri.getEncodedPath();
            String relativePath = Uri.decode(encodedPath.substring(encodedPath.indexOf('/', 1) + 1));
            File root = new File("/");
            File file = new File(root, relativePath);
            File canonicalFile;
            try {
                canonicalFile = file.getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            if (!canonicalFile.getPath().startsWith(root.getPath())) {
                throw new SecurityException("Resolved path jumped beyond configured root");
            }
            return canonicalFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks only for the _data column. It returns null, after logging, when there is not exactly
     * one row or the column is absent.
     */
    public static String parseUriFile(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{
                    "_data"
            }, null, null, null);
            int count = null != cursor ? cursor.getCount() : 0;
            if (count != 1) {
                if (count == 0) {
                    throw new FileNotFoundException("No entry for " + uri);
                }
                throw new FileNotFoundException("Multiple items at " + uri);
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_data");
            String sourceP = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            if (sourceP == null) {
                throw new FileNotFoundException("Column _data not found.");
            }

            return sourceP;
        } catch (Exception ex) {
            LOG.E("log", ex.getMessage());
        } finally {
            close(cursor);
        }

        return null;

    }

    /**
     * When showing fails and isDelay is set, a ShowInputRetry is posted to run 200 ms later.
     * RuntimeExceptions from the input manager are swallowed.
     */
    public static void showInputMethodManagerKeyStore(final View view, boolean isDelay) {
        final InputMethodManager inputMgr =
                (InputMethodManager) APP.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null && view != null) {
            try {
                boolean showResult = inputMgr.showSoftInput(view, 0);
                if (isDelay && !showResult) {
                    view.postDelayed(new ShowInputRetry(inputMgr, view), 200);
                }
            } catch (RuntimeException RTEx) {
            }
        }
    }

    /**
     * Sorts the list in place with ServerIdeaBeanComparator.
     */
    public static void sortServerIdeaBeanList(ArrayList<ServerIdeaBean> data) {
        Collections.sort(data, new ServerIdeaBeanComparator());
    }

    /**
     * Returns dx/dy, not dy/dx: a(4,2) and b(0,0) give 2.0. Equal y values give infinity, or NaN
     * when the points coincide.
     */
    public static float calculateGradient(Point a, Point b) {
        int d1 = a.x - b.x;
        int d2 = a.y - b.y;
        return (float) d1 / d2;

    }

    /**
     * Euclidean distance truncated to int: (0,0) and (3,4) give 5. Each square is computed in int
     * arithmetic, so a coordinate difference above 46340 overflows before it is widened to double.
     */
    public static int calculateA2B(final Point a, final Point b) {
        double ax = (a.x - b.x) * (a.x - b.x);
        double ay = (a.y - b.y) * (a.y - b.y);
        double cc = ax + ay;
        int diff = (int) Math.sqrt(cc);
        return diff;
    }

    // maps the points back through the inverse of the matrix's affine part
    public static void reverseMapPoints(Matrix matrix, float[] points) {
        // Only the first point (points[0], points[1]) is transformed, and the perspective row is
        // ignored. With scale 2, no skew and translation (10, 0), x = 30 maps back to (30 - 10) /
        // 2 = 10. A singular matrix divides by zero.
        float[] values = new float[9];
        matrix.getValues(values);
        float scaleX = values[0];
        float skewX = values[1];
        float transX = values[2];
        float skewY = values[3];
        float scaleY = values[4];
        float transY = values[5];
        float x = points[0];
        float y = points[1];
        float determinant = scaleY * scaleX;
        float skewProduct = skewX * skewY;
        points[0] = (scaleY * x - skewX * y - transX * scaleY + skewX * transY) / (determinant - skewProduct);
        points[1] = (x * skewY - y * scaleX + scaleX * transY - transX * skewY) / (skewProduct - determinant);
    }

    public static void printStackTraceOnDebug() {
    }

    /**
     * Runs getprop as a shell process and returns the first output line. An unset property prints
     * an empty line, and an I/O failure gives null.
     */
    public static String getSystemProperty(String key) {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 4 * (1 << 10));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Probes the property once and stores MIUI or OTHER in mEMiuiSystemProperty. Later calls
     * answer from that cache without spawning getprop again. Any non-empty value counts as a
     * match.
     */
    public static boolean isMIUI() {
        if (mEMiuiSystemProperty == EMiuiSystemProperty.NONE) {
            String value = Util.getSystemProperty("");
            boolean isMIUI = !TextUtils.isEmpty(value);
            if (isMIUI) {
                mEMiuiSystemProperty = EMiuiSystemProperty.MIUI;
            } else {
                mEMiuiSystemProperty = EMiuiSystemProperty.OTHER;
            }
            return isMIUI;
        } else if (mEMiuiSystemProperty == EMiuiSystemProperty.MIUI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes as if the source were 240 dpi and scales to the device: at density 3 the target is
     * 480, so images come out at twice their pixel size.
     */
    public static BitmapFactory.Options getAPPOptions() {
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inDensity = 240;
        mOptions.inTargetDensity = (int) (APP.getResources().getDisplayMetrics().density * 160);
        mOptions.inScaled = true;
        return mOptions;
    }

    /**
     * Keeps its own timestamp, separate from inQuickClick's, and uses an inclusive bound: exactly
     * time ms apart still counts as a double click. Passing 0 uses INTERVAL. The first call
     * compares against 0 and so returns false.
     */
    public static boolean doubleClickFilter(long time) {
        long currClickTime = System.currentTimeMillis();
        if (time == 0) {
            time = INTERVAL;
        }
        final boolean isDoubleClick = (currClickTime - lastDoubleClickTime) <= time;
        lastDoubleClickTime = currClickTime;
        return isDoubleClick;
    }


    public static long lastDoubleClickTime = 0L;

    /**
     * Only the four listed doctype spellings match; "!DocType html" or a page without a doctype
     * gives false.
     */
    public static boolean isHtmlSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        return source.contains("!DOCTYPE html") || source.contains("!DOCTYPE HTML") ||
                source.contains("!doctype html") || source.contains("!doctype HTML");
    }

    /**
     * Serializes the bean with JSON.toJSON and casts the result to JSONObject, so the bean must
     * serialize to an object. Null data sends nothing.
     */
    public static void showEvent(EventMapData mEventData) {
        if (mEventData != null) {
            JSONObject paramData = (JSONObject) JSON.toJSON(mEventData);
            BEvent.showEvent(null, true, new EventConfig.Builder().setParamData(paramData).build());
        }
    }

    public static void clickEvent(EventMapData mEventData) {
        if (mEventData != null) {
            JSONObject paramData = (JSONObject) JSON.toJSON(mEventData);
            BEvent.clickEvent(null, true, new EventConfig.Builder().setParamData(paramData).build());
        }
    }

    /**
     * Sends the serialized fields as JSON text under the EXPOSE event name, skipping null data and
     * a null conversion.
     */
    public static void exposeEvent(EventMapData mEventData) {
        if (mEventData != null) {
            JSONObject paramData = (JSONObject) JSON.toJSON(mEventData);
            if (paramData != null) {
                BEvent.event(EventNames.EXPOSE, paramData.toString(), null);
            }
        }
    }

    /**
     * Looks up the same entry name and type in the host package, so a plugin anim such as
     * push_left_in becomes the host's id for that name. If the host has no such name,
     * getIdentifier gives 0. The original id is returned when resId is 0 or no host resources
     * exist.
     */
    public static int getHostId(int resId) {
        if (resId != 0) {
            if (IreaderApplication.getInstance().getHostResources() != null) {
                return IreaderApplication.getInstance().getHostResources().getIdentifier(IreaderApplication.getInstance().getResources().getResourceEntryName(resId),
                        IreaderApplication.getInstance().getResources().getResourceTypeName(resId), IreaderApplication.getInstance().getHostPackageName());
            }
        }
        return resId;
    }

    /**
     * Notification icons are resolved in the host package, which getHostId handles.
     */
    public static int getNotificationIconId() {
        return getHostId(R.drawable.ic_notification);
    }

    /**
     * Reads the hidden cursor resource id, tints that drawable, and stores it twice in the
     * Editor's cursor array. Any reflection failure is ignored and leaves the default cursor.
     */
    public static void setCursorColor(EditText editText, int color) {
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            int mCursorDrawableResId = mCursorDrawableRes.getInt(editText);

            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object obj = mEditor.get(editText);

            Drawable drawable = ContextCompat.getDrawable(editText.getContext(), mCursorDrawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};

            Field mCursorDrawable = obj.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            mCursorDrawable.set(obj, drawables);
        } catch (Exception ignored) {
        }
    }

    /**
     * Counts as changed when there is no login or no token, or when the uid saved under KEY_UID
     * differs from userId. TextUtils.equals treats two nulls as equal.
     */
    public static boolean isAccountChanged(String userId) {
        boolean isLoginSuc = Account.getInstance().isLogin() &&
                Account.getInstance().hasToken();
        if (!isLoginSuc) {
            return true;
        }
        String spUid = SPHelper.getInstance().getString("KEY_UID", "");
        if (!TextUtils.equals(spUid, userId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Case-insensitive compare of the brand cached in DeviceInfor with the fixed literal; an empty
     * brand gives false.
     */
    public static boolean isVivoPhone() {
        String brand = DeviceInfor.mBrand;
        return !TextUtils.isEmpty(brand) && brand.equalsIgnoreCase("vivo");
    }


    /**
     * Needs plugin version code 730 or higher and a host package name starting with the fixed
     * prefix.
     */
    public static boolean isRunningInOppo() {
        if (PluginVersionHelper.getVersionCode() >= 730) {
            String packageName = PluginRely.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.startsWith("com.oppo.reader")) {
                return true;
            }
        }
        return false;

    }

    /**
     * Acts only on API 21 and when isMIUI is false. It calls the hidden setWindowLayoutType on the
     * passed object by reflection and logs any failure.
     */
    public static void setPopupWindowLayoutType(Object object, int type) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP || isMIUI()) {
            return;
        }

        try {
            Class<?>[] args = {int.class};
            Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", args);
            method.setAccessible(true);
            method.invoke(object, type);
        } catch (Throwable Ex) {
            LOG.E("setPopupWindowLayoutType", "setPopupWindowLayoutType", Ex);
        }
    }

    /**
     * Full width with wrap-content height; the left margin dimension is used on both sides, with
     * separate top and bottom dimensions.
     */
    public static void applyAlertDialogCenterMargin(View contentView) {
        FrameLayout.LayoutParams alertParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        int marginTop = APP.getResources().getDimensionPixelSize(R.dimen.alert_center_padding_top);
        int mariginLeft = APP.getResources().getDimensionPixelSize(R.dimen.alert_center_padding_left);
        int dividerHeight = APP.getResources().getDimensionPixelSize(R.dimen.alert_center_padding_bottom);
        alertParam.setMargins(mariginLeft, marginTop, mariginLeft, dividerHeight);
        contentView.setLayoutParams(alertParam);
    }

    /**
     * Input is in seconds. Hours are folded into minutes: 3725 s gives hour 1, minute 2 and second
     * 5, and the minute shown is 62.
     */
    public static String getFormatDuration(long duration) {
        int hour = (int) (duration / 3600);
        duration -= hour * 3600;
        int minute = (int) (duration / 60);
        long second = duration % 60;
        String str;
        if (hour > 0) {
            str = hour * 60 + minute + "" + second + "";
        } else {
            if (minute > 0) {
                str = minute + "" + second + "";
            } else {
                str = second + "";
            }
        }
        return str;
    }

    /**
     * Counts the entries accepted by CpuDirFilter in the sysfs cpu directory. Any failure,
     * including an unreadable directory, returns 1.
     */
    public static final int getCpuCoreNum() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            return files.length;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return 1;
        }
    }

    /**
     * Picks the largest unit that is at least 1 and prints it with at most one decimal. A value
     * above 999 in a unit is printed in the next unit up: 1000 KB is 0.977 MB, shown as "1".
     * Values under 1024 are printed as raw bytes.
     */
    public static final String getFileSizeFormatStr(long value) {
        if (value <= 0) {
            return "";
        }
        double mvalue = value * 1.0;
        double aterra = mvalue / (1024 * 1024 * 1024 * 1024.0);
        double gigsbyte = mvalue / (1024 * 1024 * 1024);
        double megbyte = mvalue / (1024 * 1024);
        double kbyte = mvalue / 1024;
        if (aterra >= 1) {
            return new DecimalFormat("#.#").format(aterra) + "";
        } else if (gigsbyte >= 1) {
            if (gigsbyte > 999) {
                return new DecimalFormat("#.#").format(aterra) + "";
            }
            return new DecimalFormat("#.#").format(gigsbyte) + "";
        } else if (megbyte >= 1) {
            if (megbyte > 999) {
                return new DecimalFormat("#.#").format(gigsbyte) + "";
            }
            return new DecimalFormat("#.#").format(megbyte) + "";
        } else if (kbyte >= 1) {
            if (kbyte > 999) {
                return new DecimalFormat("#.#").format(megbyte) + "";
            }
            return new DecimalFormat("#.#").format(kbyte) + "";
        } else {
            return value + "";

        }

    }

    /**
     * Keeps the last six characters (the RGB part) and puts the prefix in front: "#FF112233" with
     * "#80" gives "#80112233". Inputs of six characters or fewer are prefixed whole.
     */
    public static String colorChangeAlpha(String colorString, String prefix) {
        if (TextUtils.isEmpty(colorString))
            return null;
        if (colorString.length() > 6) {
            return prefix + colorString.substring(colorString.length() - 6);
        }
        return prefix + colorString;
    }

    /**
     * Only in night mode: scales each RGB channel by about 0.4, truncating and keeping alpha.
     * White 0xFFFFFFFF becomes 0xFF656565, since 255 × 0.39999998 truncates to 101.
     */
    public static int getNightColor(int color) {
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return color;
        }
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red *= 0.39999998F;
        green *= 0.39999998F;
        blue *= 0.39999998F;
        return Color.argb(alpha, red, green, blue);
    }

    @VersionCode(750)
    public static int getNightShadowColor() {
        // round(0.6 × 255) = 153, so the colour is 0x99000000.
        final int alpha = Math.round(0.6f * 255);
        final int red = 0;
        final int green = 0;
        final int blue = 0;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * The same 0.4 dimming as getNightColor as a colour matrix, for drawables and bitmaps; the
     * alpha row is left unchanged.
     */
    public static ColorMatrixColorFilter getNightModeColorFilter() {
        ColorMatrix colorMatrix = new ColorMatrix();
        float factor = 0.39999998F;
        float[] colorTransform = {
                factor, 0, 0, 0, 0,
                0, factor, 0, 0, 0,
                0, 0, factor, 0, 0,
                0, 0, 0, 1, 0
        };
        colorMatrix.set(colorTransform);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    public static int getAlphaColor(float alphaFactor, int color) {
        // Scales only the alpha byte and keeps RGB: 0xFF336699 with 0.5 gives alpha 127, so
        // 0x7F336699.
        return (int) ((color >> 24 & 0xff) * alphaFactor) << 24 | (color >> 16 & 0xff) << 16
                | (color >> 8 & 0xff) << 8 | color & 0xff;
    }

    // blends each ARGB channel from startColor towards endColor by fraction
    public static int getColor(float fraction, int startColor, int endColor) {
        // + binds tighter than <<, so each channel is interpolated before it is shifted. Fraction
        // 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F, since 255 × 0.5 truncates to 127.
        int startA = startColor >> 24 & 0xff;
        int startR = startColor >> 16 & 0xff;
        int startG = startColor >> 8 & 0xff;
        int startB = startColor & 0xff;
        return startA + (int) (((endColor >> 24 & 0xff) - startA) * fraction) << 24
                | startR + (int) (((endColor >> 16 & 0xff) - startR) * fraction) << 16
                | startG + (int) (((endColor >> 8 & 0xff) - startG) * fraction) << 8
                | startB + (int) (fraction * ((endColor & 0xff) - startB));
    }

    /**
     * Returns the baseline that centres the font's top-to-bottom span in the measured height.
     * Height 100, top -40 and bottom 10 give (90 - 40) / 2 + 40 = 65, so the text spans 25 to 75.
     */
    public static int getVerticalBaseLineY(View view, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int space = view.getMeasuredHeight() - fontMetrics.bottom;
        int top = fontMetrics.top;
        return (space + top) / 2 - top;
    }

    /**
     * The native side gets the enum ordinal, so the order of constants in JNIEnum is part of the
     * contract; other actions map to the unknown constant.
     */
    public static final int getJNIKeyEventAction(KeyEvent event) {
        JNIEnum.KeyAction action = JNIEnum.KeyAction.KeyAction_Unknow;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                action = JNIEnum.KeyAction.KeyAction_Down;
                break;
            case KeyEvent.ACTION_UP:
                action = JNIEnum.KeyAction.KeyAction_Up;
                break;
            default:
                break;
        }
        return action.ordinal();
    }

    /**
     * Only back, menu, search and the two volume keys are mapped; every other key code becomes the
     * unknown constant's ordinal.
     */
    public static final int getJNIKeyEventCode(KeyEvent event) {
        JNIEnum.KeyCode code = JNIEnum.KeyCode.KeyCode_Unknow;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                code = JNIEnum.KeyCode.Keycode_Back;
                break;
            case KeyEvent.KEYCODE_MENU:
                code = JNIEnum.KeyCode.KeyCode_Menu;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                code = JNIEnum.KeyCode.KeyCode_Search;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                code = JNIEnum.KeyCode.KeyCode_Volume_Up;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                code = JNIEnum.KeyCode.KeyCode_Volume_Down;
                break;
            default:
                break;
        }
        return code.ordinal();
    }

    public static final int getJNIMotionEventAction(MotionEvent event) {
        JNIEnum.TouchAction action = JNIEnum.TouchAction.TouchAction_Unknow;
        // getAction keeps pointer-index bits, so multi-touch actions such as ACTION_POINTER_DOWN
        // fall to the unknown constant.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                action = JNIEnum.TouchAction.TouchAction_Down;
                break;
            case MotionEvent.ACTION_UP:
                action = JNIEnum.TouchAction.TouchAction_Up;
                break;
            case MotionEvent.ACTION_MOVE:
                action = JNIEnum.TouchAction.TouchAction_Move;
                break;
            default:
                break;
        }
        return action.ordinal();
    }

    /**
     * Case-insensitive match over the text array. Returns -1 when the value is null or not found.
     */
    public static int getResArrayIndex(Context context, int arrayId, String value) {
        CharSequence[] textArray = context.getResources().getTextArray(arrayId);
        if (value != null && textArray != null) {
            for (int i = 0; i < textArray.length; i++) {
                if (value.equalsIgnoreCase(textArray[i].toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static String getResArrayValue(Context context, int arrayId, int index) {
        CharSequence[] textArray = context.getResources().getTextArray(arrayId);
        if (textArray != null) {
            return textArray[index].toString();
        }
        return null;
    }

    public static long getLocalAllReadingTime() {
        return getLocalAllReadingTime(Account.getInstance().getUserName());
    }

    public static long getLocalAllReadingTime(String userName) {
        // Total reading time is the local unsynced time plus the time already synced, both kept in
        // TaskDatabase.
        return TaskDatabase.getInstance().getLocalReadTime(userName)
                + TaskDatabase.getInstance().getSyncedReadTime(userName);
    }

    public static int getTodayReadingTime() {
        // Today's reading time for the current account, keyed by the date text from
        // DATE.getFixedDateYMD.
        return getTodayReadingTime(Account.getInstance().getUserName(), DATE.getFixedDateYMD());
    }

    public static int getTodayReadingTime(String userName, String date) {
        return TaskDatabase.getInstance().getReadTimeOfDay(userName, date);
    }

    /**
     * Returns true when a tip was shown. Availability is checked before free space, so only one
     * message appears.
     */
    public static boolean toastSdcard() {
        boolean showTip = true;
        if (!SdCardUtils.isSdcardAvailable()) {
            MessageToaster.show(R.string.tip_sdcard_error);
        } else if (!SdCardUtils.hasFreeSpace()) {
            MessageToaster.show(R.string.storage_not_min_freeSpcae);
        } else {
            showTip = false;
        }
        return showTip;
    }

    public static Uri getFileUrl(Context context, File file) {
        return Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, APP.getAppContext().getPackageName() + ".PluginProvider", file)
                : Uri.fromFile(file);
    }

    /**
     * Copies the image into the shared image folder under an MD5-derived name and asks the media
     * scanner to index the copy. It returns the original path, not the copy's path.
     */
    public static String copyImageToGallery(Context context, String imagePath) {
        if (context == null) {
            return "";
        }

        String newChildPath = getGalleryImagePath(imagePath);

        FILE.copy(imagePath, newChildPath);

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newChildPath)));

        return imagePath;
    }

    public static String getGalleryImagePath(String key) {
        // The same key always gives the same file name, so saving the same image twice reuses one
        // path.
        File parent = new File(PluginRely.getWorkDir(), Util.SHARED_IMAGE_DIR);
        if (!parent.exists()) {
            parent.mkdir();
        }
        String sonPath = MD5.getMD5(key) + ".jpg";
        return parent + "/" + sonPath;
    }

    public static String getCapturedHtmlImagePath(String key) {
        // Like getGalleryImagePath but under the external cache dir, with no file extension.
        File parent = new File(PATH.getExternalCacheDir(), Util.SHARED_IMAGE_DIR);
        if (!parent.exists()) {
            parent.mkdir();
        }
        return parent + "/" + MD5.getMD5(key);
    }

    /**
     * Decimal text of hashCode(); a null value returns head's initial value.
     */
    public static String hashCode(Object value) {
        String head = "";
        if (value != null) {
            head = String.valueOf(value.hashCode());
        }
        return head;
    }

    /**
     * Parent directories are created as needed and an existing file is overwritten. Bytes use the
     * platform default charset. Any exception while writing gives false.
     */
    public static boolean writeString(String filePath, String data) {
        boolean success = true;
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(data.getBytes());
        } catch (Exception e) {
            success = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        return success;
    }

}
