package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * Opens a cloud shelf item that is on the device: a comic in the cartoon reader, any other book in
 * the reading screen, for the caller's result (requestCode).
 */
public class BookOpener {

    public static void open(CloudItem item, Activity activity, int requestCode) {
        if (item == null || activity == null) {
            return;
        }
        if (item instanceof CloudBook && CartoonAdHelper.isCartoonFormat(((CloudBook) item).bookFormat)) {
            CartoonHelper.openCartoon(Integer.parseInt(item.getBookId()), 0, 0, requestCode);
            return;
        }
        Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
        intent.putExtra(Activity_BookBrowser_TXT.KEY_BOOK_PATH, item.getFilePath());
        activity.startActivityForResult(intent, requestCode);
    }
}
