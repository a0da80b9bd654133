/*
 * Holds two choice labels, a cancel label and a listener, and builds an AlertDialog from them.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/** Asks where a picture comes from: two choices (0 and 1 to the listener) and a cancel button. */
public class ImagePickerDialog {
    private String first;
    private String second;
    private String cancel;
    private DialogInterface.OnClickListener listener;

    public void setButtons(String first, String second, String cancel) {
        this.first = first;
        this.second = second;
        this.cancel = cancel;
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public Dialog build(Activity activity) {
        // setButtons must come first, or the items and cancel button get null labels; cancel has
        // no listener, so it only closes the dialog.
        return new AlertDialog.Builder(activity)
                .setItems(new String[]{first, second}, listener)
                .setNegativeButton(cancel, null)
                .create();
    }
}
