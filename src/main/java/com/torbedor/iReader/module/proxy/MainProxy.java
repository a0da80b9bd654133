/*
 * Forwards each IMainBinder call to the inherited mBinder field and substitutes a local answer
 * when that field is null. Preference getters then return the caller's default, boolean queries
 * return false and void calls are dropped. A few methods fall back to app-wide helpers (Util,
 * PATH, APP) instead of a constant. Because setters are dropped while no binder is set, a value
 * written during that time is not seen by a later getter.
 */
package com.torbedor.iReader.module.proxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.module.idriver.main.IMainBinder;
import com.torbedor.iReader.module.idriver.main.bean.DownloadInfo;
import com.torbedor.iReader.module.idriver.main.bean.FileDownloadStatus;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.Map;

public class MainProxy extends Proxy<IMainBinder> implements IMainBinder {

    public MainProxy() {
    }

    @Override
    public String getModuleId() {
        return "main";
    }

    @Override
    public void setSpInt(String sp, String key, int value) {
        if (mBinder != null) mBinder.setSpInt(sp, key, value);
    }

    @Override
    public int getSpInt(String sp, String key, int value) {
        // Example with no binder: setSpInt("s", "k", 5) does nothing, then getSpInt("s", "k", 3)
        // returns 3, the supplied default.
        return mBinder != null ? mBinder.getSpInt(sp, key, value) : value;
    }

    @Override
    public void setSpBoolean(String sp, String key, boolean value) {
        if (mBinder != null) mBinder.setSpBoolean(sp, key, value);
    }

    @Override
    public boolean getSpBoolean(String sp, String key, boolean value) {
        return mBinder != null ? mBinder.getSpBoolean(sp, key, value) : value;
    }

    @Override
    public void setSpString(String sp, String key, String value) {
        if (mBinder != null) mBinder.setSpString(sp, key, value);
    }

    @Override
    public String getSpString(String sp, String key, String value) {
        return mBinder != null ? mBinder.getSpString(sp, key, value) : value;
    }

    @Override
    public void setSpLong(String sp, String key, long value) {
        if (mBinder != null) mBinder.setSpLong(sp, key, value);
    }

    @Override
    public long getSpLong(String sp, String key, long value) {
        return mBinder != null ? mBinder.getSpLong(sp, key, value) : value;
    }

    @Override
    public void showDialog(String title, String content, IDefaultFooterListener listener, Object obj) {
        if (mBinder != null)
            mBinder.showDialog(title, content, listener, obj);
    }

    @Override
    public void showToast(String str) {
        if (mBinder != null)
            mBinder.showToast(str);
    }

    @Override
    public int getDownloadStatus(String key) {
        // With no binder this reports STATUS_STOP (0), the same value a new DownloadInfo starts
        // with in mStatus.
        return mBinder != null ? mBinder.getDownloadStatus(key) : FileDownloadStatus.STATUS_STOP;
    }

    @Override
    public DownloadInfo getDownloadInfo(String key) {
        // Returns null when no binder is set, unlike getDownloadStatus, so callers must check for
        // null before reading fields.
        return mBinder != null ? mBinder.getDownloadInfo(key) : null;
    }

    @Override
    public void downloadApk(String key, String bookId, String str2, String name, String url, String savePath, boolean isMobileSilent, boolean isCancel) {
        // The arguments pass through in the same order; a dropped call starts no download and
        // returns nothing to signal it.
        if (mBinder != null)
            mBinder.downloadApk(key, bookId, str2, name, url, savePath, isMobileSilent, isCancel);
    }

    @Override
    public void event(String eventId) {
        if (mBinder != null)
            mBinder.event(eventId);
    }

    @Override
    public void bEvent1(String eventId, Object value) {
        if (mBinder != null)
            mBinder.bEvent1(eventId, value);
    }

    @Override
    public void bEvent(boolean isThreadCall, Map value, boolean isReplace) {
        if (mBinder != null)
            mBinder.bEvent(isThreadCall, value, isReplace);
    }

    @Override
    public void bEventExt(boolean isThreadCall, EventMapData value) {
        if (mBinder != null)
            mBinder.bEventExt(isThreadCall, value);
    }

    @Override
    public boolean startActivityOrFragment(Activity activity, String target, Bundle args) {
        // A false result means either that no binder is set or that the binder returned false;
        // callers cannot tell which.
        return mBinder != null ? mBinder.startActivityOrFragment(activity, target, args) : false;
    }

    @Override
    public boolean isWelcomeStop() {
        return mBinder != null ? mBinder.isWelcomeStop() : false;
    }

    @Override
    public long getServerTimeOrPhoneTime() {
        // Unlike most fallbacks, this one still yields a time, taken from
        // Util.getServerTimeOrPhoneTime, so a time is available before a binder is attached.
        return mBinder != null ? mBinder.getServerTimeOrPhoneTime() : Util.getServerTimeOrPhoneTime();
    }

    @Override
    public boolean enableNight() {
        return mBinder != null ? mBinder.enableNight() : false;
    }

    @Override
    public boolean isApkInstalled(String packageName) {
        return mBinder != null ? mBinder.isApkInstalled(packageName) : false;
    }

    @Override
    public void changeDownloadStatus(String key) {
        if (mBinder != null) mBinder.changeDownloadStatus(key);
    }

    @Override
    public String getCacheDir() {
        // Falls back to an empty string, not null, whereas getReadingPendantDir below falls back
        // to a PATH directory.
        return mBinder != null ? mBinder.getCacheDir() : "";
    }

    @Override
    public String getReadingPendantDir() {
        return mBinder != null ? mBinder.getReadingPendantDir() : PATH.getReadingPendantDir();
    }

    @Override
    public Handler getCurrentHandler() {
        // Falls back to APP.getCurrHandler(), so callers still get the app's current handler when
        // no binder is set.
        return mBinder != null ? mBinder.getCurrentHandler() : APP.getCurrHandler();
    }

    @Override
    public boolean isInMultiWindowMode() {
        // Reports false when no binder is set, so callers see the app as not in multi-window mode.
        return mBinder != null ? mBinder.isInMultiWindowMode() : false;
    }
}
