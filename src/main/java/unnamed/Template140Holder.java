package unnamed;

import android.view.View;

/**
 * Article-page ad of template 140: shown like template 121, one large image.
 */
public class Template140Holder extends Template121Holder {

    public Template140Holder(View view) {
        super(view);
    }
}
