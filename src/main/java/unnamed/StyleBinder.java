package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The themeable attributes of a view (background, icon, drawable...): each one reads its theme
 * attribute from the view's XML once, and sets its value again from every theme applied.
 */
public class StyleBinder<V> {

    /** One themeable attribute of a view. */
    public interface Attr {
        void bind(Context context, AttributeSet attrs);

        void apply(Resources.Theme theme);
    }

    private final List<Attr> attrs = new ArrayList<>();

    public StyleBinder<V> add(Attr attr) {
        attrs.add(attr);
        return this;
    }

    public StyleBinder<V> bind(Context context, AttributeSet set) {
        for (Attr attr : attrs) {
            attr.bind(context, set);
        }
        return this;
    }

    public void apply(Resources.Theme theme) {
        for (Attr attr : attrs) {
            attr.apply(theme);
        }
    }
}
