package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * A raw resource of the app by its name, as its id.
 */
public class RawResValueParser implements ValueParser<Integer> {

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && apply(value) != 0;
    }

    @Override
    public Integer apply(String value) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(value.trim(), "raw", context.getPackageName());
    }
}
