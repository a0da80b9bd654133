package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The movement method that makes links and clickable spans in a text view react to taps.
 */
public final class LinkMovementFactory {

    private LinkMovementFactory() {
    }

    public static MovementMethod getInstance() {
        return LinkMovementMethod.getInstance();
    }
}
