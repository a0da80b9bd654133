package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Prepares the zoom-in from a list thumbnail to the full-screen picture: the thumbnail's place on
 * screen ("trans_rect": left, top, width, height) and its image url ("trans_url") go with the
 * intent. Only a thumbnail that is on screen with a size can be animated from.
 */
public class TransitionHelper {

    private static final TransitionHelper INSTANCE = new TransitionHelper();

    public static TransitionHelper getInstance() {
        return INSTANCE;
    }

    public boolean tryShareElementTransition(Intent intent, View view, String imageUrl) {
        if (intent == null || view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        intent.putExtra("trans_rect", new int[]{location[0], location[1], view.getWidth(), view.getHeight()});
        intent.putExtra("trans_url", imageUrl);
        return true;
    }
}
