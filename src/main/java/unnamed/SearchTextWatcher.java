/*
 * Keeps the search dialog's submit button enabled only while the input holds non-blank text,
 * checking again after every edit; the other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.wellatro.news.ui.widgets.SearchExperienceDialog;

/** The search dialog's input: submit is enabled while it holds words. */
public class SearchTextWatcher implements TextWatcher {
    private final SearchExperienceDialog dialog;

    public SearchTextWatcher(SearchExperienceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed first, so input of only spaces, say three of them, counts as empty and disables
        // submit.
        SearchExperienceDialog.getSubmitButton(dialog).setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
