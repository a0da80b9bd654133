/*
 * Exposes the reader module to a host app as static entry points. It forwards the host
 * Application's attach and onCreate to the IreaderApplication singleton, and it builds
 * NovelFragment instances chosen by a "type" bundle argument. Navigation requests become URIs from
 * UriUtil, which startIreaderWithUri sends to the bookshelf activity inside the caller's own
 * package. Shared static state ties these together: the cached main fragment and show listener,
 * which onDestroy clears, and a bridge that carries GlobalObserver night-mode events to the host's
 * callback. Account binding and logout go through the IpcManager held here, and host back presses
 * and activity results are relayed to the cached main fragment when one exists.
 */
package com.dalralia.ireadersdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountLoginTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.UriUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.NovelFragment;

import java.lang.reflect.Method;
import java.util.HashMap;

import ipc.IpcManager;
import click.BackClickListener;
import unnamed.BookLibraryLog;

public class IreaderApi {

    /**
     * Set by getNovelMainFragment and cleared by onDestroy and resetShowListener; getShowListener
     * reads it back.
     */
    public static OnNovelShowListener sShowListener = null;

    public static IpcManager sIPCManager = new IpcManager();

    /**
     * Created once by getNovelMainFragment and reused until onDestroy nulls it; onBackPress and
     * onActivityResult forward to it only while it is set.
     */
    public static NovelFragment sNovelFragment;

    /**
     * Holds the last value passed to changeNightMode, even when the app context was not ready.
     * isNight reports this flag, not the config value.
     */
    public static boolean sEnableNight = false;

    public interface OnNovelShowListener {
        void onNovelShow();
    }

    public static void attachBaseContext(Context baseContext){
        com.torbedor.iReader.tools.LOG.E("LifeTime", "attachBaseContext " + System.currentTimeMillis());
        try {
            com.torbedor.iReader.tools.LOG.E("IreaderApi", "attachBaseContext run");
            // Application.attach is not public, so it is looked up reflectively and made
            // accessible to hand a context to the IreaderApplication singleton. Any failure here
            // is logged and swallowed, and that instance is left without a base context.
            Method attach = Application.class.getDeclaredMethod("attach",
                    Context.class);
            attach.setAccessible(true);
            // baseContext 是 ContextWrapper 时取其内部的 baseContext
            Context phoneContext = baseContext instanceof ContextWrapper ? ((ContextWrapper) baseContext).getBaseContext() : baseContext;
            attach.invoke(IreaderApplication.getInstance(), phoneContext);
            com.torbedor.iReader.tools.LOG.E("LifeTime", "attachBaseContext end " + System.currentTimeMillis());
        } catch (Throwable e) {
            LOG.e(e);
        }

    }

