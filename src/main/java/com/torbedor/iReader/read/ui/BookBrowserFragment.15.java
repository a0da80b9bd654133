package com.torbedor.iReader.read.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.chaozh.iReaderFree.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.IdeaUtil;
import com.torbedor.iReader.module.idriver.business.IReadWidget;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.read.Book.ChapterBook;
import com.torbedor.iReader.read.HighLine.ViewHighLight;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AnimateCircleImageView;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;
import com.torbedor.iReader.ui.view.BookBrowserAudioLayout;
import com.torbedor.iReader.ui.window.AbsWindow;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import unnamed.ActivityResultHandler;
import unnamed.AudioBookInfo;
import unnamed.AutoBuyDataManager;
import unnamed.ChapterDownloader;
import unnamed.LogReporter;

/**
 * @Description 阅读器界面
 */
@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader,
        GlobalObserver.EpubFontSwitchObserver, BookViewEventListener {

    public BookBrowserDelegate browserDelegate;
    public boolean mActive;
    public float mScale;
    public boolean mPrepared;
    public long startTime;
    public BookData book;
    public RectF mHighlightRect;
    public GalleryManager galleryManager;
    public ViewHighLight viewHighLight;
    public View contentView;
    public LayoutCore layoutCore;
    public int[] edgeMargins = {0, 0, 0, 0};

    public boolean bottomIdeaMode;
    public AbsWindow currentWindow;
    public AbsWindow activeWindow;
    public IReadWidget readWidget;
    public BookBrowserAudioLayout audioLayout;
    public boolean audioInited;
    public boolean audioShown;
    public boolean drmFreeReadable;
    public boolean isDrmResumed;

    public int bottomViewOffset;
    public boolean longPress = false;
    public String bookIdentity = "";

    @Override
    public boolean enableGesture() {
        return false;
    }

    public class CallbackKeys {
        public static final String callbackKey = "callback";
        public static final String dataKey = "data";
        public static final String beforeCloseKey = "before_close";
        public static final String locationKey = "location";
    }

    public class DownloadCancelListener implements APP.CancelCallback {

        @Override
        public void onCancel(Object arg) {
            // The cancel argument is the path of the chapter file being downloaded.
            String filePath = (String) arg;
            ChapterDownloader.getInstance().cancel(filePath);
            // Stop auto-scroll and report the download as unfinished, so the layout core does not
            // wait on the cancelled chapter.
            BookBrowserFragment.this.layoutCore.onStopAutoScroll();

            BookBrowserFragment.this.layoutCore
                    .notifyDownLoadChapFinish(false);
        }
    }

    public class BookKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // While a menu window is showing, volume keys are not given to the layout core.
            if (BookBrowserFragment.windowControlOf(BookBrowserFragment.this).hasShowWindow()
                    && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                return false; // Let volume keys pass through to the system when menus are showing
            }
            // Translate the Android key event into the code and action values that
            // layoutCore.onKey expects.
            int directionKey = Util.getJNIKeyEventCode(event);
            int action = Util.getJNIKeyEventAction(event);
            return BookBrowserFragment.this.layoutCore
                    .onKey(directionKey, action);
        }

    }

    private void showDrmError(final DrmResultInfo drmResultInfo) {
        APP.hideProgressDialog();

        // For fee books with auto-buy enabled, the chapter is ordered without asking and no dialog
        // is shown. All other cases fall through to the DRM error dialog.
        if (isFeeBook() && AutoBuyDataManager.isAutoBuy(drmResultInfo.bookId)) {
            DrmAutoOrderListener listener = new DrmAutoOrderListener(this, drmResultInfo);
            LogReporter.getInstance().log(
                    "chapFee," + "handleDrmErrorNeedBuy,isAutoOrder,bookId=" + drmResultInfo.bookId + ",chapter="
                            + drmResultInfo.chapterId);
            ActivityResultHandler.getInstance().autoOrder(drmResultInfo.bookId, drmResultInfo.chapterId, listener,
                    false);

        } else {
            // Use the server message when one is given, otherwise the generic invalid-user text.
            String msg = StringUtil.isEmpty(drmResultInfo.msg) ? getString(R.string.tip_openbook_fail_drm_usr_invalid)
                    : drmResultInfo.msg;

            ActivityBase base = (ActivityBase) getActivity();
            base.getAlertDialogController().setListenerResult(new DrmDialogListener(this, drmResultInfo));
            String leftBtnStr = getString(R.string.btn_cancel);
            String rightBtnStr = getString(R.string.drm_error_dialog_positive);
            String middleBtnStr = "";

            // Reset for each dialog. Only status 3 makes the book readable for free, and that
            // dialog shows only the single right button.
            drmFreeReadable = false;
            // Status 1 adds a neutral button. Any status other than 1 or 3 offers a free-read
            // middle button, unless the DRM state was resumed or the book is a magazine.
            if (1 == drmResultInfo.mStatus) {
                middleBtnStr = getString(R.string.drm_error_dialog_neutral);
            } else if (3 == drmResultInfo.mStatus) {
                leftBtnStr = "";
                rightBtnStr = getString(R.string.drm_error_dialog_single_btn);
                drmFreeReadable = true;
            } else {
                if (isDrmResumed || book.getBookItem().isMagazine()) {
                    leftBtnStr = getString(R.string.btn_cancel);
                    rightBtnStr = getString(R.string.drm_error_dialog_positive);
                } else {
                    leftBtnStr = getString(R.string.btn_cancel);
                    middleBtnStr = getString(R.string.drm_error_dialog_free_read);
                    rightBtnStr = getString(R.string.drm_error_dialog_positive);
                }
            }
            // Exposure event for the DRM dialog, keyed by msgType. It is sent before the dialog is
            // shown.
            Map<String, String> map = new ArrayMap<>();
            map.put("page_type", "reading");
            map.put("page_key", getBookIdString());
            map.put("page_name", getBookName());
            map.put("cli_res_type", "expose");
            map.put("cli_res_id", String.valueOf(drmResultInfo.msgType));
            map.put("cli_res_name", "drm弹窗");
            BEvent.showEvent(map, true, null);

            base.getAlertDialogController().showDialog(base, msg, getString(R.string.ask_tital), leftBtnStr,
                    middleBtnStr, rightBtnStr, true, false);
        }
    }

    public void adjustBottomOffset(View rootView) {
        // Without a root view or its content view, there is nothing to lay out yet.
        if (rootView == null || rootView.findViewById(android.R.id.content) == null) {
            return;
        }
        if (activeWindow != null && activeWindow.getBottomView() != null) {
            if (bottomIdeaMode) {
                // Zero means no offset has been recorded yet. The first measured gap becomes the
                // offset to keep from then on. If that first gap is 0 itself, it is measured again
                // on every call.
                if (bottomViewOffset == 0) {
                    // Record the default offset
                    bottomViewOffset = activeWindow.getBottom() - activeWindow.getBottomView().getBottom();
                }
                // Keep the bottom view at the recorded offset from the window's bottom
                int newTop = activeWindow.getBottom();
                int oldTop = activeWindow.getBottomView().getBottom();
                // Shift the bottom view so that its bottom sits bottomViewOffset above the window
                // bottom. For example, a window bottom of 1000, a view bottom of 950 and an offset
                // of 40 shift the view by +10 to 990.
                activeWindow.getBottomView().offsetTopAndBottom(newTop - oldTop - bottomViewOffset);
            }
        }
    }

    /**
     * Put the book's idea info into the bundle
     */
    private void putBookIdeaInfo(Bundle bundle) {
        // Book info is added only when a book item is loaded, so the bundle may be left without
        // it.
        if (book != null && book.getBookItem() != null) {
            IdeaUtil.putBookInfo(bundle, String.valueOf(book.getBookItem().mBookID), book.getBookItem().mName);
        }
    }

    /**
     * The array is stored as given, not copied. Later changes made by the caller are visible here.
     */
    public void setMargins(int[] margins) {
        edgeMargins = margins;
    }

    /**
     * Handle the buy-authorization state of a pay-per-chapter book
     */
    private void handleChapFeeMessage(Message msg) {
        if (isFeeBook()) {
            if (msg.obj != null && msg.obj instanceof ChapPackFeeInfo) {
                ChapPackFeeInfo fee = (ChapPackFeeInfo) msg.obj;
                // startIndex greater than endIndex marks a failed pack purchase. The user is told,
                // and single-chapter buying is used instead, but only while startIndex is still
                // inside the catalog.
                if (fee.startIndex > fee.endIndex) {
                    APP.showToast(APP.getResources().getString(R.string.chap_download_buy_fail));

                    int catalogCount = layoutCore.getCatalogCount();
                    if (catalogCount > 0 && fee.startIndex <= catalogCount) {

                        // Close the dialog with id 900000008 if it is open before starting the
                        // single-chapter purchase.
                        if (mControl != null && mControl.isShowing(900000008)) {
                            mControl.dissmiss(900000008);
                        }
                        buyChapter(0, true);
                    }
                } else {
                    boolean needBuy = false;

                    if (!StringUtil.isEmpty(fee.assetInfo)) {
                        try {
                            // assetInfo lists chapter ranges as "start-end" separated by commas
                            String[] packs = fee.assetInfo.split(",");
                            int packLen = packs.length;
                            for (int s = 0; s < packLen; s++) {
                                // Each entry in assetInfo is "start-end". Entries that do not
                                // split into exactly two parts are skipped, as are ranges that end
                                // before fee.startIndex or whose start exceeds their end.
                                String[] ranges = packs[s].split("-");

                                if (ranges.length != 2) {
                                    continue;
                                }

                                int maxRange = Integer.parseInt(ranges[1].trim());
                                if (maxRange < fee.startIndex) {
                                    continue;
                                }

                                int s_t = Integer.parseInt(ranges[0].trim());
                                if (s_t > maxRange) {
                                    continue;
                                }

                                // Clamp the range start to fee.startIndex so that only chapters
                                // from the requested start onward are checked.
                                if (s_t < fee.startIndex) {
                                    s_t = fee.startIndex;
                                }
                                for (int index = s_t; index <= maxRange; ++index) {
                                    // Pack indexes are 1-based and containsChapter takes a 0-based
                                    // index. Pack chapter 5 is therefore checked as book chapter
                                    // 4.
                                    if (((ChapterBook) book).containsChapter(index - 1)) {
                                        needBuy = true;
                                        break;
                                    }
                                }

                                if (needBuy) {
                                    break;
                                }
                            }
                            // Inverted on purpose. At this point needBuy is true when a chapter in
                            // the pack ranges is already present. After inverting, it is true only
                            // when no such chapter was found, which sends the flow to buyChapter
                            // instead of buyChapterPack.
                            needBuy = !needBuy;
                        } catch (Exception e3) {
                            needBuy = false;
                        }
                    }

                    if (needBuy) {

                        if (mControl != null && mControl.isShowing(900000008)) {
                            mControl.dissmiss(900000008);
                        }
                        buyChapter(0, true);
                    } else {
                        ActivityResultHandler.getInstance().buyChapterPack(1, "", fee, getPageConfig(),
                                getPageInfo());
                    }
                }
            }
        }
    }

    /**
     * Bind audio book info to the audio layout
     */
    public void bindAudioInfo(AudioBookInfo info, boolean show) {
        // Marks that audio info has been delivered at least once, even if it is invalid.
        if (!audioInited) {
            audioInited = true;
        }

        // The id must parse as a positive integer and the name must not be blank, otherwise the
        // audio layout is hidden. An id that is not numeric makes Integer.valueOf throw.
        if (info == null || TextUtils.isEmpty(info.id) || Integer.valueOf(info.id).intValue() <= 0
                || StringUtil.isBlank(info.name)) {
            hideAudioLayout();
            audioShown = false;
            return;
        }

        // audioShown becomes true only when the layout exists. With a null layout, valid info is
        // ignored and audioShown keeps its previous value.
        if (audioLayout != null) {
            audioShown = true;
            audioLayout.setAudioInfo(info);
            audioLayout.setOnClickListener(new AudioClickListener(this, info));
            audioLayout.setOnAudioListener(new AudioLayoutListener(this, info));

            // The bottom bar and the presenter notice depend on auto-scroll being allowed.
            if (isAutoScrollAllowed()) {
                showBottomBar(show);
                mPresenter.onAudioShown(getBookKey(), getBookName(), info.id);
            }
        }
    }

    private void onReservedEvent(String message, boolean value, boolean ok) {
    }

    private void clearPendingState() {
    }

    private final void onLayoutMessage(JNIMessageStrs message, Rect rect) {
    }

    @Override
    public void onNightChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing must start before super.onCreate and end after it, so the whole creation is
        // measured.
        NBSTraceEngine.startTracingInFragment(BookBrowserFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(BookBrowserFragment.class.getName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) { //记录 Fragment 是否对用户可见
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, BookBrowserFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setHighlightRect(RectF rectF) {
        // A null rect is ignored, so the last highlight rect stays in place.
        if (rectF != null) {
            mHighlightRect = rectF;
        }
    }

    public static class TextHolder extends IdeaItemHolder {
        public TextView labelView2;

        public TextHolder() {
        }
    }

    public static class IdeaItemHolder {

        public String avatarPath;
        public TextView nickname;
        public TextView level;
        public TextView content;
        public TextView labelView;
        public TextView extraView;
        public ViewGroup container;
        public ImageView authorIcon;
        public AnimateCircleImageView avatar;
        public View divider;
        public ImageView firstImage;
        public ImageView likeIcon;
        public ImageView fourthImage;

        public IdeaItemHolder() {
        }
    }

    /**
     * Holds the fragment only weakly, so a registered listener does not keep a closed reader
     * alive.
     */
    public static class ConfigChangeListener implements IdeaDataManager.IdeaChangeListener {

        public WeakReference<BookBrowserFragment> fragmentRef;

        public ConfigChangeListener(BookBrowserFragment fragment) {
            fragmentRef = new WeakReference<BookBrowserFragment>(fragment);
        }

        @Override
        public void onIdeasChanged(boolean isAddOperation, ArrayList<Integer> bookId) {
            // The fragment may already be collected. It is re-read with get() at each step, so it
            // can vanish between checks.
            if (fragmentRef != null && fragmentRef.get() != null) {
                // Config is reapplied and the page redrawn only when the changed book ids include
                // this book.
                if (fragmentRef.get().layoutCore != null && bookId.contains(bookIdOf(fragmentRef.get()))) {
                    fragmentRef.get().layoutCore.applyConfigChange();
                    refreshRender(fragmentRef.get());
                }
            }
        }
    }

}
