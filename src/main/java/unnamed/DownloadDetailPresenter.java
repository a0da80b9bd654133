/*
 * Drives the downloaded-chapters page. onViewCreated reads the book id and type from the
 * fragment's arguments, picks the model and starts a load. The model answers through the
 * IDownloadDetailListener callbacks, which update the fragment only while it is attached. A
 * finished delete, whether it failed or not, hides the delete progress and loads the list again,
 * so the page then shows the chapters that remain.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.batch.model.CartoonDetailModel;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.model.DownloadDetailModel;
import com.torbedor.iReader.batch.model.VoiceDetailModel;
import com.torbedor.iReader.batch.ui.DownloadDetailFragment;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.DeleteDownloadTask;
import com.torbedor.iReader.ui.presenter.FragmentPresenter;

import java.util.List;

/**
 * A downloaded book's chapters (the page's "bookId" and "type": 28 comics, else voice): listed
 * with the space they take, selected and deleted. A comic's chapters are deleted by a
 * DeleteDownloadTask the page starts (message 201), which ends with message 202.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DownloadDetailPresenter extends FragmentPresenter<DownloadDetailFragment>
        implements DownloadDetailModel.IDownloadDetailListener {
    private String bookId;
    private int type;
    // The size of the last loaded chapter list; it is 0 after an empty load, because it is set
    // before the empty check.
    private int downloadCount;
    private DownloadDetailModel model;

    public DownloadDetailPresenter(DownloadDetailFragment view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getView().getArguments();
        bookId = args.getString("bookId");
        type = args.getInt("type");
        // Type 28 (CartoonChapter.TYPE_CARTOON) gets the comic model; any other type, including a
        // missing one that getInt reads as 0, gets the voice model.
        model = type == CartoonChapter.TYPE_CARTOON ? new CartoonDetailModel(this) : new VoiceDetailModel(this);
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (model != null) {
            // Lets the model release what it holds; model is still null if the view was never
            // created.
            model.recycle();
        }
    }

    public void reload() {
        model.loadChapterListById(bookId, type);
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    /** Ends a comic chapter delete: the page hides its progress and lists again (202). */
    public DeleteDownloadTask.DeleteListener getDeleteListener() {
        return new DeleteDownloadTask.DeleteListener() {
            @Override
            public String getCartoonId() {
                return bookId;
            }

            @Override
            public void onDeleteFinish() {
                // Posted to the application's handler, so the attach check runs only when the
                // message is handled, since the view may be gone by then.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewAttached()) {
                            getView().getHandler().sendEmptyMessage(202);
                        }
                    }
                });
            }
        };
    }

    /** Deletes the selected chapters (data is the first of them). */
    public void delete(DownloadData data) {
        List selected = getView().adapter.getSelected();
        // Two or more selected chapters are deleted as one list; with one or none selected, only
        // data is deleted.
        if (selected.size() > 1) {
            model.deleteChapterList(selected);
        } else {
            model.deleteChapter(data);
        }
    }

    public void onSelectionChanged(int count) {
        getView().updateDeleteCount(count);
    }

    @Override
    public void onLoadChapterList(List list, int downloadStatus, String spaceSize) {
        if (!isViewAttached()) {
            return;
        }
        downloadCount = list.size();
        if (list.isEmpty()) {
            getView().showEmptyState();
        } else {
            getView().refreshList(list, type, spaceSize);
        }
    }

    @Override
    public void onLoadChapterListFailed(Exception e) {
        if (isViewAttached()) {
            getView().handleError(e);
        }
    }

    @Override
    public void deleteSuccessful() {
        if (isViewAttached()) {
            getView().showDeleteProgress(false);
            reload();
        }
    }

    @Override
    public void deleteFailed() {
        // A failed delete ends the same way as a successful one: the progress is hidden and the
        // list is reloaded.
        deleteSuccessful();
    }

    @Override
    public void refreshView() {
        if (isViewAttached()) {
            reload();
        }
    }
}
