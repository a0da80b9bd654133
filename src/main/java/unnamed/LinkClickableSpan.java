package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn as a plain link: its colour comes from the span set beside it, and no
 * underline unless a subclass asks for one.
 */
public abstract class LinkClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
