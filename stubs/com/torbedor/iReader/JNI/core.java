/*
 * Stores the reading settings passed to the setConfig and set...Callback methods in public fields,
 * while most page, catalog, gesture and highlight queries return fixed values (0, -1, null, false)
 * without consulting any layout. openBook records the path and counts the book as opened only when
 * that path names an existing file, and close clears that flag. Positions are parsed as
 * "chapter:offset": getPositionChapIndex and positionOffset fall back to 0 when a part is missing
 * or not numeric, so comparePosition puts "3:10" after "3:7" and treats "x:5" as equal to "0:5".
 * getHighlightContent answers only for a start of -1, with a selection set and a book opened, and
 * returns the file's UTF-8 text between the two selection offsets.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.runtime.Book_Property;

import java.io.InputStream;

/**
 * Stands in for the Java side of the book layout engine (a native library not in this program).
 * The engine settings are kept here; with no engine, no book is ever opened: queries answer
 * "nothing" (0, -1, null, false) and gesture calls are not handled, so the screens around it run.
 * Reading positions have the form "chapter:offset".
 */
public class core {

    public boolean mIsAutoScrolling;
    public int mFontSize;
    public int mDefFontSize;
    public int mFontColor;
    public int mBgColor;
    public String mBgImgPath;
    public boolean mUseBgImg;
    public String mFontFamily;
    public String mFontEnFamily;
    public int mEnableFlag;
    public int mEffectMode;
    public int mLanguage;
    public boolean mVerticalLayout;
    public float mLineSpacePer, mLineSpaceInnerPer, mSectSpacePer, mSectSpaceInnerPer;
    public final int[] mPadding = new int[4];
    public final int[] mMargin = new int[4];
    public int mScrollMode, mScrollSpeed;
    public Object mSearchCallback, mEventCallback, mTokenLoader, mDrawCallback;
    public final ZLError mError = new ZLError();
    public boolean mFineBook;
    public int mNetMaxChapterIndex;

    /** The position at the given offset of the given chapter. */
    public static String createPosition(int chapIndex, int offset, boolean end) {
        return chapIndex + ":" + offset;
    }

    /** The smallest move (px) the engine takes as a drag. */
    public static int sMinMoveDistance;

    public static void setMinMoveDistance(int distance) {
        sMinMoveDistance = distance;
    }

