package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** A circle's description is one paragraph: the enter key adds no line. */
public class DescKeyListener implements View.OnKeyListener {
    private final CreateCircleActivity activity;

    public DescKeyListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }
}
