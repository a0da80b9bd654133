package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.Toolbar;

import com.wellatro.news.R;

/**
 * The themeable navigation icon of a toolbar: the theme attribute that the XML navigationIcon
 * points to ("?attr/..."), or one set in code; each theme applied sets the icon from it again.
 */
public class NavigationIconAttrHelper<V extends Toolbar> implements StyleBinder.Attr {
    private final V view;
    private int attrRes;

    public NavigationIconAttrHelper(V view) {
        this.view = view;
    }

    @Override
    public void bind(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.navigationIcon});
        TypedValue value = a.peekValue(0);
        if (value != null && value.type == TypedValue.TYPE_ATTRIBUTE) {
            attrRes = value.data;
        }
        a.recycle();
    }

    /** Sets the theme attribute of the navigation icon and applies it with the view's theme. */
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
            view.setNavigationIcon(view.getResources().getDrawable(value.resourceId, theme));
        }
    }
}
