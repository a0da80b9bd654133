package unnamed;

import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/** A two-button question: SimpleDialog's builder under the name these callers use. */
public class ConfirmDialogBuilder extends SimpleDialog.Builder {
}
