/*
 * Lays a full-size text tip over a given root view and takes it off again: show adds it once, and
 * a tap on the tip or a call to dismiss removes it.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The one-time tip over the immersive video page that tells the user about the long press; shown
 * over the page's root view until dismissed.
 */
public class LongClickGuideController {
    private final View rootView;
    private TextView guideView;

    public LongClickGuideController(View rootView) {
        this.rootView = rootView;
    }

    public void show() {
        // Nothing is shown for a root that cannot hold children, and a second show while the tip
        // is up adds no duplicate.
        if (!(rootView instanceof ViewGroup) || guideView != null) {
            return;
        }
        guideView = new TextView(rootView.getContext());
        guideView.setText(R.string.long_click_guide);
        guideView.setTextColor(Color.WHITE);
        guideView.setBackgroundColor(0x99000000);
        guideView.setGravity(Gravity.CENTER);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((ViewGroup) rootView).addView(guideView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (guideView != null) {
            ((ViewGroup) rootView).removeView(guideView);
            // Cleared so a later show can add the tip again; a repeat dismiss then does nothing.
            guideView = null;
        }
    }
}
