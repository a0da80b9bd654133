package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

/**
 * A drawable of the app by its name, for the day and the night theme ("name@nameNight", or one name for both).
 */
public class ResourceValueParser implements ValueParser<Drawable> {

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && !AttrValue.TAG.equals(value);
    }

    @Override
    public Drawable apply(String value) {
        int id = DrawableParser.drawableId(ColorResValueParser.forTheme(value));
        return id == 0 ? null : ContextCompat.getDrawable(AppContext.getContext(), id);
    }
}
