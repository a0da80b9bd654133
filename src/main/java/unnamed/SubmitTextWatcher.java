/*
 * Reacts to each finished edit of a watched field by asking CreateCircleActivity to recheck its
 * create button; the other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** The create button follows what the name and description hold. */
public class SubmitTextWatcher implements TextWatcher {
    private final CreateCircleActivity activity;

    public SubmitTextWatcher(CreateCircleActivity activity) {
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
        // Runs after every change, so the button follows the text now in the field.
        CreateCircleActivity.refreshCreateButton(activity);
    }
}
