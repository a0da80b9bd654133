/*
 * Keeps the create-circle screen's description length current by pushing the weighted length to
 * CreateCircleActivity after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** Measures the description as it is typed (weighted: a Chinese character counts two). */
public class DescTextWatcher implements TextWatcher {
    private final CreateCircleActivity activity;

    public DescTextWatcher(CreateCircleActivity activity) {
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
        // Measures the whole current text, not just the changed span, so pastes and deletions are
        // counted the same way as typing.
        CreateCircleActivity.setDescLength(activity, StringUtils.getWeightedLength(s.toString()));
    }
}
