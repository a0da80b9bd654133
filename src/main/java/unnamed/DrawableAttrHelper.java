package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * The themeable progress drawable of a seek/progress bar: the theme attribute that the XML
 * progressDrawable points to ("?attr/..."), or one set in code; each theme applied sets the
 * drawable from it again.
 */
public class DrawableAttrHelper<V extends ProgressBar> implements StyleBinder.Attr {
    private final V view;
    private int attrRes;

    public DrawableAttrHelper(V view) {
        this.view = view;
    }

    @Override
    public void bind(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.progressDrawable});
        TypedValue value = a.peekValue(0);
        if (value != null && value.type == TypedValue.TYPE_ATTRIBUTE) {
            attrRes = value.data;
        }
        a.recycle();
    }

    /** Sets the theme attribute of the progress drawable and applies it with the view's theme. */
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
        if (theme.resolveAttribute(attrRes, value, true) && value.resourceId != 0) {
            view.setProgressDrawable(view.getResources().getDrawable(value.resourceId, theme));
        }
    }
}