    public static void onCreate(Application app){
        com.torbedor.iReader.tools.LOG.E("LifeTime", "application onCreate " + System.currentTimeMillis());
        try {
            // Errors thrown by the module's own initialisation are caught and logged, so the
            // host's onCreate carries on.
            IreaderApplication.getInstance().onCreate();
            com.torbedor.iReader.tools.LOG.E("LifeTime", "application onCreate end " + System.currentTimeMillis());
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    //书籍分类频道页面
    public static Fragment getNovelChannelFragment() {
        // Defaults to the "ch_feature" channel key.
        return IreaderApi.getNovelChannelFragment("ch_feature");
    }

    //书籍分类频道页面
    public static Fragment getNovelChannelFragment(String key) {
        Bundle args = new Bundle();
        args.putString("type", "channel");
        args.putString("key", key);
        return NovelFragment.newInstance(args);
    }

    //主页面
    public static Fragment getNovelMainFragment(OnNovelShowListener listener) {
        // The listener is replaced on every call, even when the cached fragment is reused. It is
        // notified synchronously, before the fragment is returned.
        sShowListener = listener;
        // Only the first call builds the fragment; later calls return the same instance until
        // onDestroy resets it.
        if(sNovelFragment == null) {
            Bundle args = new Bundle();
            args.putString("type", "main");
            sNovelFragment = NovelFragment.newInstance(args);
        }
        if(listener != null){
            listener.onNovelShow();
        }
        return sNovelFragment;
    }

    /**
     * 跳转搜索页面
     * @param context
     */
    public static void jumpToSearch(Context context) {
        jumpToSearch(context, "");
    }

    /**
     * 跳转搜索页面
     * @param context
     * @param keyword
     */
    public static void jumpToSearch(Context context, String keyword) {
        Uri uri = UriUtil.searchUri(keyword);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToBookShelf(Context context) {
        // The default source of 100 is the same fixed value the other jump helpers pass to
        // UriUtil.
        jumpToBookShelf(context, 100);
    }

    public static void jumpToBookShelf(Context context, int source) {
        // Passes tab index 0 with the source; jumpToMainTab(Context, int) builds the same kind of
        // URI with a caller-chosen index and a fixed source of 100.
        Uri uri = UriUtil.mainTabUri(source, 0);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToBookStoreTab(Context context) {
        jumpToMainTab(context, "bookstore");
    }

    public static void jumpToVoiceTab(Context context) {
        jumpToMainTab(context, "voice");
    }

    public static void jumpToCartoonTab(Context context) {
        jumpToMainTab(context, "cartoon");
    }

    public static void jumpToMineTab(Context context) {
        jumpToMainTab(context, "mine");
    }

    public static void jumpToMainTab(Context context, String tab) {
        // Tabs given by name go through namedTabUri, while the int overload below uses mainTabUri.
        Uri uri = UriUtil.namedTabUri(100, tab);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToMainTab(Context context, int tab) {
        Uri uri = UriUtil.mainTabUri(100, tab);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToReadBook(Context context, String bookPath) {
        Uri uri = UriUtil.readBookUri(bookPath, 100);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToBookDetail(Context context, String bookPathOrNativeId) {
        Uri uri = UriUtil.bookDetailUri(bookPathOrNativeId, 100);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToBookChannel(Context context, String fromWhat) {
        Uri uri = UriUtil.channelUri(100, fromWhat);
        startIreaderWithUri(context, uri);
    }

    public static void jumpToPage(Context context, String singleId) {
        Uri uri = UriUtil.pageUri(singleId, 100);
        startIreaderWithUri(context, uri);
    }

    /*************************************生命周期托管**********************************/

    public static void onDestroy(){
        // The fragment's onDestroy is called directly before the static references are dropped, so
        // a later getNovelMainFragment call builds a fresh fragment.
        if(sNovelFragment != null) {
            sNovelFragment.onDestroy();
        }
        sNovelFragment = null;
        // Clears the host's night callback. mNightObserver stays registered with GlobalObserver,
        // but it does nothing while sNightChangeObserver is null.
        sNightChangeObserver = null;
        sShowListener = null;
    }

    public static boolean onBackPress() {
        if(sNovelFragment != null) {
            // Returns the fragment's own answer. With no cached main fragment, the current
            // fragment tracked by APP is asked instead, and the result is false if there is none.
            return sNovelFragment.handleBackPress();
        } else {
            return APP.getCurrFragment() != null && APP.getCurrFragment().onBackPress();
        }
    }

    /**
     *  点击上方的 tab 键回到顶部
     */
    public static boolean clickToTop() {
        if(BackClickListener.canClickToTop()){
            // Back-to-top is signalled by posting message 910030 through APP, not by calling a
            // fragment. The return value only reports whether BackClickListener allowed it.
            APP.sendEmptyMessage(910030);
            return true;
        } else {
            return false;
        }
    }

    /*************************************外部登录 登出**********************************/
    public static int user = 1;

    /**
     * 刷新登录信息
     * @param uid
     * @param token
     * @param otherLoginInfo
     */
    public static void updateTrAccount(String uid, String token, HashMap<String, String> otherLoginInfo){
        // Updates the account in this process through AccountLoginTask, whereas bindSdkAccount
        // goes through the IpcManager; both pass the same fixed login-type string.
        AccountLoginTask.update(uid, token, "wellatro", otherLoginInfo);
    }

    /**
     * @param context 调用BindSdkAccount 的上下文
     * @param uid 账号 uid
     * @param token 账号 token
     */
    public static void bindSdkAccount(Context context, String uid, String token){
        // Passes null for the extra login info.
        bindSdkAccount(context, uid, token, null);
    }

    /**
     * SDK账号登录接口
     *
     * @param context 调用BindSdkAccount 的上下文
     * @param uid 账号 uid
     * @param token 账号 token
     * @param otherLoginInfo 扩展登录信息
     */
    public static void bindSdkAccount(Context context, String uid, String token, HashMap<String, String> otherLoginInfo){
        sIPCManager.bindAccount(context, uid, token, "wellatro", otherLoginInfo);
    }

    /**
     * SDK账号退出登录
     * @param context 调用logout 的上下文
     */
    public static void logout(Context context){
        sIPCManager.logout(context);
    }

    /**
     * 获取账号登录成功失败
     */
    public static boolean bindAccountSuccess(){
        // Both checks must pass: a logged-in account without a token counts as not bound.
        return Account.getInstance().isLogin() && Account.getInstance().hasToken();
    }

    /*************************************能否日夜间切换**********************************/
    public static interface NightChangeObserver {
        void onNightChanged(boolean nightMode);
    }

    /**
     * The host's callback. Only one is held at a time, so registering another replaces it.
     */
    public static NightChangeObserver sNightChangeObserver;
    /**
     * A single bridge created once and reused. It reads mEnableNight from the general config when
     * notified and passes it to whichever host callback is current.
     */
    public static GlobalObserver.NightChangeObserver mNightObserver;

    public static void registerNightChangeObserver(NightChangeObserver observer){
        sNightChangeObserver = observer;

        if(mNightObserver == null){
            mNightObserver = new GlobalObserver.NightChangeObserver() {

                @Override
                public void onNightChanged() {
                    if(sNightChangeObserver != null){
                        sNightChangeObserver.onNightChanged(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
                    }
                }
            };
        }

        // Registration happens on every call, including repeat calls with the same bridge
        // instance.
        GlobalObserver.getInstance().registerNightChangeObserver(mNightObserver);
    }

    public static void unRgisterNightChangeObserver(NightChangeObserver observer){
        // The observer argument is not compared: whatever callback is current is dropped.
        // mNightObserver itself stays allocated for reuse by the next registration.
        if(mNightObserver != null){
            GlobalObserver.getInstance().unRegisterNightChangeObserver(mNightObserver);
            sNightChangeObserver = null;
        }
    }

    public static void changeNightMode(boolean nightMode) {
        com.torbedor.iReader.tools.LOG.E("IreaderApi", "changeNightMode");
        // Stored first, so isNight reflects the request even when the config cannot be changed yet
        // because the app context is null.
        IreaderApi.sEnableNight = nightMode;
        if(APP.getAppContext() != null) {
            com.torbedor.iReader.tools.LOG.E("IreaderApi", "enableNightMode");
            new ConfigChanger().enableNightMode(nightMode, false);
        }
    }

    public static boolean isNight() {
        return IreaderApi.sEnableNight;
    }

    /**
     * 重置 show listener
     */
    public static void resetShowListener() {
        sShowListener = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sNovelFragment != null) {
            BookLibraryLog.log("sNovelFragment onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
            sNovelFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     *  书架页面
     */
    public static Fragment getNovelBookShelfFragment() {
        Bundle args = new Bundle();
        args.putString("type", "bookShelf");
        return NovelFragment.newInstance(args);
    }

    /**
     * 书城页面
     */
    public static Fragment getNovelBookStoreFragment(){
        Bundle args = new Bundle();
        args.putString("type", "bookStore");
        return NovelFragment.newInstance(args);
    }

    /**
     * 获取阅读我的界面
     */
    public static Fragment getNovelMineFragment(){
        Bundle args = new Bundle();
        args.putString("type", "MINE");
        return NovelFragment.newInstance(args);
    }

    public static OnNovelShowListener getShowListener(){
        return sShowListener;
    }

    public static void startIreader(Activity activity) {
        Intent intent = new Intent();
        // Targets the bookshelf activity by class name inside the caller's own package, so that
        // activity has to be declared in the host app for startActivity to find it.
        intent.setClassName(activity.getPackageName(), "com.torbedor.iReader.bookshelf.ui.ActivityBookShelf");
        activity.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    public static void startIreaderWithUri(Context context, Uri data) {
        // A null context does nothing.
        if (null == context)
            return;
        String pkgName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkgName, "com.torbedor.iReader.bookshelf.ui.ActivityBookShelf");
        intent.setPackage(pkgName);
        // With a null URI the activity opens with no data, as in startIreader, but any Context can
        // be used here.
        if (data != null)
            intent.setData(data);
        // Exceptions from startActivity propagate to the caller here, unlike in openURLByBrowser.
        context.startActivity(intent);
    }

    /**
     * 调用默认浏览器打开url链接
     *
     * @param context
     * @param url
     * @return
     */
    public synchronized static boolean openURLByBrowser(Context context,
                                                        String url) {
        // Returns false without trying for a null context or a null or empty URL.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Any exception while parsing or starting the activity, such as no app handling the URI,
        // is printed and reported as false. True only means startActivity returned.
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
