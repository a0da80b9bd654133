package unnamed;

import android.os.Handler;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookShelfStateManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;

/**
 * Deletes the books selected on the shelf in the background: the shelf shows its progress
 * (message 201), the rows, files, covers and chapter caches go, then the shelf returns to normal
 * mode (202). With deleteFiles off only the shelf rows go.
 */
public class ShelfBatchTask implements Runnable {
    private final Handler mHandler;
    private final boolean mDeleteFiles;

    public ShelfBatchTask(Handler handler, boolean deleteFiles) {
        mHandler = handler;
        mDeleteFiles = deleteFiles;
    }

    public void start() {
        mHandler.sendEmptyMessage(201);
        IreaderApplication.getInstance().execute(this);
    }

    @Override
    public void run() {
        ArrayList<BookHolder> books = new ArrayList<BookHolder>(BookShelfStateManager.getInstance().getSelectedBooks().values());
        for (BookHolder book : books) {
            DBAdapter.getInstance().deleteBook(book.id);
            String path = book.path != null ? book.path : book.filePath;
            if (mDeleteFiles && path != null) {
                FILE.delete(path);
                FILE.delete(book.coverPath);
                FILE.delete(PATH.getChapListPathName_New(book.bookId));
                FILE.clearChapCache(book.bookId);
            }
        }
        ShelfCacheManager.getInstance().invalidate();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                BookShelfStateManager.getInstance().reset();
                mHandler.sendEmptyMessage(202);
            }
        });
    }
}