    public static int getPositionChapIndex(String position) {
        if (position == null) {
            return 0;
        }
        int i = position.indexOf(':');
        try {
            return Integer.parseInt(i < 0 ? position : position.substring(0, i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Converts between simplified and traditional Chinese in the engine; without it, the text is kept. */
    public static String convertStrFanJian(String text, int mode) {
        return text;
    }

    /** The engine's pinyin spelling of a name (for sorting); without the engine's table, the name as it is. */
    public static String getPinYinStr(String text) {
        return text;
    }

    public static int setMemTime(String endTime) {
        return 0;
    }

    public static int setPhoneCurtTime(long time) {
        return 0;
    }

    /** Set by openBook: the engine's answer that the reader waits for before its menus and pages. */
    public boolean mBookOpened;
    public String mBookPath;

    /** Opens the book file (it lays out no page here): true, and isBookOpened, when the file is there. */
    public boolean openBook(String path) {
        mBookPath = path;
        mBookOpened = path != null && new java.io.File(path).isFile();
        return mBookOpened;
    }

    public boolean isBookOpened() { return mBookOpened; }
    public void close() { mBookOpened = false; }
    public void cancelOpen() { }
    public ZLError getOpenError() { return null; }
    public ZLError getLastError() { return null; }
    public Book_Property getBookProperty() { return null; }
    public InputStream createResStream(String path) throws java.io.IOException { return null; }
    public Object getCatalogItemCur() { return null; }
    public int getCatalogCount() { return 0; }
    public void clearCatalogList() { }
    public void addCatalogOver() { }
    public void setCatalogStatus(boolean ok) { }
    public void setCatalogUpdated() { }
    public boolean isMissingChap(int chapId) { return false; }
    public void notifyDownLoadChapFinish(boolean ok) { }
    public void reloadChapterPatchItem(boolean reload) { }

    public String getPosition() { return null; }
    public float getPositionPercent() { return 0; }
    public int getBookPageCount() { return 0; }
    public int getPageIndexCur() { return -1; }
    public int getChapIndexCur() { return -1; }
    public String getChapterNameCur() { return null; }
    public String getChapterNameByPageIndex(int page) { return null; }
    public String getChapterNameByPercent(float percent) { return null; }
    public boolean isDividePageFinished() { return false; }
    public boolean isTempChapterCur() { return false; }
    public boolean isHtmlFeePageCur() { return false; }
    public boolean isTwoPage() { return false; }
    public boolean isCurtPageSupportWriteIdea() { return false; }
    public boolean isPositionInCurPage(String position) { return false; }
    public boolean hasPrevPage() { return false; }
    public boolean hasPrevPageThisChap() { return false; }
    public boolean hasNextPageThisChap() { return false; }
    public String getPageContent() { return null; }
    public String getPageMinPosition() { return null; }
    public String getPageMaxPosition() { return null; }
    public int getPageMinChapterIndex() { return -1; }
    public int getPageMaxChapterIndex() { return -1; }
    public float getPageMinPercentInChapter() { return 0; }
    public float getPageMaxPercentInChapter() { return 0; }
    public String[] getUnSupportFonts() { return null; }
    public int getLanguageMode() { return mLanguage; }
    public int getcurrentEffectMode() { return mEffectMode; }
    public Bitmap getBgBitmap() { return null; }
    public Bitmap getFontBitmap() { return null; }

    public void onGotoPosition(String position) { }
    public boolean onGotoPage(int page) { return false; }
    public boolean onGotoPercent(float percent) { return false; }
    public boolean onPrevPage(int x, int y) { return false; }
    public void onRefreshPage(boolean relayout) { }
    public void onRefreshInfobar() { }
    public void reloadTurnEffect() { }
    public void applyConfigChange() { }
    public boolean onKey(int keyCode, int action) { return false; }
    public boolean onNextPage(int x, int y) { return false; }
    public boolean onSingleTap(int x, int y) { return false; }
    public boolean onLongPress(int x, int y) { return false; }
    public boolean onScroll(int x1, int y1, int x2, int y2, float dx, float dy) { return false; }
    public boolean onFliping(int x1, int y1, int x2, int y2, float vx, float vy) { return false; }
    public boolean onTouchEventBeforeGST(int x, int y, int x1, int y1, int action) { return false; }
    public boolean onTouchEventAfterGST(int x, int y, int x1, int y1, int action) { return false; }
    public void onStopAutoScroll() { mIsAutoScrolling = false; }
    public void onSuspendAutoScroll() { }
    public void onResumeAutoScroll() { }

    public void searchText(String text, String from, int direction) { }
    public void exitSearch() { }
    public boolean highlightSect(float x, float y) { return false; }
    public boolean highlightPoint(float x, float y) { return false; }
    public boolean highlightTo(float x, float y, boolean rect) { return false; }
    public boolean onHighlightNextPage() { return false; }
    public boolean onHighlightPrevPage() { return false; }
    public void highlightParagraph(int keyId) { }
    public void exitHighlight() { }
    public void clearHighlightItems() { }
    public boolean isHighlightOverlap(int side) { return false; }
    /** The selection ("chapter:offset", first and last) that a long press and a drag make on a laid-out page. */
    public String mSelectStart, mSelectEnd;
    public String getHighlightStartPosition() { return mSelectStart; }
    public String getHighlightEndPosition() { return mSelectEnd; }
    /** For -1, the selection's text: the opened book file's text between the selection's offsets. */
    public String getHighlightContent(int start, int end) {
        if (start != -1 || mSelectStart == null || !mBookOpened) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(mBookPath).toPath()), "UTF-8")
                    .substring(positionOffset(mSelectStart), positionOffset(mSelectEnd));
        } catch (java.io.IOException e) {
            return null;
        }
    }
    public int getHighlightParagraphChapterIndex() { return -1; }
    public int getHighlightParagraphID() { return -1; }
    public int getHighlightParagraphSrcOff() { return -1; }
    public void setInformationIdeaRectParam(RectF rect) { }

    /** Order of two positions "chapter:offset": negative, 0 or positive as a is before, at or after b. */
    public static int comparePosition(String a, String b) {
        int ca = getPositionChapIndex(a), cb = getPositionChapIndex(b);
        if (ca != cb) {
            return ca < cb ? -1 : 1;
        }
        return Integer.compare(positionOffset(a), positionOffset(b));
    }
    private static int positionOffset(String position) {
        int i = position == null ? -1 : position.indexOf(':');
        try {
            return i < 0 ? 0 : Integer.parseInt(position.substring(i + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    public String getChapterNameByPosition(String position) { return null; }
    public boolean isTempChapterPosition(String position) { return false; }
    public boolean highlightRect(float x1, float y1, float x2, float y2, boolean write) { return false; }
    public void editHighlightItem(long id, int oldType, int newType) { }
    public BookInfo getBookInfo() { return null; }
    public JNIGalleryImageInfo getCurGalleryInfo(int galleryId) { return null; }
    public void addCatalogStart(int startChapter, String startPosition) { }
    public void addCatalogItem(String name, int wordCount, int chapIndex, int editVersion, boolean deleted) { }
    public void addCatalogData(int chapIndex, int level, String[] files, int[] words, int[] sizes) { }
    public boolean appendChap(String path, int bookType, ZLError error) { return false; }
    public void setFineBook(boolean fine) { mFineBook = fine; }
    public void setNetMaxChapterIndex(int index) { mNetMaxChapterIndex = index; }

    public void setSearchCallback(Object callback) { mSearchCallback = callback; }
    public void setEventCallback(Object callback) { mEventCallback = callback; }
    public void setTokenLoader(Object loader) { mTokenLoader = loader; }
    public void setCoreDrawCallback(Object callback) { mDrawCallback = callback; }

    public void setConfigEnableFlag(int flag) { mEnableFlag = flag; }
    public void setConfigBg(int color, String imgPath, boolean useImg) { mBgColor = color; mBgImgPath = imgPath; mUseBgImg = useImg; }
    public void setConfigFontColor(int color) { mFontColor = color; }
    public void setConfigFontSize(int size) { mFontSize = size; }
    public void setConfigDefFontSize(int size) { mDefFontSize = size; }
    public void setConfigFontFamily(String family) { mFontFamily = family; }
    public void setConfigFontEnFamily(String family) { mFontEnFamily = family; }
    public void setConfigEffectMode(int mode) { mEffectMode = mode; }
    public void setConfigLanguage(int language) { mLanguage = language; }
    public void setConfigIsVerticalLayout(boolean vertical) { mVerticalLayout = vertical; }
    public void setConfigLineSpacePer(float v) { mLineSpacePer = v; }
    public void setConfigLineSpaceInnerPer(float v) { mLineSpaceInnerPer = v; }
    public void setConfigSectSpacePer(float v) { mSectSpacePer = v; }
    public void setConfigSectSpaceInnerPer(float v) { mSectSpaceInnerPer = v; }
    public void setConfigPadding(int l, int t, int r, int b) { mPadding[0] = l; mPadding[1] = t; mPadding[2] = r; mPadding[3] = b; }
    public void setConfigMargin(int l, int t, int r, int b) { mMargin[0] = l; mMargin[1] = t; mMargin[2] = r; mMargin[3] = b; }
    public void setConfigScrollMode(int mode) { mScrollMode = mode; }
    public void setConfigScrollSpeed(int speed) { mScrollSpeed = speed; }
    public void setConfigMiddleRidge(int width) { }
    public void setConfigInfobarH(int h) { }
    public void setConfigInfobarH(int top, int bottom) { }
    public void setConfigInfobarFontSize(float size) { }
    public void setConfigActiveImageBorder(float border) { }
    public void setConfigLowMemory(boolean low) { }
    public void setEnableSerialFullProgress(boolean enable) { }
    public void setForceFullscreenBgContainLayout(boolean contain) { }
    public void setIsMainTextUseSystemFont(boolean use) { }
}
