/*
 * Presenter of one download page that picks the comic or voice model pair from the page's type
 * argument and feeds both lists to the page. The first load waits one message on the page's
 * handler, and later resumes reload only once that load has run. The models call back into the
 * listener methods here, each of which checks that the view is still attached, while user actions
 * call the model and then reload the downloading list. Comic deletions arrive as handler messages
 * and are counted so the downloaded list reloads once, after the last of them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.batch.adapter.DownloadedAdapter;
import com.torbedor.iReader.batch.model.CartoonDownloadedModel;
import com.torbedor.iReader.batch.model.CartoonDownloadingModel;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadedModel;
import com.torbedor.iReader.batch.model.DownloadingModel;
import com.torbedor.iReader.batch.model.VoiceDownloadedModel;
import com.torbedor.iReader.batch.model.VoiceDownloadingModel;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.batch.ui.DownloadFragment;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.DeleteDownloadTask;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The download screen of one kind of book (the page's "type": 28 comics, else voice books 26 and
 * 27): its downloaded books (opened to their chapters, selected and deleted) and its chapters
 * still downloading (paused, restarted, dropped, all started or paused, cleared).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DownloadPresenter extends FragmentPresenter<DownloadFragment>
        implements DownloadedModel.IDownloadListener, DownloadingModel.IDownloadingListener {
    // Used when the arguments carry no type.
    private int bookType = PluginRely.BOOKTYPE_VOICE2;
    private DownloadedModel downloadedModel;
    private DownloadingModel downloadingModel;
    /** Comic books being deleted (one task each). */
    private int deleting;
    /** The lists were loaded (so they are loaded again when the page shows again). */
    private boolean loaded;

    public DownloadPresenter(DownloadFragment view) {
        super(view);
    }

    public int getBookType() {
        return bookType;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getView().getArguments();
        if (args != null) {
            bookType = args.getInt("type", bookType);
        }
        // Any type other than the comic type gets the voice models.
        if (bookType == CartoonChapter.TYPE_CARTOON) {
            downloadedModel = new CartoonDownloadedModel(this);
            downloadingModel = new CartoonDownloadingModel(this);
        } else {
            downloadedModel = new VoiceDownloadedModel(this);
            downloadingModel = new VoiceDownloadingModel(this);
        }
        // the page's lists are made after this, in the page's onViewCreated
        getView().getHandler().post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        // The posted load can run after the page is gone, hence the check; loaded is set only when
        // a load really ran.
        if (isViewAttached()) {
            loaded = true;
            downloadedModel.loadBookList();
            downloadingModel.loadDownloadingList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        downloadingModel.onResume();
        // The first onResume comes before the posted load, with loaded still false, so the lists
        // are not loaded twice on start.
        if (loaded) {
            load();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadingModel.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null, unlike onResume and onPause, which rely on onViewCreated having built
        // the models.
        if (downloadingModel != null) {
            downloadingModel.onDestroy();
        }
    }

    private DownloadedAdapter<DownloadData> downloadedAdapter() {
        // Casts the downloaded page's adapter, so that page must hold a DownloadedAdapter or this
        // throws ClassCastException.
        return (DownloadedAdapter<DownloadData>) getView().pages.get(DownloadFragment.PAGE_DOWNLOADED).getRecyclerView().getAdapter();
    }

    @Override
    public void onLoadBookList(List rows, String size) {
        if (!isViewAttached()) {
            return;
        }
        if (rows == null || rows.isEmpty()) {
            getView().showDownloadedEmpty();
        } else {
            getView().showDownloadedList(rows, size);
        }
    }

    @Override
    public void onLoadBookListFailed(Exception ex) {
        if (isViewAttached()) {
            getView().showDownloadedEmpty();
        }
    }

    @Override
    public void deleteFailed() {
        // A failed delete is handled like a successful one: the progress closes and the list
        // reloads to show what is left.
        deleteSuccessful();
    }

    @Override
    public void deleteSuccessful() {
        if (isViewAttached()) {
            getView().showDeleteProgress(false);
            downloadedModel.loadBookList();
        }
    }

    @Override
    public void onLoadDownloadingList(List list, int persent) {
        if (!isViewAttached()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            getView().showDownloadingEmpty();
        } else {
            getView().showDownloadingList(list);
            // Passes whether no task is running at all.
            getView().pauseDownloading(downloadingModel.isNoRunningTasks());
        }
    }

    @Override
    public void onLoadIngListFailed() {
        if (isViewAttached()) {
            getView().showDownloadingEmpty();
        }
    }

    @Override
    public void onAllFilesDeleted() {
        if (isViewAttached()) {
            getView().showDownloadingEmpty();
        }
    }

    @Override
    public void updateItem(int newStatus, int oldStatus, int position) {
        if (!isViewAttached()) {
            return;
        }
        getView().getDownloadingPage().getRecyclerView().getAdapter().notifyItemChanged(position);
        // Every change redraws its row; only a change to status 4 also reloads the downloaded
        // list.
        if (newStatus == 4) {
            downloadedModel.loadBookList();
        }
    }

    /** A downloaded book was tapped: its downloaded chapters. */
    public void openDetail(DownloadData data) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", data.getBookId());
        // A type of 0 or less falls back to the page's type, e.g. a row with type 0 on the comic
        // page opens as 28.
        bundle.putInt("type", data.getType() > 0 ? data.getType() : bookType);
        bundle.putString("title", data.getBookName());
        getView().getCoverFragmentManager().startFragment(new DownloadDetailFragment(), bundle);
    }

    public void onSelectionChanged(int count) {
        getView().updateSelectedCount(count);
    }

    public void deleteSelectedItems() {
        List selected = downloadedAdapter().getSelected();
        // Returns before showing the delete progress, which only deleteSuccessful or deleteFailed
        // would close.
        if (selected.isEmpty()) {
            return;
        }
        getView().showDeleteProgress(true);
        downloadedModel.deleteBookList(selected);
    }

    /** A downloading chapter was tapped: paused when it runs, else started again. */
    public void onDownloadClick(DownloadData data) {
        // Status 1 counts as running; any other status restarts the download.
        if (data.downloadStatus == 1) {
            downloadingModel.stopDownload(data);
        } else {
            downloadingModel.restartDownload(data);
        }
        downloadingModel.loadDownloadingList();
    }

    public void onDownloadDelete(DownloadData data) {
        downloadingModel.onClearDownload(data);
        downloadingModel.loadDownloadingList();
    }

    public void startOrPauseAll() {
        // With any task running this pauses all, so a mix of running and paused tasks ends paused;
        // the page's state is read after the switch.
        if (downloadingModel.isNoRunningTasks()) {
            downloadingModel.onStartAllTasks();
        } else {
            downloadingModel.onPauseAllTasks();
        }
        getView().pauseDownloading(downloadingModel.isNoRunningTasks());
        downloadingModel.loadDownloadingList();
    }

    public void clearDownloading() {
        downloadingModel.clearAllRunningTasks();
        downloadingModel.loadDownloadingList();
    }

    /** 201: a comic book's chapters to delete ({"list": chapter ids, "cartoonId"}). */
    @Override
    public boolean handleMessage(Message msg) {
        // Other messages, or a 201 without a Bundle, return false and start no task.
        if (msg.what != 201 || !(msg.obj instanceof Bundle)) {
            return false;
        }
        final Bundle bundle = (Bundle) msg.obj;
        // deleting counts the delete tasks not yet finished; e.g. two messages raise it to 2, the
        // first finish takes it to 1 and does nothing, the second to 0 and calls deleteSuccessful
        // once.
        deleting++;
        new DeleteDownloadTask(new DeleteDownloadTask.DeleteListener() {
            @Override
            public String getCartoonId() {
                return bundle.getString("cartoonId");
            }

            @Override
            public void onDeleteFinish() {
                // The decrement and the reload are posted to the application handler instead of
                // running in the task's callback.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (--deleting == 0) {
                            deleteSuccessful();
                        }
                    }
                });
            }
        }, (ArrayList<?>) bundle.getSerializable("list")).start();
        return true;
    }
}
