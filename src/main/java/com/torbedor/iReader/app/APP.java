/*
 * Static helpers and run-wide state shared across the reader. Context, resources and strings come
 * from the application instance. The current activity, fragment and base fragment are held through
 * weak references, so holding them here does not keep those objects alive. Messages go through
 * getCurrHandler, which tries the fragment's handler, then the activity's, then a main-looper
 * handler. Toasts are posted to the main thread. Progress and alert dialogs need a current
 * ActivityBase that is not finishing, and are dropped silently otherwise. Book details are fetched
 * on a background thread into the "books_extra" preferences.
 */
package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.Toast;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.BaseSupportFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * The reader's app-wide helpers: context and resources, the current activity and fragment and
 * their handler, toasts, progress and alert dialogs, and some shared state.
 */
public class APP {
    /** Hears the cancel of a progress dialog, with the tag given when it was shown. */
    public interface CancelCallback {
        void onCancel(Object tag);
    }

    /** A CancelCallback for plugins. */
    public interface onDialogEventListener extends CancelCallback {
    }

    /** A CancelCallback that only needs to know that the dialog was cancelled. */
    public abstract static class DialogCallback implements CancelCallback {
        public abstract void onClick();

        @Override
        public void onCancel(Object tag) {
            // The tag is dropped, so subclasses learn only that the cancel happened.
            onClick();
        }
    }

    /** Hears which button of an alert was pressed: 0 first (OK), 1 second, 2 third. */
    public abstract static class DialogClickCallback implements IDefaultFooterListener {
        public abstract void onClick(int which);

        @Override
        public void onEvent(int what, Object msg) {
            // Only events from BUTTON_YES to BUTTON_Neutral reach onClick; any other event is
            // ignored.
            if (what >= BUTTON_YES && what <= BUTTON_Neutral) {
                // Subtracting BUTTON_YES gives a zero-based index, so BUTTON_YES maps to 0 and the
                // event one above it maps to 1.
                onClick(what - BUTTON_YES);
            }
        }
    }

    /**
     * Starts true; nothing in this class changes it.
     */
    public static boolean isScreenPortrait = true;
    public static boolean isInMultiWindowMode;
    public static boolean isInMultiWindowBottom;
    /**
     * Reset to false by onAppExit.
     */
    public static boolean isStartBookShelf;
    /**
     * Set true by both initOnBookShelf and clearBookStatus; nothing in this class clears it.
     */
    public static boolean mNeedRefreshReadTime;
    public static boolean mSwitchUser;
    /**
     * Set to null by onAppExit.
     */
    public static ArrayList<String> mSearchKeys;
    /** The book whose file is to be downloaded again (its file was found broken). */
    public static BookItem mReDownloadBookItem;
    /** Handler of the book shelf while it is shown. */
    public static Handler mBookShelfHandler;

    /**
     * Bound to the main looper, so tasks posted to it run on the UI thread whatever thread posts
     * them; it is also the final fallback of getCurrHandler.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as a reference to null, so get() returns null instead of the field itself being null;
     * each setter replaces the whole reference.
     */
    private static WeakReference<Activity> sCurrActivity = new WeakReference<Activity>(null);
    private static WeakReference<BaseFragment> sCurrFragment = new WeakReference<BaseFragment>(null);
    private static WeakReference<BaseSupportFragment> sBaseFragment = new WeakReference<BaseSupportFragment>(null);
    /**
     * Both scroll flags start enabled and change only through their setters.
     */
    private static boolean sEnableScrollToLeft = true;
    private static boolean sEnableScrollToRight = true;

