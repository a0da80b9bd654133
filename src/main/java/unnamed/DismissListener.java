package unnamed;

import android.app.Dialog;
import android.view.View;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;

/**
 * Closes something: as a click listener it dismisses its dialog; the shelf calls onDismiss when a
 * touch falls outside the open folder (subclasses close the folder there).
 */
public class DismissListener implements View.OnClickListener {
    private final Dialog mDialog;

    public DismissListener(Dialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A touch outside the shelf's open folder; hides the layout. */
    public void onDismiss(BookShelfFrameLayout layout) {
        layout.setVisibility(View.GONE);
    }
}
