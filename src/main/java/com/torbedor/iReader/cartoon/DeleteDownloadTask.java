package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.core.download.logic.DownloadManager;

import java.util.ArrayList;

/**
 * Deletes downloaded chapters of a cartoon (type 28) in the background: the chapters are given by
 * id (or as chapters), the cartoon by the listener; a cartoon left with no chapter loses its
 * download folder. cancel stops before the next chapter; the listener hears the end either way.
 */
public class DeleteDownloadTask extends Thread {

    public interface DeleteListener {
        String getCartoonId();

        void onDeleteFinish();
    }

    private final DeleteListener listener;
    private final ArrayList<?> chapters;
    private volatile boolean cancelled;

    public DeleteDownloadTask(DeleteListener listener, ArrayList<?> chapters) {
        this.listener = listener;
        this.chapters = chapters == null ? new ArrayList<Object>() : chapters;
    }

    public void cancel(boolean mayInterrupt) {
        cancelled = true;
    }

    @Override
    public void run() {
        String cartoonId = listener.getCartoonId();
        DownloadManager.Storage storage = DownloadManager.getInstance().getDeleter(CartoonChapter.TYPE_CARTOON);
        for (Object chapter : chapters) {
            if (cancelled) {
                break;
            }
            int chapterId = chapter instanceof DownloadData ? ((DownloadData) chapter).getChapterId() : ((Number) chapter).intValue();
            storage.deleteChapter(cartoonId, chapterId);
        }
        if (storage.getDownloadedChapterIds(cartoonId).isEmpty()) {
            storage.delete(cartoonId);
        }
        listener.onDeleteFinish();
    }
}
