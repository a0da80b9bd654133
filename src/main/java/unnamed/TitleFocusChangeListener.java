/*
 * Hides the soft keyboard from the window of any view this listener is set on once that view loses
 * focus; the activity only supplies the input method service, and gaining focus does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** The keyboard goes when the share page's text loses the focus. */
public class TitleFocusChangeListener implements View.OnFocusChangeListener {
    private final PublishURLToCircleActivity activity;

    public TitleFocusChangeListener(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
