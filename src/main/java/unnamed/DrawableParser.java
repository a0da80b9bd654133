/*
 * Turns a string into a drawable: text the colour parser accepts becomes a solid ColorDrawable,
 * otherwise the trimmed text is looked up as a drawable resource of the app's package.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

/**
 * A picture: a colour (see ColorParser) or a drawable of the app by its name.
 */
public class DrawableParser implements ValueParser<Drawable> {

    private final ColorParser colors = new ColorParser();

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && (colors.canAppliedTo(value) || drawableId(value) != 0);
    }

    @Override
    public Drawable apply(String value) {
        // Colour is tried first, so text that is both a colour and a drawable name gives the
        // colour.
        if (colors.canAppliedTo(value)) {
            return new ColorDrawable(colors.apply(value));
        }
        return ContextCompat.getDrawable(AppContext.getContext(), drawableId(value));
    }

    static int drawableId(String name) {
        Context context = AppContext.getContext();
        // getIdentifier gives 0 when no such drawable exists, which canAppliedTo treats as not
        // applicable.
        return context.getResources().getIdentifier(name.trim(), "drawable", context.getPackageName());
    }
}
