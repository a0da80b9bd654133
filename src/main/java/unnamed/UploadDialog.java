package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog shown while a new avatar is uploaded.
 */
public class UploadDialog extends Dialog {

    public UploadDialog(Context context) {
        super(context);
    }
}
