/*
 * Handles clicks on the search dialog's buttons: only the submit button passes the trimmed input
 * text to the dialog's search listener, and every click then dismisses the dialog, submit or not.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.SearchExperienceDialog;

/** The search dialog's buttons: submit hands the typed words to its listener, both close it. */
public class SearchDialogClickListener implements View.OnClickListener {
    private final SearchExperienceDialog dialog;

    public SearchDialogClickListener(SearchExperienceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_submit) {
            SearchListener listener = SearchExperienceDialog.getSearchListener(dialog);
            // With no listener set, submit still closes the dialog and the typed words are
            // dropped.
            if (listener != null) {
                listener.onSearch(SearchExperienceDialog.getSearchInput(dialog).getText().toString().trim());
            }
        }
        dialog.dismiss();
    }
}
