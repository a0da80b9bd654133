/*
 * Drives in-book text search through the native core. search and searchMore start a run, and
 * SearchCallback turns the core's start, hit and end events into messages for a Handler built on a
 * ModuleBinder. gotoNextPage and gotoPrevPage scan the hits held in resultData from the selected
 * position and jump to the first hit not on the current page. When no such hit is left, they
 * either report the last or first hit or start another search from the last hit seen and set
 * searchPending. continueSearch then repeats the jump in the direction stored in searchFlag.
 */
package com.torbedor.iReader.read.Search;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.APP;

import java.util.Random;

public class Searcher implements ISearcher {
    public static final int SEARCH_BACK = 2; // 上一个
    public static final int SEARCH_FORWARD = 1; // 下一个
    public static final int FLAG_FOUND = 1111111;
    public static final int FLAG_NOT_FOUND = 0;
    public static final int STATE_SEARCHING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_CANCELLED = 3;
    /**
     * Holds the hit list and the selected position. Its lock is held for the whole scan and
     * position update in both goto methods.
     */
    public SearchResultData resultData = new SearchResultData();
    public SearchCallback callback = new SearchCallback();    // 设置搜索接口
    public OnSearchListener listener;
    public String searchKeywords; // 搜索词
    /**
     * Set true after a goto method falls through to a new search. It is cleared by search,
     * searchMore and continueSearch.
     */
    public boolean searchPending; // 是否需要重新搜索
    /**
     * The direction of the latest search, SEARCH_FORWARD or SEARCH_BACK. continueSearch uses it to
     * pick the goto method.
     */
    public int searchFlag = SEARCH_FORWARD;
    public core core;
    /**
     * SearchCallback posts 501 on start, 503 per hit, 502 on a normal end and 504 on a cancelled
     * end. These messages are dispatched to the ModuleBinder given to the Handler.
     */
    public Handler handler = new Handler(new ModuleBinder(this));

    public Searcher(core core) {
        super();
        this.core = core;
        // Registers the callback so the core's search events reach this instance's handler.
        this.core.setSearchCallback(callback);
    }

    /**
     * These static accessors take the searcher as an argument and return the same fields as the
     * instance members.
     */
    public static OnSearchListener getListener(Searcher searcher) {
        return searcher.listener;
    }

    public static boolean isSearchPending(Searcher searcher) {
        return searcher.searchPending;
    }

    public static int getSearchFlag(Searcher searcher) {
        return searcher.searchFlag;
    }

    public static SearchResultData getResultData(Searcher searcher) {
        return searcher.resultData;
    }

    public static Handler getHandler(Searcher searcher) {
        return searcher.handler;
    }

    @Override
    public void exit() {
        this.core.exitSearch();
    }