    /**
     * This is the application instance, so it lives for the whole process; toasts and preferences
     * here use it.
     */
    public static Context getAppContext() {
        return IreaderApplication.getInstance();
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /** The string resource of that name, or def when there is none. */
    public static String getString(String resName, String def) {
        // getIdentifier returns 0 when this package has no string of that name, and that case
        // returns def; for example, an unknown name with def "x" returns "x".
        int id = getResources().getIdentifier(resName, "string", getPackageName());
        return id == 0 ? def : getResources().getString(id);
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    public static int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    public static Activity getCurrActivity() {
        // Returns null before any activity is set or after the activity has been collected.
        return sCurrActivity.get();
    }

    public static void setCurrActivity(Activity activity) {
        // Passing null clears the reference, as onAppExit does for the two fragment references.
        sCurrActivity = new WeakReference<Activity>(activity);
    }

    public static BaseFragment getCurrFragment() {
        return sCurrFragment.get();
    }

    public static void setCurrentFragment(BaseFragment fragment) {
        sCurrFragment = new WeakReference<BaseFragment>(fragment);
    }

    public static BaseSupportFragment getBaseFragment() {
        return sBaseFragment.get();
    }

    public static void setBaseFragment(BaseSupportFragment fragment) {
        sBaseFragment = new WeakReference<BaseSupportFragment>(fragment);
    }

    /** The handler of the current fragment, else of the current activity, else the main one. */
    public static Handler getCurrHandler() {
        BaseFragment fragment = getCurrFragment();
        // A fragment whose handler is null is skipped.
        if (fragment != null && fragment.getHandler() != null) {
            return fragment.getHandler();
        }
        Activity activity = getCurrActivity();
        // instanceof is false for null, so when there is no current activity the call falls
        // through to the main handler.
        if (activity instanceof ActivityBase && ((ActivityBase) activity).getHandler() != null) {
            return ((ActivityBase) activity).getHandler();
        }
        // This result is never null, so the send helpers below call it without a check.
        return sMainHandler;
    }

    public static void runOnUiThread(Runnable task) {
        // The task is posted even when already on the main thread, so it runs on a later loop turn
        // rather than inline.
        sMainHandler.post(task);
    }

    public static void sendEmptyMessage(int what) {
        // The handler is chosen at call time; if the screen changes later, the message still goes
        // to the handler chosen then.
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendEmptyMessage(int what, int delayMillis) {
        getCurrHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public static void sendMessage(Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void sendMessage(int what, Object obj) {
        // obtainMessage ties the message to this handler, and sendToTarget delivers it there.
        getCurrHandler().obtainMessage(what, obj).sendToTarget();
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        getCurrHandler().obtainMessage(what, arg1, arg2).sendToTarget();
    }

    public static void sendMessageDelay(int what, Object obj, long delayMillis) {
        // The handler is fetched once, so the same handler builds the message and sends it.
        Handler handler = getCurrHandler();
        handler.sendMessageDelayed(handler.obtainMessage(what, obj), delayMillis);
    }

    public static void showToast(final String text) {
        // Posting lets any thread request a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so a toast can show even when no activity is
                // current.
                Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    private static ActivityBase currActivityBase() {
        Activity activity = getCurrActivity();
        // A finishing activity counts as absent, so no dialog is opened on a screen that is
        // closing.
        return activity instanceof ActivityBase && !activity.isFinishing() ? (ActivityBase) activity : null;
    }

    public static void showProgressDialog(String text) {
        showProgressDialog(text, null, null);
    }

    public static void showProgressDialog(String text, CancelCallback cancel) {
        showProgressDialog(text, cancel, null);
    }

    public static void showProgressDialog(Activity activity, String text, CancelCallback cancel) {
        // This overload uses the given activity rather than the current one; an activity that is
        // not an ActivityBase is ignored.
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).showProgressDialog(text, cancel, null);
        }
    }

    public static void showProgressDialog(String text, CancelCallback cancel, Object tag) {
        // With no usable current ActivityBase, nothing is shown and the cancel callback is never
        // registered.
        ActivityBase activity = currActivityBase();
        if (activity != null) {
            activity.showProgressDialog(text, cancel, tag);
        }
    }

    public static void hideProgressDialog() {
        ActivityBase activity = currActivityBase();
        if (activity != null) {
            activity.hideProgressDialog();
        }
    }

    /** An alert with the default OK and cancel buttons. */
    public static void showDialog(String title, String text, IDefaultFooterListener listener, Object tag) {
        // The button labels are Android's own ok and cancel strings.
        showDialog(title, text, getString(android.R.string.ok), getString(android.R.string.cancel), listener, tag, true);
    }

    /** An alert whose buttons are named by a string array (first OK, second cancel). */
    public static void showDialog(String title, String text, int buttonsArray, IDefaultFooterListener listener, Object tag) {
        String[] buttons = getResources().getStringArray(buttonsArray);
        // A missing array entry becomes an empty label; for example, a one-entry array gives an
        // empty cancel label.
        showDialog(title, text, buttons.length > 0 ? buttons[0] : "", buttons.length > 1 ? buttons[1] : "", listener, tag, true);
    }

    /** An alert without title, asking text. */
    public static void showDialog(String text, IDefaultFooterListener listener, Object tag) {
        // Delegates with an empty title.
        showDialog("", text, listener, tag);
    }

    public static void showDialog_custom(String title, String text, int buttonsArray, IDefaultFooterListener listener,
                                         boolean cancelable, Object tag) {
        String[] buttons = getResources().getStringArray(buttonsArray);
        // Handles the array the same way as the buttonsArray overload of showDialog, but passes
        // cancelable through instead of true.
        showDialog(title, text, buttons.length > 0 ? buttons[0] : "", buttons.length > 1 ? buttons[1] : "", listener, tag, cancelable);
    }

    /** An alert with only an OK button. */
    public static void showDialog_OK(String title, String text, IDefaultFooterListener listener, Object tag) {
        showDialog(title, text, getString(android.R.string.ok), "", listener, tag, true);
    }

    public static void showDialog_OK_new(String title, String text, IDefaultFooterListener listener, boolean cancelable) {
        // Passes a null tag.
        showDialog(title, text, getString(android.R.string.ok), "", listener, null, cancelable);
    }

    private static void showDialog(String title, String text, String ok, String cancel, IDefaultFooterListener listener,
                                   Object tag, boolean cancelable) {
        // Every public dialog overload ends here.
        ActivityBase activity = currActivityBase();
        if (activity == null) {
            return;
        }
        AlertDialogController controller = activity.getAlertDialogController();
        // The listener and tag are set on the controller before showDialog, so they are in place
        // when the dialog opens.
        controller.setListenerResult(listener);
        controller.setParamObj(tag);
        controller.showDialog(activity, text, title, ok, cancel, cancelable);
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getCurrActivity();
        // With no current activity, the request is dropped and no result comes back.
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void setEnableScrollToLeft(boolean enable) {
        sEnableScrollToLeft = enable;
    }

    public static boolean getEnableScrollToLeft() {
        return sEnableScrollToLeft;
    }

    public static void setEnableScrollToRight(boolean enable) {
        sEnableScrollToRight = enable;
    }

    public static boolean getEnableScrollToRigh() {
        // Returns the flag set by setEnableScrollToRight.
        return sEnableScrollToRight;
    }

    public static void setPauseOnScrollListener(AbsListView view) {
        // Passing null clears any scroll listener on the list.
        setPauseOnScrollListener(view, null);
    }

    /** Sets the list's scroll listener (none when null). */
    public static void setPauseOnScrollListener(AbsListView view, AbsListView.OnScrollListener listener) {
        // A null list is ignored.
        if (view != null) {
            view.setOnScrollListener(listener);
        }
    }

    public static void setReDownloadBookItem(BookItem item) {
        mReDownloadBookItem = item;
    }

    public static void setSwitchUser(boolean switchUser) {
        mSwitchUser = switchUser;
    }

    /** Called when the shelf is shown for the first time in this run. */
    public static void initOnBookShelf() {
        mNeedRefreshReadTime = true;
    }

    /** Forgets the state of the book that was being opened. */
    public static void clearBookStatus() {
        // Has the same effect as initOnBookShelf: it only sets the refresh flag.
        mNeedRefreshReadTime = true;
    }

    /** Clears the run's state when the reader is left. */
    public static void onAppExit() {
        // The current activity reference is left as it is; only these fields and the two fragment
        // references are reset.
        isStartBookShelf = false;
        mSearchKeys = null;
        mBookShelfHandler = null;
        setCurrentFragment(null);
        setBaseFragment(null);
    }

    /** Fetches the online details of a book and keeps them under its id (prefs "books_extra"). */
    public static void getBooksExtraInfo(final String bookId) {
        // Network work runs on a new thread because it is not allowed on the main thread; nothing
        // reports back when it ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    // The book id is appended to the detail URL, the common parameters are added,
                    // and the result passes through URL.toServer.
                    conn = (HttpURLConnection) new java.net.URL(URL.toServer(URL.appendURLParam(URL.URL_BOOK_DETAIL + bookId))).openConnection();
                    InputStream in = conn.getInputStream();
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token; an empty stream has no token and stores an empty
                    // string.
                    java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
                    String body = scanner.hasNext() ? scanner.next() : "";
                    in.close();
                    SharedPreferences prefs = getAppContext().getSharedPreferences("books_extra", Context.MODE_PRIVATE);
                    // apply writes in the background, and a later fetch for the same id overwrites
                    // the earlier body.
                    prefs.edit().putString(bookId, body).apply();
                } catch (Exception e) {
                    // Any failure, including an error status that makes getInputStream throw, is
                    // only logged, and nothing is stored.
                    LOG.e(e);
                } finally {
                    if (conn != null) {
                        // Disconnects on success and on failure alike.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
