package unnamed;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * The picture of an emotion drawn over its code in an edited text; the publish page keeps the
 * ranges of these spans with a draft.
 */
public class EmotionSpan extends ImageSpan {
    public final String code;

    public EmotionSpan(Drawable drawable, String code) {
        super(drawable, ALIGN_BOTTOM);
        this.code = code;
    }
}