    @Override
    public int getSearchFlag() {
        return searchFlag;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    @Override
    public SearchResultData getSearchResultData() {
        return resultData;
    }

    @Override
    public boolean gotoNextPage() {
        boolean result = false;

        int index;

        String curSearchPosition = "";

        synchronized (resultData.getLock()) {
            // The scan starts at the selected hit itself and skips hits on the current page. For
            // example, with position 2 of 4 hits and hits 2 and 3 both on this page, nothing is
            // found and curSearchPosition ends at hit 3's end position.
            for (index = resultData.getPosition(); index < resultData.getSize(); index++) {

                SearchItem item = resultData.getItem(index);

                if (item != null
                        && !TextUtils.isEmpty(item.mSearchPositionS)
                        && !core.isPositionInCurPage(item.mSearchPositionS)) {
                    // 只要不在当前页面，就goto
                    resultData.setPosition(index);
                    core.onGotoPosition(item.mSearchPositionS);
                    result = true;
                    break;
                }

                // Remembers the end of the last hit passed over, so a follow-up search starts
                // after it.
                if (item != null) {
                    curSearchPosition = item.mSearchPositionE;
                }
            }
        }

        if (!result) {
            // 已经是最后一条
            if (resultData.isSearchEnd()) {
                APP.showToast(R.string.search_already_last);
            } else {
                // No hit is left off this page, so it searches forward from that end position,
                // which is empty if the list had no hits. searchPending is set after the call
                // because search clears it.
                search(searchKeywords, curSearchPosition,
                        true);
                searchPending = true;
            }
        }

        return result;

    }

    @Override
    public boolean gotoPrevPage() {
        boolean result = false;
        int index;

        String curSearchPosition = "";

        synchronized (resultData.getLock()) {
            // min clamps a position past the end. For example, position 5 with 3 hits starts at
            // index 2. With no hits the start is -1 and the loop does not run.
            for (index = Math.min(resultData.getPosition(), resultData.getSize() - 1); index >= 0; index--) {
                SearchItem item = resultData.getItem(index);
                if (item != null
                        && !TextUtils.isEmpty(item.mSearchPositionS)
                        && !core.isPositionInCurPage(item.mSearchPositionS)) {
                    resultData.setPosition(index);
                    core.onGotoPosition(item.mSearchPositionS);
                    result = true;
                    break;
                }
                if (item != null) {
                    // Backward scans keep the start position instead, so the next search runs back
                    // from before the first hit passed.
                    curSearchPosition = item.mSearchPositionS;
                }
            }
        }

        if (!result) {
            // 已经是第一条
            if (resultData.isSearchFirst()) {
                APP.showToast(R.string.search_already_first);
            } else {
                search(searchKeywords, curSearchPosition,
                        false);
                searchPending = true;
            }
        }

        return result;
    }

    @Override
    public boolean isSearching() {
        return callback.isSearching();
    }

    @SuppressWarnings("static-access")
    @Override
    public void reset() {
        callback.cancel();
        resultData.reset();
        searchKeywords = "";
    }

    /**
     * 开始搜索
     *
     * @param text       搜索关键字
     * @param nCurPage   搜索开始
     * @param isNextPage 是否向前搜索
     */
    public void search(String text, String nCurPage, boolean isNextPage) {
        // Clears the pending flag, records the direction and keywords, and resets the found flag
        // that onSearchEnd reports. It then asks the core to search, passing mode 2 forward and 1
        // backward.
        searchPending = false;
        searchFlag = isNextPage ? SEARCH_FORWARD : SEARCH_BACK;
        searchKeywords = text;
        resultData.setKeyWords(searchKeywords);
        callback.setFound(false);
        core.searchText(text, nCurPage, isNextPage ? 2 : 1);
    }

    @Override
    public void searchFromCurrentPosition(String text, boolean direction) {
        search(text, core.getPosition(), direction);
    }

    /**
     * 搜索更多
     */
    @Override
    public void searchMore(String curSearchPos, boolean isNextPage) {
        searchPending = false;
        searchFlag = isNextPage ? SEARCH_FORWARD : SEARCH_BACK;
        // Unlike search, this keeps the keywords and the found flag, and it passes mode 0 forward
        // rather than 2.
        core.searchText(searchKeywords, curSearchPos,
                isNextPage ? 0 : 1);
    }

    @Override
    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelectPosition(int pos) {
        resultData.setPosition(pos);
    }

    public static void continueSearch(Searcher searcher, boolean found) {
        searcher.continueSearch(found);
    }

    // 按当前搜索方向继续跳转
    private void continueSearch(boolean found) {
        searchPending = false;
        // Only SEARCH_FORWARD or SEARCH_BACK lead to a jump; any other flag value does nothing.
        int flag = this.searchFlag;
        if (flag != SEARCH_FORWARD) {
            if (flag == SEARCH_BACK) {
                gotoPrevPage();
            }
        } else {
            gotoNextPage();
        }
    }

    public interface OnSearchListener {
        void onSearchChange();

        void onSearchComplete(boolean success, boolean foundMore);

        void onSearchStart();
    }

    /**
     * Receives search events from the core. Every method is synchronized on the callback, so
     * updates to the flags and counters do not interleave.
     */
    public class SearchCallback implements JNISearchCallback {
        public Random random;
        public boolean searching;
        public boolean found;
        public int maxResults = 0;
        public int resultCount = 0;

        public synchronized void cancel() {
            searching = false;
            // Drops queued hit, end and cancelled-end messages; a queued 501 start message is left
            // in place.
            handler.removeMessages(503);
            handler.removeMessages(502);
            handler.removeMessages(504);
        }

        public synchronized boolean isSearching() {
            return searching;
        }

        @Override
        public synchronized void onFind(String mSearchPositionS,
                                        String mSearchPositionE, String mSearchSummary) {
            // Counts hits in the current run; onSearchStart resets the count to zero.
            resultCount++;
            SearchItem item = new SearchItem();
            item.mSearchPositionS = mSearchPositionS;
            item.mSearchPositionE = mSearchPositionE;
            item.mSearchSummary = mSearchSummary;
            Message message = new Message();
            message.what = 503;
            message.obj = item;
            found = true;
            // Hits that arrive after cancel are not posted, and any hits still queued are dropped.
            if (searching) {
                handler.sendMessage(message);
            } else {
                handler.removeMessages(503);
            }
            // Stops the core search once this run reaches maxResults hits. For example, a cap of
            // 73 exits on the 73rd hit.
            if (resultCount >= maxResults) {
                Searcher.this.exit();
            }
        }

        @Override
        public synchronized void onSearchEnd(boolean cancelled) {
            searching = false;
            Message message = handler.obtainMessage();
            // arg1 tells whether any hit arrived since the last setFound(false).
            message.arg1 = found ? FLAG_FOUND : FLAG_NOT_FOUND;
            if (!cancelled) {
                message.what = 502;
            } else {
                message.what = 504;
            }
            handler.sendMessage(message);
        }

        @Override
        public synchronized void onSearchStart() {
            resultCount = 0;
            searching = true;
            if (random == null) {
                random = new Random();
            }
            // nextInt(49) gives 0 to 48, so the cap is 50 to 98 hits per run.
            maxResults = Math.abs(random.nextInt(49) + 50);
            handler.sendEmptyMessage(501);
        }

        public synchronized void setFound(boolean found) {
            this.found = found;
        }
    }

}
