package com.torbedor.iReader.read.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.online.OnlineBookTracker;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.window.AbsWindow;
import unnamed.ShelfPanelState;

@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader, GlobalObserver.EpubFontSwitchObserver, InsertAdListener {

    public boolean mIsGetReadMenubar;
    public String bookId;
    public boolean fontSwitched;
    public ViewHighLight viewHighLight;
    public boolean mSkipShelfCheck;
    public boolean hasEnterIncentiveMode;
    public float mTouchDown;
    public Activity_BookBrowser_TXT mActivity;
    public boolean isAudioShown;
    public AbsWindow mCurrentWindow;
    public LayoutCore mLayoutCore;
    public BookData mBook;
    public boolean mFrom_NAVI;
    public boolean mIsFirstLoad = true;
    public int edgeSizePx = Util.dipToPixel2(6);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mActivity.restScreenOn();
        }
        // A back key while the menu with id 900000000 shows in immersive mode only closes that
        // menu; the follow-up runs 100 ms later, and the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && mControl.isShowing(900000000)
                && isImmersiveMode() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mControl.dissmiss(900000000);
            getHandler().postDelayed(new MenuBarBackRunnable(this), 100);
            return true;
        } else if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchDown = ev.getY();
            mActivity.restScreenOn();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (mControl == null || !mControl.hasShowMenu()) {
                scheduleAutoScrollStart();
            }
        }

        // Lifting a finger cancels a pending message 8000 and clears the highlight, but only if
        // that message was still queued.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (getHandler() != null && getHandler().hasMessages(8000)) {
                getHandler().removeMessages(8000);
                clearHighlightAndRefresh();
            }
        }
        if (viewHighLight != null && viewHighLight.isActive()) {
            viewHighLight.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Leaving the reader is skipped while the layout core exists without an opened book and no
        // read menu bar was fetched; a failure anywhere below falls back to clearing book status
        // and finishing the activity directly.
        try {
            if (mLayoutCore != null && !mLayoutCore.isBookOpened() && !mIsGetReadMenubar) {
                return;
            }
            if (hasPendingCacheDownload()) {
                return;
            }
            OnlineBookTracker.getInstance().stop();
            boolean isTempFromNavi = mFrom_NAVI && mBook != null && mBook.isTempBook();
            BookItem bookItem = mBook == null ? null : mBook.getBookItem();
            // Without a book item, the fragment hash code serves as a key that the shelf registry
            // is not expected to hold, so the book counts as not on the shelf.
            String key = bookItem != null ? bookItem.mFile : String.valueOf(hashCode());
            boolean inShelf = ad.ShelfRegistry.getInstance().contains(key);
            BookItem item = null;
            // A temporary book opened from navigation is removed from the database when it is not
            // on the shelf, unless shelf checking is skipped or a shelf panel action is pending.
            if (isTempFromNavi && !mSkipShelfCheck) {
                // A pending shelf panel state is consumed once here, so the next exit runs the
                // shelf check again.
                if (ShelfPanelState.getInstance().isPending()) {
                    ShelfPanelState.getInstance().setPending(false);
                } else if (!inShelf) {// 书架列表不存在，删除该书
                    if (bookItem != null) {
                        item = DBAdapter.getInstance().queryBookIDWithoutPath(bookItem.mBookID, bookItem.mFile);
                    }

                    if (item != null) {
                        DBAdapter.getInstance().deleteBook(item.mID);
                    } else if (!ConfigMgr.getInstance().mBakDBBookOpening && !isAudioShown) {
                        showAddShelfDialog();
                        return;
                    }
                }
            }

            if (BookPresenter.sCachedData != null) {
                BookPresenter.sCachedData.clear();
            }
            exitReader();
        } catch (Exception ex) {
            APP.clearBookStatus();
            getActivity().finish();
        }
    }

}
