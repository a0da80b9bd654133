/*
 * Text watcher for the circle name field that removes every newline after each edit, so pasted
 * multi-line text becomes a single line.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** A pasted name loses its line breaks. */
public class NameTextWatcher implements TextWatcher {
    private final CreateCircleActivity activity;

    public NameTextWatcher(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Walks backwards so a deletion never shifts characters not yet checked; the bound check
        // covers the text having shrunk below i, since deleting edits it again.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (i < s.length() && s.charAt(i) == '\n') {
                s.delete(i, i + 1);
            }
        }
    }
}
