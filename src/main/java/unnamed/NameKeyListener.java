/*
 * Key listener for the circle name field: enter never adds a line to the name and instead moves
 * focus to the next field below.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** A circle's name is one line: the enter key goes on to the description. */
public class NameKeyListener implements View.OnKeyListener {
    private final CreateCircleActivity activity;

    public NameKeyListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys are left unconsumed, so normal typing reaches the field.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Focus moves only on key up, but both down and up return true, so the field never sees
        // enter.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            View next = v.focusSearch(View.FOCUS_DOWN);
            if (next != null) {
                next.requestFocus();
            }
        }
        return true;
    }
}
