package unnamed;

import android.text.TextUtils;
import android.view.View;
import java.util.HashMap;
import java.util.Map;

/**
 * A view id by its name in the template: each name gets one id for the whole run.
 */
public class IdValueParser implements ValueParser<Integer> {

    private static final Map<String, Integer> ids = new HashMap<>();

    @Override
    public boolean canAppliedTo(String value) {
        return !TextUtils.isEmpty(value) && !AttrValue.TAG.equals(value);
    }

    @Override
    public Integer apply(String value) {
        synchronized (ids) {
            Integer id = ids.get(value);
            if (id == null) {
                id = View.generateViewId();
                ids.put(value, id);
            }
            return id;
        }
    }
}
