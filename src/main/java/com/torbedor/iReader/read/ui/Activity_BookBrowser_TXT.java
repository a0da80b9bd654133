package com.torbedor.iReader.read.ui;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.base.FragmentContainer2;

/**
 * The book reading screen: hosts a {@link BookBrowserFragment} for the book in the "FilePath"
 * extra, and keeps the screen on while reading, for the system's timeout after the last touch.
 */
public class Activity_BookBrowser_TXT extends ActivityBase {

    public static final String KEY_BOOK_PATH = "FilePath";
    public static final String KEY_BOOK_ID = "BookId";
    public static final String KEY_CHAP_INDEX = "ChapIndex";
    public static final String KEY_KEEP_POSITION = "KeepPosition";
    public static final String KEY_HIDE_SHELF = "HideShelf";
    public static final String KEY_EXTRA_MODE = "ExtraMode";
    public static final String KEY_ENTER_TYPE = "EnterType";

    /** Set when the book was opened from a message. */
    public static boolean isOpenFromMessage;
    /** Set when the font changed, so the page is laid out again. */
    public static boolean fontChanged;
    /** Set while a chapter index passed in is still to be applied. */
    public static boolean mFlag = true;

    /** The system's screen-off timeout, in ms. */
    public int mScreenTimeOut = 60000;

    /** Lets the screen go off again after the timeout. */
    public Runnable mOffScreenRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mForceScreenOn) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mScreenTimeOut = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Throwable e) {
            // keeps the default
        }
        FragmentContainer2 container = new FragmentContainer2(this);
        setContentView(container);
        BookBrowserFragment fragment = new BookBrowserFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getCoverFragmentManager().startFragment(fragment, container);
    }

    /** Keeps the screen on now. */
    public void setScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /** Keeps the screen on for the system's timeout from now, then lets it go off. */
    public void offScreenOn() {
        setScreenOn();
        getHandler().removeCallbacks(mOffScreenRunnable);
        getHandler().postDelayed(mOffScreenRunnable, mScreenTimeOut);
    }

    /** Gives brightness back to the system setting. */
    public void setBrightnessToSystem() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    public void showSystemStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /** The book is open: the screen stays on from now for the timeout. */
    public void onBookOpened() {
        offScreenOn();
    }

    /** Called before the font list opens; the reading brightness stays as it is. */
    public void beforeOpenFontList() {
        getHandler().removeCallbacks(mOffScreenRunnable);
    }

    public void closeBook() {
        finish();
    }

    @Override
    public void onDestroy() {
        getHandler().removeCallbacks(mOffScreenRunnable);
        super.onDestroy();
    }
}
