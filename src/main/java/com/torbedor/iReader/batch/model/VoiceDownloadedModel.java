/*
 * Lists downloaded voice albums by scanning the storage roots of types 27 and 26 on disk. Each
 * album folder that holds ".abk" chapter files becomes a VoiceAlbumInfo, read from its album-info
 * JSON. Its count and storageSpace are derived from the chapter files. The merged, sorted list is
 * cached in albums and reported with the combined size through the application handler. The cache
 * is also saved to and restored from a Bundle. The three-argument loadBookList updates that cache
 * for one new chapter instead of rescanning. Deletes run on worker threads and post success or
 * failure.
 */
package com.torbedor.iReader.batch.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class VoiceDownloadedModel extends DownloadedModel<VoiceAlbumInfo> {

    public static final String TAG = "VoiceDownloadedModel";

    private IDownloadListener<VoiceAlbumInfo> listener;
    private List<VoiceAlbumInfo> albums;

    public VoiceDownloadedModel(IDownloadListener<VoiceAlbumInfo> listener) {
        this.listener = listener;
    }

    @Override
    public void loadBookList() {
        try {
            final List<VoiceAlbumInfo> albums = loadAlbums(27);
            albums.addAll(loadAlbums(26));
            Collections.sort(albums);
            long stroageSpace = 0;
            for (VoiceAlbumInfo item : albums) {
                item.setCheckStatus(0);
                stroageSpace += item.storageSpace;
            }
            // This cached list is what onSaveInstanceState saves and what the incremental
            // loadBookList edits.
            this.albums = albums;
            final String stroage = Util.fastFileSizeToM(stroageSpace);
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadBookList(albums, stroage);
                }
            });
        } catch (Exception e) {
            LOG.e(e);
            listener.onLoadBookListFailed(e);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (albums != null) {
            outState.putSerializable("data", (ArrayList<VoiceAlbumInfo>) albums);
        }
    }

    @Override
    public List<VoiceAlbumInfo> restoreData(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        List<VoiceAlbumInfo> bookInfoList = (List<VoiceAlbumInfo>) bundle.getSerializable("data");
        return bookInfoList;
    }

    /**
     * Expects the layout root/<albumId>/<chapterId>.abk; for example, root/123/5.abk and
     * root/123/7.abk give the map entry 123 → [5, 7]. A missing root or no matching files gives an
     * empty list. A non-numeric folder or file name makes parseInt throw, which fails the whole
     * loadBookList.
     */
    private List<VoiceAlbumInfo> loadAlbums(int type) throws Exception {
        List<VoiceAlbumInfo> voiceInfoList = new ArrayList<VoiceAlbumInfo>();
        String path = DownloadManager.getInstance().getStorage(type).getRootPath();
        if (!FILE.isDirExist(path)) {
            return voiceInfoList;
        }
        File album = new File(path);
        // album id -> ids of the downloaded ".abk" chapter files in its folder
        Map<Integer, List<Integer>> voiceFilePathsMap = new LinkedHashMap<>();
        for (File file : album.listFiles()) {
            if (FILE.isDirExist(file.getAbsolutePath())) {
                List<Integer> voiceFilePathList = new ArrayList<Integer>();
                for (File albumDir : file.listFiles()) {
                    if (FILE.isExist(albumDir.getAbsolutePath()) && !StringUtil.isEmpty(albumDir.getName()) && albumDir.getName().endsWith(".abk")) {
                        voiceFilePathList.add(Integer.parseInt(albumDir.getName().substring(0, albumDir.getName().lastIndexOf("."))));
                    }
                }
                if (!StringUtil.isEmpty(file.getName()) && !voiceFilePathList.isEmpty()) {
                    voiceFilePathsMap.put(Integer.parseInt(file.getName()), voiceFilePathList);
                }
            }
        }
        if (voiceFilePathsMap.isEmpty()) {
            return voiceInfoList;
        }
        // Albums whose info file is missing or unparseable are skipped. count is the number of
        // ".abk" ids found, and storageSpace sums the lengths at the paths getChapterPath returns
        // for them. mAlbumType stores the storage type so the delete methods can choose the
        // matching deleter.
        Iterator iterator = voiceFilePathsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<Integer>> entry = (Map.Entry<Integer, List<Integer>>) iterator.next();
            VoiceAlbumInfo mVoiceAlbumInfo = loadAlbumInfo(entry.getKey(), type);
            if (mVoiceAlbumInfo == null) {
                continue;
            }
            long length = 0;
            List<Integer> chapterIds = entry.getValue();
            for (int chapterId : chapterIds) {
                String chapterPath = DownloadManager.getInstance().getStorage(type).getChapterPath(String.valueOf(mVoiceAlbumInfo.mVoiceAlbumId), chapterId);
                File file = new File(chapterPath);
                length += file.length();
            }
            mVoiceAlbumInfo.count = entry.getValue().size();
            mVoiceAlbumInfo.storageSpace = length;
            mVoiceAlbumInfo.mAlbumType = String.valueOf(type);
            voiceInfoList.add(mVoiceAlbumInfo);
        }
        return voiceInfoList;
    }

    @Override
    public void deleteBook(final VoiceAlbumInfo album) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(album.mAlbumType)) {
                    try {
                        DownloadManager.getInstance().getDeleter(Integer.parseInt(album.mAlbumType)).deleteAlbum(String.valueOf(album.mVoiceAlbumId));
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.deleteSuccessful();
                            }
                        });
                    } catch (Exception e) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.deleteFailed();
                            }
                        });
                    }
                } else {
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.deleteFailed();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void deleteBookList(final List<VoiceAlbumInfo> voiceAlbums) {
        if (voiceAlbums == null || voiceAlbums.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean idNull = false;
                for (VoiceAlbumInfo album : voiceAlbums) {
                    if (!TextUtils.isEmpty(album.mAlbumType)) {
                        try {
                            DownloadManager.getInstance().getDeleter(Integer.parseInt(album.mAlbumType)).deleteAlbum(String.valueOf(album.mVoiceAlbumId));
                        } catch (Exception e) {
                            idNull = true;
                        }
                    } else {
                        idNull = true;
                    }
                }
                final boolean finalIdNull = idNull;
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!finalIdNull) {
                            listener.deleteSuccessful();
                        } else {
                            listener.deleteFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adds one newly stored chapter to the cache, with count used as that chapter's id in
     * getChapterPath. The album is found by getBookId, or else read from disk and appended; if it
     * cannot be read, the method returns with no callback. For example, count 2 and storageSpace
     * 3000000 plus a 1500000-byte file become 3 and 4500000. The list is then re-sorted, its check
     * status reset and the total recomputed, and the result is posted.
     */
    public void loadBookList(String albumId, int count, final int type) {
        if (StringUtil.isEmpty(albumId)) {
            return;
        }
        VoiceAlbumInfo albumInfo = null;
        if (null != albums) {
            for (int i = 0; i < albums.size(); i++) {
                if (albums.get(i).getBookId().equals(albumId)) {
                    albumInfo = albums.get(i);
                    break;
                }
            }
            if (albumInfo == null) {
                try {
                    albumInfo = loadAlbumInfo(Integer.parseInt(albumId), type);
                } catch (Exception e) {
                }
                if (albumInfo == null) {
                    return;
                }
                albums.add(albumInfo);
            }
            String chapterPath = DownloadManager.getInstance().getStorage(type).getChapterPath(albumId, count);
            File file = new File(chapterPath);
            albumInfo.count++;
            albumInfo.storageSpace = albumInfo.storageSpace + file.length();
        } else {
            // A full reload already posts onLoadBookList, so this path returns after it.
            loadBookList();
            return;
        }

        long stroageSpace = 0;
        if (albums == null) {
            albums = new ArrayList<>();
        }
        Collections.sort(albums);
        for (VoiceAlbumInfo item : albums) {
            item.setCheckStatus(0);
            stroageSpace += item.storageSpace;
        }
        final String stroage = Util.fastFileSizeToM(stroageSpace);
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadBookList(albums, stroage);
            }
        });
    }

    /**
     * Returns null when the album-info file is missing, empty or fails to parse, and the parse
     * error is logged. loadAlbums skips such albums and the incremental loadBookList stops.
     */
    private VoiceAlbumInfo loadAlbumInfo(int id, int type) {
        String albumPath = DownloadManager.getInstance().getStorage(type).getAlbumInfoPath(String.valueOf(id));
        File albumFile = new File(albumPath);
        if (!albumFile.exists()) {
            return null;
        }
        String strAlbumInfo = FILE.read(albumPath);
        if (TextUtils.isEmpty(strAlbumInfo)) {
            return null;
        }
        try {
            return PluginRely.jsonToObject(strAlbumInfo, VoiceAlbumInfo.class);
        } catch (JSONCodeException | JSONException e) {
            LOG.e(e);
        }
        return null;
    }

}
