/*
 * Declares the main module's binder, extending IBinder. It covers typed preference get and set by
 * store name and key, dialogs and toasts, download status and APK download control, and event
 * reporting. It also covers navigation, night-mode and multi-window queries, and access to time,
 * the cache and pendant directories, and the current Handler. Each getSp method takes a value of
 * its own type next to the store and key, and MainProxy returns that value when no binder is set.
 */
package com.torbedor.iReader.module.idriver.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.module.idriver.IBinder;
import com.torbedor.iReader.module.idriver.main.bean.DownloadInfo;
import com.torbedor.iReader.reject.VersionCode;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.Map;

public interface IMainBinder extends IBinder {

    void setSpInt(String sp, String key, int value);

    int getSpInt(String sp, String key, int value);

    /**
     * The boolean is named netTipsMode here and value in MainProxy; only its position matters to
     * callers.
     */
    void setSpBoolean(String sp, String key, boolean netTipsMode);

    boolean getSpBoolean(String sp, String key, boolean value);

    void setSpString(String sp, String key, String value);

    String getSpString(String sp, String key, String value);

    @VersionCode(790)
    void setSpLong(String sp, String key, long value);

    @VersionCode(790)
    long getSpLong(String sp, String key, long value);

    void showDialog(String title, String content, IDefaultFooterListener listener, Object obj);

    void showToast(String str);

    int getDownloadStatus(String key);

    @VersionCode(770)
    DownloadInfo getDownloadInfo(String key);

    /**
     * Takes eight positional arguments, six of them strings, so the argument order must match
     * exactly; str2 sits between bookId and name.
     */
    @VersionCode(770)
    void downloadApk(String key, String bookId, String str2, String name, String url, String savePath, boolean isMobileSilent, boolean isCancel);

    void event(String eventId);

    void bEvent1(String eventId, Object value);

    /**
     * Takes a raw Map, so key and value types are not checked at compile time.
     */
    void bEvent(boolean isThreadCall, Map value, boolean isReplace);

    void bEventExt(boolean isThreadCall, EventMapData value);

    boolean startActivityOrFragment(Activity activity, String target, Bundle args);

    boolean isWelcomeStop();

    @VersionCode(79000)
    long getServerTimeOrPhoneTime();

    boolean enableNight();

    @VersionCode(770)
    boolean isApkInstalled(String packageName);

    @VersionCode(770)
    void changeDownloadStatus(String key);

    @VersionCode(79000)
    String getCacheDir();

    @VersionCode(79000)
    String getReadingPendantDir();

    @VersionCode(79000)
    Handler getCurrentHandler();

    @VersionCode(79000)
    boolean isInMultiWindowMode();
}
