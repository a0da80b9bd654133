/*
 * Holds the list of batch-download items and tracks each item's check status along with three
 * running totals: the selected count, the selected items that are not assets, and the selected
 * bytes. Status 1 marks a selected item, and status 2 marks one that is downloaded or already
 * queued; the counting loops skip items whose getCheckedStatus() is 2. check, checkAll,
 * getNeedBuyCount and the HotFix getters rebuild totals from the list, while
 * updateDownloadStatusOnResume and the updateSelectionStatus overloads reduce them one item at a
 * time through adjustSelection. updateTimeStamp separately refreshes a cartoon book's info file on
 * a background task.
 */
package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonSerializer;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadTaskManager;
import unnamed.TaskRunner;

public class DownloadDataManager<T extends DownloadData> {
    public static final String TAG = "DownloadDataManager";
    /**
     * Book id of the last updateTimeStamp call; a repeat call with the same id returns early, and
     * a failed parse clears it.
     */
    public String timeStampKey;
    public List<T> dataList;
    /**
     * These running totals are only as current as the last recount or adjustSelection call.
     */
    public int mSelectCount = 0;
    public int mNeedBuyCount = 0;
    public long mSelectStorageSpace = 0;

    /**
     * A null list is replaced by an empty one, so the loops below never need a null check.
     */
    public DownloadDataManager(List<T> list) {
        if (list != null)
            dataList = list;
        else
            dataList = new ArrayList<T>();
    }

