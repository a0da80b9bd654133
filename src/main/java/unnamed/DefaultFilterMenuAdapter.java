package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The filter menu in its standard look: one row of choices per category, reporting to a
 * FilterCallback.
 */
public class DefaultFilterMenuAdapter extends FilterMenuAdapter {

    public DefaultFilterMenuAdapter(Context context, String title,
                                    List<? extends List<? extends FilterItem>> rows, FilterCallback callback) {
        super(context, title, rows, callback);
    }
}
