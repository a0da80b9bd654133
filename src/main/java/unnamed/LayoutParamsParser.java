package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives a chameleon template view the layout params of its parent's kind from the element's layout
 * attributes.
 */
public interface LayoutParamsParser<LayoutParams extends ViewGroup.LayoutParams> {
    void setLayoutParams(View view, LayoutAttrs attrs);

    void rebindLayoutParams(View view, LayoutAttrs attrs);
}