    /**
     * Re-syncs each item with on-disk files and queued tasks when the screen resumes. Items with
     * an empty book id are skipped. Any exception, such as a non-numeric book id failing parseInt,
     * is logged and the loop moves on to the next item.
     */
    public void updateDownloadStatusOnResume() {
        for (T data : dataList) {
            if (StringUtil.isEmpty(data.getBookId())) {
                continue;
            }
            try {
                if (data instanceof ChapterBean) {
                    int bookId = Integer.parseInt(data.getBookId());
                    if (BatchDownloaderManager.instance().isDownloaded(bookId, data.getChapterId(), data.getType())) {
                        data.setDownloaded();
                        data.mCheckStatus = 2;
                    } else {
                        boolean isTaskExist = BatchDownloaderManager.instance().isTaskExist(bookId, data.getChapterId(), data.getType());
                        data.setNeedsDownload();
                        // An item that was status 2 but is neither downloaded nor queued drops
                        // back to 0. Any other status is kept unless a task exists, which forces
                        // status 2.
                        if (data.getCheckedStatus() == 2) {
                            data.mCheckStatus = isTaskExist ? 2 : 0;
                        } else {
                            data.mCheckStatus = isTaskExist ? 2 : data
                                    .getCheckedStatus();
                        }
                    }
                } else if (data instanceof CartoonChapter) {
                    String path;
                    path = DownloadManager.getInstance().getDownloader(28).getChapterFilePath(data.getBookId(), data.getChapterId());
                    // Read before the status is overwritten, so the totals can be reduced for an
                    // item that was selected when it turns into status 2.
                    boolean wasSelected = data.getCheckedStatus() == 1;

                    if (FILE.isExist(path)) {
                        data.setDownloaded();
                        data.mCheckStatus = 2;
                        // Subtracts a previously checked item from the selection totals, since a
                        // downloaded item can no longer be selected.
                        if (wasSelected) {
                            adjustSelection(false,isDataAsset(data),data.getFileSize());
                        }
                    } else {
                        boolean isAsset = DownloadTaskManager.getInstance().hasTask(data.getBookId(), data.getChapterId());
                        data.setNeedsDownload();
                        int checkStatus;
                        if (data.getCheckedStatus() != 2) {
                            checkStatus = isAsset ? 2 : data.getCheckedStatus();
                            data.mCheckStatus = checkStatus;
                        } else {
                            data.mCheckStatus = isAsset ? 2 : 0;
                        }

                        if (isAsset) {
                            // Items built from the task log keep their asset flag as it is; the
                            // others get the asset flag set because a task exists for them.
                            boolean isFromTasakLog =  ((CartoonChapter) data).fromTaskLog;
                            if(!isFromTasakLog){
                                data.setAsset(isAsset);
                            }
                            if (wasSelected) {
                                adjustSelection(false, isDataAsset(data), data.getFileSize());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LOG.E(TAG, "error " + e.getMessage());
            }
        }
    }

    /**
     * Marks exactly the items whose chapter id appears in assetList as assets. An empty list
     * clears every flag, while null leaves all flags unchanged.
     */
    public void updateAsset(List<Integer> assetList) {
        if (assetList == null)
            return;
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setAsset(false);
            if (assetList.contains(dataList.get(i).getChapterId())) {
                dataList.get(i).setAsset(true);
            }
        }
    }

    /**
     * Deselects only the first item matching the ids and reduces the totals once, even if that
     * item was not status 1. The count and need-buy totals stop at zero.
     */
    public void updateSelectionStatus(int bookId, int chapId) {
        for (int i = 0; i < dataList.size(); i++) {
            T data = dataList.get(i);
            if (data.checkEquals(bookId, chapId)) {
                data.mCheckStatus = 0;
                boolean isAsset = isDataAsset(data);
                adjustSelection(false, isAsset, data.getFileSize());
                break;
            }
        }
    }

    /**
     * Marks the first matching item as downloaded without touching its check status or the totals.
     */
    public void updateDownloadStatus(String bookId, int chapId) {
        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.checkEquals(bookId, chapId)) {
                data.setDownloaded();
                break;
            }
        }
    }

    /**
     * Rebuilds all three totals from scratch. Example: two selected items sized "100" and "", one
     * of which is not an asset, give count 2, storage 100 and need-buy 1. A non-blank, non-numeric
     * size makes parseLong throw.
     */
    public void check() {
        mSelectCount = 0;
        mNeedBuyCount = 0;
        mSelectStorageSpace = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() == 2) {
                continue;
            }
            if (data.mCheckStatus == 1) {
                mSelectCount++;
                mSelectStorageSpace = mSelectStorageSpace + (StringUtil.isBlank(data.getFileSize()) ? 0 : Long.parseLong(data.getFileSize()));
                if (!isDataAsset((T) data))
                    mNeedBuyCount++;
            }
        }
    }

    public List<T> getChapterList() {
        return dataList;
    }

    /**
     * Reports the check state of one page of 30 items, where page 0 means the whole list. It
     * returns 2 when every item in range is status 2 (also for an empty range), 1 when every
     * remaining item is selected, and 0 otherwise. Example: with 45 items, page 2 covers indices
     * 30 to 44.
     */
    public int getCheckedStatus(int chapterPageIndex) {
        boolean isAllSelected = true;
        boolean isAllSelectedOrDownload = true;
        int startIndex = 0;
        int endIndex = 0;

        if (chapterPageIndex == 0) {
            startIndex = 0;
            endIndex = dataList.size();
        } else {
            startIndex = (chapterPageIndex - 1) * 30;
            endIndex = Math.min(dataList.size(), chapterPageIndex * 30);
        }

        for (int i = startIndex; i < endIndex; i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() != 2) {
                isAllSelected = false;
                // The first item that is neither selected nor status 2 settles the answer as 0, so
                // the loop stops there.
                if (data.getCheckedStatus() != 1) {
                    isAllSelectedOrDownload = false;
                    break;
                }
            }
        }
        if (isAllSelected) {
            return 2;
        }
        if (isAllSelectedOrDownload) {
            return 1;
        }
        return 0;
    }

    /**
     * Sets or clears status 1 only on the page's items, but recounts the totals over the whole
     * list so that selections on other pages stay counted. Status-2 items are never changed.
     */
    public void checkAll(int chapterPageIndex, boolean isCheck) {

        mSelectCount = 0;
        mNeedBuyCount = 0;
        mSelectStorageSpace = 0;

        int startIndex = 0;
        int endIndex = 0;

        if (chapterPageIndex == 0) {
            startIndex = 0;
            endIndex = dataList.size();
        } else {
            startIndex = (chapterPageIndex - 1) * 30;
            endIndex = Math.min(dataList.size(), chapterPageIndex * 30);
        }

        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() == 2) {
                continue;
            }

            if (i >= startIndex && i < endIndex) {
                data.mCheckStatus = isCheck ? 1 : 0;
            }

            if (data.mCheckStatus == 1) {
                mSelectCount++;
                mSelectStorageSpace = mSelectStorageSpace + (StringUtil.isBlank(data.getFileSize()) ? 0 :
                        Long.parseLong(data.getFileSize()));
                if (!isDataAsset((T) data))

                    mNeedBuyCount++;
            }
        }
    }

    /**
     * For each task, the first matching item becomes status 2 when selected is true, or 0
     * otherwise. Either way it leaves the selected set, so the totals are reduced once per matched
     * task.
     */
    public void updateSelectionStatus(List<DownloadTask> tasks, boolean selected) {
        if (tasks == null)
            return;
        for (DownloadTask task : tasks) {
            for (T data : dataList) {
                if (data.checkEquals(task.bookId, task.chapterId)) {
                    if (selected) {
                        data.mCheckStatus = 2;
                    } else {
                        data.mCheckStatus = 0;
                    }

                    boolean isAsset = isDataAsset(data);
                    adjustSelection(false, isAsset, data.getFileSize());
                    break;
                }
            }
        }
    }

    private boolean isDataAsset(T data) {
        return data.isAsset();
    }

    /**
     * Moves the totals by one item. On removal, count and need-buy stop at zero, and bytes are
     * subtracted only while the total is positive. Need-buy moves only for non-assets.
     */
    private void adjustSelection(boolean isSelected, boolean isAsset, String fileSize) {

        if (!isSelected) {
            if (mSelectCount > 0) {
                mSelectCount--;
            }

            if (!isAsset) {
                if (mNeedBuyCount > 0) {
                    mNeedBuyCount--;
                }
            }

            if (mSelectStorageSpace > 0) {
                mSelectStorageSpace = mSelectStorageSpace - (StringUtil.isBlank(fileSize) ? 0 :
                        Long.parseLong(fileSize));
            }
        } else {
            mSelectCount++;

            if (!isAsset) {
                mNeedBuyCount++;
            }

            mSelectStorageSpace = mSelectStorageSpace + (StringUtil.isBlank(fileSize) ? 0 :
                    Long.parseLong(fileSize));
        }

    }

    /**
     * Recounts the selected items and their non-asset share and returns them as {selected,
     * needBuy}. It stores the need-buy result in mNeedBuyCount but leaves mSelectCount as it was.
     */
    public int[] getHotFixSelectCount() {
        mNeedBuyCount = 0;
        int local = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() == 2) {
                continue;
            }

            if (data.mCheckStatus == 1) {
                local++;
                boolean isAsset = isDataAsset((T) data);
                if (!isAsset) {
                    mNeedBuyCount++;
                }
            }
        }

        return new int[]{local, mNeedBuyCount};
    }

    public void setSelectCount(int count) {
        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public void setNeedBuyCount(int needBuy) {
        mNeedBuyCount = needBuy;
    }

    /**
     * Recomputes the value rather than returning the stored field, and overwrites mNeedBuyCount
     * with the result.
     */
    public int getNeedBuyCount() {
        mNeedBuyCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() == 2) {
                continue;
            }
            if (data.mCheckStatus == 1) {
                boolean isAsset = isDataAsset((T) data);
                if (!isAsset) {
                    mNeedBuyCount++;
                }
            }
        }
        return mNeedBuyCount;
    }

    public void setSelectStorageSpace(long size) {
        mSelectStorageSpace = size;
    }

    public long getSelectStorageSpace() {
        return mSelectStorageSpace;
    }

    /**
     * Sums the sizes of selected items without updating mSelectStorageSpace; blank sizes count as
     * zero.
     */
    public long getHotFixSelectStorageSpace() {
        long selectStorage = 0;

        for (int i = 0; i < dataList.size(); i++) {
            DownloadData data = dataList.get(i);
            if (data.getCheckedStatus() == 2) {
                continue;
            }
            if (data.mCheckStatus == 1) {
                selectStorage = selectStorage + (StringUtil.isBlank(data.getFileSize()) ? 0 :
                        Long.parseLong(data.getFileSize()));
            }
        }
        return selectStorage;
    }

    public static String getTimeStampKey(DownloadDataManager dataManager) {
        return dataManager.timeStampKey;
    }

    /**
     * Returns the value just assigned.
     */
    public static String setTimeStampKey(DownloadDataManager dataManager, String timeStampKey) {
        return dataManager.timeStampKey = timeStampKey;
    }

    /**
     * Refreshes the book's info file only when bookID differs from timeStampKey, so repeat calls
     * for the same book do nothing while the key stays set. The key is set before the background
     * work starts and stays set after a successful write.
     */
    public void updateTimeStamp(final String bookID) {
        if (StringUtil.isEmpty(timeStampKey) || !timeStampKey.equals(bookID)) {
            timeStampKey = bookID;
        } else {
            return;
        }
        // 异步更新信息
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // The path is built from the book id passed to this call.
                String localPath = PATH.getPaintListPath(bookID);
                try {
                    CartoonBookInfo cartoonBookInfo = CartoonAdHelper.parseBookInfo(CartoonAdHelper.readFile(localPath));
                    // When the file can't be parsed, the key is cleared unless another book's id
                    // has replaced it in the meantime, so a later call for this book retries.
                    if (cartoonBookInfo == null) {
                        String currentKey = getTimeStampKey(DownloadDataManager.this);
                        if (currentKey == null || currentKey.equals(bookID)) {
                            setTimeStampKey(DownloadDataManager.this, null);
                        }
                        return;
                    }
                    // Only timeStamp is changed before the info is written back as UTF-8 JSON.
                    cartoonBookInfo.timeStamp = System.currentTimeMillis();
                    String tmp = localPath + ".n";
                    String json = CartoonSerializer.toJson(cartoonBookInfo);
                    // The new JSON goes to a ".n" temp file, which is then renamed over the
                    // original; a failed write leaves the original untouched.
                    if (!FILE.writeFile(json.getBytes("utf-8"), tmp)) {
                        return;
                    }

                    FILE.rename(tmp, localPath);
                } catch (Exception e) {
                    // Read, parse, write and rename failures that throw are logged and swallowed.
                    LOG.e(e);
                }


            }
        });
    }
}
