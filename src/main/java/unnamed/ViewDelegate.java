package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The themeable background of a view: the theme attribute that the view's XML background points
 * to ("?attr/..."), or one set in code; each theme applied sets the background from it again.
 */
public class ViewDelegate<V extends View> implements StyleBinder.Attr {
    private final V view;
    private int attrRes;

    public ViewDelegate(V view) {
        this.view = view;
    }

    @Override
    public void bind(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        TypedValue value = a.peekValue(0);
        if (value != null && value.type == TypedValue.TYPE_ATTRIBUTE) {
            attrRes = value.data;
        }
        a.recycle();
    }

    /** Sets the theme attribute of the background and applies it with the view's theme. */
    public void setAttrRes(int attrRes) {
        this.attrRes = attrRes;
        apply(view.getContext().getTheme());
    }

    @Override
    public void apply(Resources.Theme theme) {
        if (attrRes == 0 || theme == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attrRes, value, true)) {
            return;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            view.setBackgroundColor(value.data);
        } else if (value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
    }
}
