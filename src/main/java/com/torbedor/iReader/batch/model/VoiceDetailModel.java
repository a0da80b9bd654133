/*
 * Loads the downloaded chapters of one voice album and reports them to an IDownloadDetailListener,
 * along with their count and total size. It reads the album's saved chapter-info JSON and keeps
 * only the entries whose chapter ids are in storage. It then fills each kept entry's size, type
 * and book id from its chapter file. Every listener callback is posted through the application
 * handler. After a successful load a download observer is registered so that a completed download
 * calls refreshView, and recycle removes that observer. Deletes run on a new thread and post
 * deleteSuccessful afterwards.
 */
package com.torbedor.iReader.batch.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceDetailModel extends DownloadDetailModel<ChapterBean> {
    public static final String TAG = "VoiceDetailModel";
    private BatchDownloaderManager downloaderManager;
    private IDownloadDetailListener listener;
    /**
     * Only onCompleted does any work. The observer is added at the end of a successful
     * loadChapterListById and removed in recycle.
     */
    PluginRely.OnDownloadStateChangedListener downloadStateListener = new PluginRely.OnDownloadStateChangedListener() {

        @Override
        public void onWait(int columnId, int status) {

        }

        @Override
        public void onStart(int columnId, int type) {

        }

        @Override
        public void onProgressChanged(int columnId, int total, int size) {

        }

        @Override
        public void onStop(int bookID, int columnId) {

        }

        @Override
        public void onLoadTasker(int bookID, int columnId) {

        }

        @Override
        public void onError(int bookID, int columnId, Exception e) {

        }

        @Override
        public void onCompleted(int bookID, int columnId) {
            if (listener != null) {
                listener.refreshView();
            }
        }

        @Override
        public void onCancelFee(int columnId, int status) {

        }
    };

    public VoiceDetailModel(IDownloadDetailListener listener) {
        this.listener = listener;
        downloaderManager = BatchDownloaderManager.instance();
    }

    @Override
    public void loadChapterListById(final String id, final int type) {
        try {
            String path = DownloadManager.getInstance().getStorage(type).getChaptersInfoPath(id);
            if (!FILE.isExist(path)) {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadChapterListFailed(new Exception(String.format(Locale.CHINESE, "专辑%d的chaptersInfo路径不存在", Integer.parseInt(id))));
                        }
                    }
                });
                return;
            }
            String strChaptersInfo = FILE.read(path);
            if (TextUtils.isEmpty(strChaptersInfo)) {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadChapterListFailed(new Exception(String.format(Locale.CHINESE, "专辑%d的chaptersInfo为空", Integer.parseInt(id))));
                        }
                    }
                });
                return;
            }

            // Stays null when both parses fail. That posts only the parse error and returns, so the
            // listener gets one failure call.
            List<ChapterBean> albumDetailList = null;
            // optJSONObject returns null for a missing key, so a file without body, detail or
            // programList throws NullPointerException on the next call. That exception is not a
            // JSONException, so it skips the bare-array fallback and lands in the outer catch.
            try {
                JSONObject jsonobj = new JSONObject(strChaptersInfo);

                JSONObject body = jsonobj.optJSONObject("body");
                JSONObject detailList = body.optJSONObject("detail");
                JSONArray programList = detailList.optJSONArray("programList");
                albumDetailList = JSON.parseArray(programList.toString(), ChapterBean.class);
            } catch (JSONException e) {
                LOG.e(e);
                // the file may hold a bare chapter array instead of the full response
                try {
                    albumDetailList = JSON.parseArray(strChaptersInfo, ChapterBean.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // The error posted is the first, object-style parse error, not the error from
                    // the array attempt.
                    final JSONException finalE = e;
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadChapterListFailed(finalE);
                            }
                        }
                    });
                    return;
                }
            }

            if (albumDetailList == null) {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadChapterListFailed(new Exception(String.format(Locale.CHINESE, "专辑%d的章节信息不存在", Integer.parseInt(id))));
                        }
                    }
                });
                return;
            }
            // Each parsed chapter is kept if its mChapterId is among the stored ids, so the result
            // follows the chapter-info order. For example, if the info lists 5, 7, 9 and storage
            // holds 9 and 5, the result is [5, 9] and length is the sum of both files. The break
            // stops a duplicated stored id from adding a chapter twice.
            List<Integer> chapters = DownloadManager.getInstance().getStorage(type).getChapterIds(id);
            final List<ChapterBean> result = new ArrayList<>();
            long length = 0;
            for (ChapterBean chapterBean : albumDetailList) {
                for (int chapterID : chapters) {
                    if (chapterID == chapterBean.mChapterId) {
                        String chapterPath = DownloadManager.getInstance().getStorage(type).getChapterPath(id, chapterID);
                        File file = new File(chapterPath);
                        // File.length gives 0 for a file that does not exist, so a chapter whose
                        // file is gone is listed with size "0" and adds nothing to length.
                        chapterBean.mSize = String.valueOf(file.length());
                        chapterBean.mCheckStatus = 0;
                        chapterBean.mType = type;
                        // A non-numeric id makes parseInt throw NumberFormatException, which
                        // reaches the outer catch and produces the generic failure.
                        if (!StringUtil.isEmpty(id)) {
                            chapterBean.mBookId = Integer.parseInt(id);
                        }
                        length += file.length();
                        result.add(chapterBean);
                        break;
                    }
                }
            }
            // chapterPrice holds result.size(), the number of stored chapters matched.
            final int chapterPrice = result.size();
            // Registration happens on every successful load, so each load is balanced only by the
            // single removal in recycle.
            downloaderManager.addDownloadObserver(downloadStateListener);
            final long finalLength1 = length;
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadChapterList(result, chapterPrice, Util.fastFileSizeToM(finalLength1));
                    }
                }
            });
        } catch (final Exception e) {
            LOG.E(TAG, "加载专辑详情列表失败 " + e.getMessage());
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadChapterListFailed(new Exception("加载专辑详情列表失败" + e.getMessage()));
                    }
                }
            });
        }
    }

    @Override
    public void recycle() {
        if (downloaderManager != null) {
            downloaderManager.removeDownloadObserver(downloadStateListener);
        }
    }

    @Override
    public void deleteChapter(final ChapterBean chapter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().getDeleter(chapter.mType).deleteChapter(String.valueOf(chapter.mBookId), chapter.mChapterId);
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.deleteSuccessful();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * A null or empty list returns with no callback. Otherwise every chapter is deleted with its
     * own type, so one list may mix storage types, and a single deleteSuccessful follows the last
     * one.
     */
    @Override
    public void deleteChapterList(final List<ChapterBean> chapters) {
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ChapterBean chapter : chapters) {
                    DownloadManager.getInstance().getDeleter(chapter.mType).deleteChapter(String.valueOf(chapter.mBookId), chapter.mChapterId);
                }
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.deleteSuccessful();
                        }
                    }
                });
            }
        }).start();
    }

}
